package blockviews;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.talbetor.BlockView;
import evaluations.BlockAnswerRepository;

/**
 * Common part of the question views of an evaluation block: the question's title and
 * description above the control that takes the answer. A value picked in the control is stored in
 * the question and the block's answers are saved through the repository.
 */
abstract class BlockQuestionView extends LinearLayout implements BlockView {

    private final TextView titleView;
    private final TextView descriptionView;
    protected final LinearLayout answerContainer;

    protected PeriodBlock block;
    protected BlockQuestion question;
    private BlockAnswerRepository answerRepository;
    /** True while a value is shown without being picked by the user. */
    private boolean restoring;

    BlockQuestionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        int padding = Math.round(8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(titleView);

        descriptionView = new TextView(context);
        descriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        addView(descriptionView);

        answerContainer = new LinearLayout(context);
        answerContainer.setOrientation(HORIZONTAL);
        addView(answerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The factory keeps one view per block type, so binding detaches it from the row that showed
     * it before.
     */
    @Override
    public void bind(UserPeriodComplete period, PeriodBlock block, BlockQuestion bq, int typeUI,
                     BlockAnswerRepository answerRepository) {
        if (getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) getParent()).removeView(this);
        }
        this.block = block;
        this.question = bq;
        this.answerRepository = answerRepository;

        titleView.setText(bq.getTitle());
        if (TextUtils.isEmpty(bq.getDescription())) {
            descriptionView.setVisibility(GONE);
        } else {
            descriptionView.setVisibility(VISIBLE);
            descriptionView.setText(bq.getDescription());
        }

        answerContainer.removeAllViews();
        buildAnswerControl(getMaxValue(), block.getCanEdit() == 1);
    }

    /**
     * The highest value a question of the block can get: the block's maximum per question, or
     * else its number of options.
     */
    protected int getMaxValue() {
        if (block.getMaxQuestion() > 0) {
            return block.getMaxQuestion();
        }
        return block.getBlockOptions() != null ? block.getBlockOptions().size() : 0;
    }

    /**
     * Shows a value given before, without storing it again.
     */
    @Override
    public void setValueResponse(double val) {
        restoring = true;
        showValue(val);
        restoring = false;
    }

    /**
     * The user picked a value: it becomes the question's answer and the block's answers are saved.
     */
    protected void onValuePicked(double value) {
        if (restoring || question == null) {
            return;
        }
        question.setSelectedOptionId(value);
        if (answerRepository != null) {
            answerRepository.saveAnswers(block.getId(), block.getBlockQuestions());
        }
    }

    protected abstract void buildAnswerControl(int maxValue, boolean enabled);

    protected abstract void showValue(double value);
}
