package app.form;

import android.text.TextUtils;
import android.view.View;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormBadge;

import java.util.ArrayList;

/**
 * One answer entry of a form field, hosted by a FieldContainer. The field views name some
 * operations differently (bind or setField, getContainer or getController, ...); each such pair
 * has a default that forwards to the other name, so whichever one a view implements is used.
 */
public interface FieldAnswerItem {

    GenericField getField();

    GenericFieldAnswer getAnswer();

    void setAnswer(GenericFieldAnswer answer);

    String getError();

    View getView();

    boolean hasValue();

    String getAlias();

    void setBadge(GenericFormBadge badge);

    /**
     * A view that overrides neither name of a pair gets the end of the chain, mostly a no-op.
     */
    default void bind(GenericField field) {
        setField(field);
    }

    default void setField(GenericField field) {
    }

    /**
     * Null unless the view keeps a list of answers.
     */
    default ArrayList<GenericFieldAnswer> getAnswerList() {
        return getAnswers();
    }

    default ArrayList<GenericFieldAnswer> getAnswers() {
        return null;
    }

    default void addAnswer(GenericFieldAnswer answer) {
        setAnswer(answer);
    }

    /**
     * A null list adds nothing; each answer goes through addAnswer, which defaults to setAnswer.
     */
    default void setAnswers(ArrayList<GenericFieldAnswer> answers) {
        if (answers == null) return;
        for (GenericFieldAnswer answer : answers) {
            addAnswer(answer);
        }
    }

    default void clearAnswers() {
        reset();
    }

    default void generateAlias() {
        resetAlias();
    }

    default void resetAlias() {
        regenerateAlias();
    }

    default void regenerateAlias() {
    }

    default boolean isValid() {
        return validate();
    }

    /**
     * By default an entry is valid whenever getError is null or empty.
     */
    default boolean validate() {
        return TextUtils.isEmpty(getError());
    }

    default boolean isFilled() {
        return hasValue();
    }

    /**
     * Falls through getController, getPresenter and getListener; null when the view overrides none
     * of them.
     */
    default FieldContainer getContainer() {
        return getController();
    }

    default FieldContainer getController() {
        return getPresenter();
    }

    default FieldContainer getPresenter() {
        return getListener();
    }

    default FieldContainer getListener() {
        return null;
    }

    default void reset() {
        clear();
    }

    default void clear() {
    }

    default void refresh() {
        recalculate();
    }

    default void recalculate() {
    }

    default void setError(String error) {
    }

    default void setWarning(String message) {
        setError(message);
    }

    default void setVisible(boolean visible) {
    }

    default void setEditable(boolean enable) {
    }

    /**
     * By default, focusing an entry opens its dialog, which in turn opens its picker.
     */
    default void requestFocus() {
        openDialog();
    }

    default void openDialog() {
        openPicker();
    }

    default void openPicker() {
    }

    default void onPause() {
    }
}
