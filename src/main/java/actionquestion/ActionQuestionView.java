package actionquestion;

import android.app.Activity;
import android.content.Context;

import com.valtevel.woworker.beans.ActionQuestionProcess;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * The screen of a question action of a process: the question, its options and the answer sent.
 */
public interface ActionQuestionView {

    Context getContext();

    Activity getActivity();

    void showQuestion(String question);

    void showOptions(ArrayList<ActionQuestionProcess> options);

    /**
     * The ids of the options checked right now; these are sent as the answer.
     */
    ArrayList<String> getSelectedIds();

    void showSuccessDialog();

    void setupRetryButton();

    void showToast(String message);

    /**
     * Called before both the success dialog and the error.
     */
    void finishLoading();

    void errorService(HappyException error);
}
