/*
 * Contract for a screen that shows selectable answers for one generic field: it reads the answers
 * and their selection, the field's title and description, shows errors, dialogs and loading, and
 * restores its state.
 */
package presenter;

import android.os.Bundle;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface GenericFieldView {
    void errorService(HappyException exception);

    ArrayList<GenericFieldAnswer> getAnswers();

    String getFieldDescription();

    String getFieldTitle();

    ArrayList<GenericFieldAnswer> getSelectedAnswers();

    void clearAnswers();

    void finishLoading();

    boolean hasAnswers();

    void restoreState(Bundle args);

    void showAnswers();

    void showDialog();

    void startLoading(String message, boolean show);
}
