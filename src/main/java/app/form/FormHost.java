package app.form;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;

import java.util.ArrayList;

import form.FieldResolver;

import story.StoryCallback;

/**
 * The form that hosts the field containers. Each field item reports its clicks and changes here;
 * the variants with defaults are spelled out in terms of the form's own operations.
 */
public interface FormHost extends FieldResolver {

    Activity getActivity();

    Intent createIntent(GenericField genericField);

    void onFieldAction(GenericField genericField);

    void onConditionsChanged(GenericField sourceItem, ArrayList<GenericField> otherItems);

    boolean hasConditionalValue(GenericField genericField);

    void refreshById(String fieldId);

    void onFieldItemChanged(FieldContainer fieldContainer, FieldAnswerItem fieldAnswerItem);

    void onProgress(int current);

    void onFieldClick(FieldContainer fieldContainer, GenericField field, GenericFieldAnswer answer);

    String getSessionId();

    void onFormComplete();

    void addRepeatedFields(ArrayList<GenericField> fields, FieldAnswerItem fieldItem);

    ArrayList<FieldAnswerItem> findFieldsById(String fieldId);

    void refreshTriggerFields();

    void onNotify(String text);

    int getDeliveryType();

    int getViewColor();

    Uri getUriScreenshot();

    StoryCallback getIAddPhoto();

    /**
     * A conditional field is shown only while some trigger has shown it.
     */
    @Override
    default boolean isConditionMet(GenericField field) {
        return hasConditionalValue(field);
    }

    default boolean isConditionFulfilled(GenericField field) {
        return isConditionMet(field);
    }

    @Override
    default ArrayList<FieldAnswerItem> getItems(String fieldId) {
        return findFieldsById(fieldId);
    }

    /**
     * Every item answering the field is handed to onFieldItemChanged, then the screen hears of the
     * change through onFieldAction.
     */
    default void onFieldChanged(GenericField field) {
        for (FieldAnswerItem item : findFieldsById(field.getId())) {
            onFieldItemChanged(item.getContainer(), item);
        }
        onFieldAction(field);
    }

    default void onFieldAction(FieldContainer fieldContainer, FieldAnswerItem item) {
        onFieldAction(item.getField());
    }

    default void onFieldIconClick(FieldContainer fieldContainer, FieldAnswerItem item) {
        onFieldClick(fieldContainer, item.getField(), null);
    }

    default void onFieldOptionsClick(FieldContainer fieldContainer, FieldAnswerItem item) {
        onFieldAction(item.getField());
    }

    /**
     * The selected options of a choice field are the items whose showConditional may show other
     * fields.
     */
    default void onOptionsSelected(GenericField field, ArrayList<GenericField> selectedOptions) {
        onConditionsChanged(field, selectedOptions);
    }

    /**
     * A new answer can change the result of the formula fields.
     */
    default void onAnswerChanged() {
        refreshTriggerFields();
    }

    default void notifyAnswerChanged() {
        onAnswerChanged();
    }

    default void refreshFields() {
        refreshTriggerFields();
    }

    default void onFormChanged() {
        onFormComplete();
    }

    default void openLink(String link) {
        Activity activity = getActivity();
        if (activity == null || TextUtils.isEmpty(link)) return;
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        } catch (ActivityNotFoundException e) {
            onNotify(link);
        }
    }

    /**
     * Signing is started by the screen, through its field action; the form itself has no signer.
     */
    default void startSignature(int type) {
    }
}
