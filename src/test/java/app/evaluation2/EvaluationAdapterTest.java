package app.evaluation2;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.UserPeriodComplete;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Evaluation blocks: the score bar fills score over maximum, shows by state and mode, and flags unanswered required questions. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationAdapterTest {

    private EvaluationAdapter.BlockHolder bindBlock(int mode, int state, String questions) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One block scoring 3 out of a maximum of 4. The block is bound at position 1.
        UserPeriodComplete period = new Gson().fromJson("{\"state\":" + state + ",\"period_blocks\":[{\"title\":\"B\",\"type\":1,"
                + "\"score\":\"3\",\"max_score_block\":\"4\",\"block_questions\":" + questions + "}]}", UserPeriodComplete.class);
        EvaluationAdapter adapter = new EvaluationAdapter(activity, period, mode, false, null, null);
        // The view type comes from the adapter, so the holder created matches the BlockHolder
        // cast.
        EvaluationAdapter.BlockHolder holder = (EvaluationAdapter.BlockHolder) adapter.onCreateViewHolder(new FrameLayout(activity), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        return holder;
    }

    @Test
    public void barFillsTheBlockScoreOverItsMaximum() {
        EvaluationAdapter.BlockHolder h = bindBlock(206, 2, "[]");
        // The first child's weight is score over maximum: 3 / 4 = 0.75.
        assertEquals(0.75f, ((LinearLayout.LayoutParams) h.barContainer.getChildAt(0).getLayoutParams()).weight, 0.001f);
        assertEquals(View.VISIBLE, h.scoreBarContainer.getVisibility());
    }

    @Test
    public void openEvaluationShowsTheScoreToTheEvaluatorOnly() {
        // In state 1, mode 206 hides the bar and mode 207 shows it. In state 2 it shows even in
        // mode 206.
        assertEquals(View.GONE, bindBlock(206, 1, "[]").scoreBarContainer.getVisibility());
        assertEquals(View.VISIBLE, bindBlock(207, 1, "[]").scoreBarContainer.getVisibility());
    }

    @Test
    public void unansweredRequiredQuestionMarksTheBlockPending() {
        // selected_option_id -1 leaves a question unanswered, which marks the block pending unless
        // the question is optional.
        assertEquals(View.VISIBLE, bindBlock(207, 1, "[{\"id\":\"1\",\"selected_option_id\":-1}]").pendingIcon.getVisibility());
        assertEquals(View.GONE, bindBlock(207, 1, "[{\"id\":\"1\",\"selected_option_id\":-1,\"optional\":1}]").pendingIcon.getVisibility());
    }
}
