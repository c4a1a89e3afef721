package app.renderers;

import android.app.Activity;

import com.valtevel.woworker.beans.Question;

/**
 * What the question renderers of a survey page report to, and read from, the screen's presenter.
 */
public interface QuestionRendererListener {

    /**
     * The activity the renderers build their views in.
     */
    Activity getActivity();

    /**
     * The user picked the option at the given index of the question.
     */
    void onOptionSelected(Question question, int index);

    /**
     * True when the survey's answers can no longer change (its results are shown instead).
     */
    boolean isFinished();

    /**
     * The survey reached its end; error tells whether sending it failed.
     */
    void showFinalState(boolean error);
}
