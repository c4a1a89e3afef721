/*
 * Builds the view for one evaluation question and appends it to a question row's container.
 * addQuestionView asks BlockViewFactory for a BlockView bound to the period, block, question,
 * index and repository. It adds the result to the holder and restores any option already selected.
 * It returns the BlockView, or null when the factory produced none.
 */
package ui.evaluation;

import android.content.Context;

import evaluations.BlockAnswerRepository;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.ui.profile.evaluations.block_detail.BlockQuestionAdapter;

import app.talbetor.BlockView;
import app.talbetor.BlockViewFactory;

public class QuestionAdder {

    private Context context;
    private UserPeriodComplete userPeriod;
    private PeriodBlock block;
    private BlockQuestion question;
    private BlockQuestionAdapter.QuestionViewHolder container;
    private int index;
    private BlockAnswerRepository presenter;

    public QuestionAdder(Context context,
                         UserPeriodComplete userPeriod,
                         PeriodBlock block,
                         BlockQuestion question,
                         BlockQuestionAdapter.QuestionViewHolder container,
                         int index,
                         BlockAnswerRepository presenter) {
        this.context = context;
        this.userPeriod = userPeriod;
        this.block = block;
        this.question = question;
        this.container = container;
        this.index = index;
        this.presenter = presenter;
    }

    public BlockView addQuestionView() {
        // A new factory is made on each call, and each call adds another view; calling twice on
        // the same holder shows the question twice.
        BlockViewFactory factory = new BlockViewFactory(context);
        BlockView questionView = factory.bindBlock(userPeriod, block, question, index, presenter);
        if (questionView != null) {
            container.container.addView(questionView.getView());
            // -1 marks a question with no selected option, so only a real selection is pushed into
            // the new view.
            if (question.getSelectedOptionId() != -1d) {
                questionView.setValueResponse(question.getSelectedOptionId());
            }
        }
        return questionView;
    }
}
