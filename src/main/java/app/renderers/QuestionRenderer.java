package app.renderers;

import android.app.Activity;
import android.view.View;

import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.beans.SurveyGroup;

import java.util.ArrayList;

/**
 * Shows one survey question and collects its answers. A renderer is bound to one question, can
 * be given the answers saved before, and hands back the answers currently entered.
 */
public abstract class QuestionRenderer {

    protected final Activity activity;
    protected final QuestionRendererListener listener;
    /**
     * Set by bind, and null until the first bind.
     */
    protected Question question;

    protected QuestionRenderer(Activity activity, QuestionRendererListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Shows the question of the given group; with canEdit false the answers are shown read-only.
     */
    public abstract void bind(Question question, SurveyGroup group, boolean canEdit);

    /**
     * Shows answers given before.
     */
    public abstract void setAnswers(ArrayList<Answer> answers);

    /**
     * The answers currently entered; empty when the question is unanswered.
     */
    public abstract ArrayList<Answer> getAnswers();

    public abstract View getView();

    /**
     * The destination the question's decisions give for the option at the index: a question id,
     * or one of the values that end the survey or move on in order. Null when the question has no
     * decision for that option.
     */
    public String getDecision(int index) {
        // Also null before bind, or for an index past the list, for example index 3 when there are
        // 3 decisions.
        if (question == null || question.getDecisions() == null
                || index < 0 || index >= question.getDecisions().size()) {
            return null;
        }
        return question.getDecisions().get(index);
    }
}
