/*
 * Lays out one evaluation block as a RecyclerView list: one row per question, then an optional
 * comment row, then a final evaluation row, all built inside the same item layout. The row kind
 * depends only on the position: 0 for questions, 1 for the comment row when canShowComment()
 * holds, and 2 for the last row. onCreateViewHolder maps those codes to the three holder classes,
 * and onBindViewHolder tells them apart with instanceof and rebuilds each row's content from
 * scratch. The question list inside periodBlock is the presenter's own object, so drag moves
 * reorder the very data the presenter later saves or sends, and updateBlock swaps in a block and
 * redraws everything.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import evaluations.BlockAnswerRepository;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;

import app.binding.ItemBlockBinding;

import java.util.Collections;

import ui.evaluation.BlockCommentView;
import ui.evaluation.BlockEvaluationView;
import ui.evaluation.QuestionAdder;

/**
 * Implements the drag listener so the touch callback can report drag start, move and end to this
 * adapter, which recolours rows and reorders the data.
 */
public class BlockQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BlockQuestionTouchCallback.QuestionDragListener {

    private PeriodBlock periodBlock;
    private final Context context;
    private final UserPeriodComplete userPeriod;
    private final BlockAnswerRepository presenter;

    /**
     * Position plus one of the last non-custom question that was bound, so only rows that have
     * been bound count. For example, if fixed questions sit at 0, 1 and 2, binding row 2 sets it
     * to 3, and any drop at 0 to 2 is then refused.
     */
    private int fixedCount = 0;
    private final int blockType;
    private boolean commentsEditable;
    private boolean reloadedFromServer;

    public BlockQuestionAdapter(Context context, UserPeriodComplete userPeriod, PeriodBlock periodBlock, int blockType, boolean commentsEditable, boolean reloadedFromServer, BlockAnswerRepository presenter) {
        this.context = context;
        this.userPeriod = userPeriod;
        this.periodBlock = periodBlock;
        this.blockType = blockType;
        this.commentsEditable = commentsEditable;
        this.reloadedFromServer = reloadedFromServer;
        this.presenter = presenter;
    }

    /**
     * True in two cases: block type 207 with getCanComment() equal to 1, a non-empty comment and a
     * period state other than 0; or block type 206 with a non-empty comment and a period state of
     * 2, 3 or 4. Both getItemCount and getItemViewType depend on it, so they must agree on the
     * same block and period.
     */
    private boolean canShowComment() {
        return (blockType == 207 && periodBlock.getCanComment() == 1 && !TextUtils.isEmpty(periodBlock.getComment()) && userPeriod.getState() != 0) ||
               (blockType == 206 && !TextUtils.isEmpty(periodBlock.getComment()) && (userPeriod.getState() == 2 || userPeriod.getState() == 3 || userPeriod.getState() == 4));
    }

    /**
     * Always sets commentsEditable to true, whatever the constructor was given, so every refresh
     * after the first draw makes the evaluation row editable.
     */
    public void updateBlock(PeriodBlock periodBlock, boolean fromServer) {
        this.periodBlock = periodBlock;
        this.commentsEditable = true;
        this.reloadedFromServer = fromServer;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = canShowComment() ? 1 : 0;
        // Question rows plus the evaluation row plus the optional comment row. With 3 questions
        // and a comment that gives 5 rows: 0 to 2 for questions, 3 for the comment and 4 for the
        // evaluation; without a comment it gives 4, and row 3 is the evaluation.
        return periodBlock.getBlockQuestions().size() + 1 + count;
    }

    @Override
    public int getItemViewType(int position) {
        // With a comment row, the position just past the questions is type 1 and the one after it
        // is type 2; without one, the position just past the questions is type 2. Every other
        // position is type 0.
        if (canShowComment())
            return (position == periodBlock.getBlockQuestions().size() + 1) ? 2 : (position == periodBlock.getBlockQuestions().size()) ? 1 : 0;
        else
            return (position == periodBlock.getBlockQuestions().size()) ? 2 : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof QuestionViewHolder) {
            // Question rows come first, so the adapter position can be used directly as the index
            // into the question list.
            BlockQuestion question = periodBlock.getBlockQuestions().get(position);
            if (!question.isCustom()) fixedCount = position + 1;

            QuestionViewHolder questionHolder = (QuestionViewHolder) holder;
            // Holders are recycled, so the old content is cleared first; otherwise the new
            // question view would be stacked under the previous one.
            questionHolder.container.removeAllViews();

            new QuestionAdder(context, userPeriod, periodBlock, question, questionHolder, blockType, presenter).addQuestionView();

        } else if (holder instanceof CommentViewHolder) {
            CommentViewHolder commentHolder = (CommentViewHolder) holder;
            commentHolder.container.removeAllViews();
            BlockCommentView view = new BlockCommentView(context, userPeriod, periodBlock, blockType, presenter);
            commentHolder.container.addView(view);

        } else if (holder instanceof EvaluationViewHolder) {
            EvaluationViewHolder evaluationHolder = (EvaluationViewHolder) holder;
            evaluationHolder.container.removeAllViews();
            // The two flags passed here start as false from the constructor and change only
            // through updateBlock.
            BlockEvaluationView evaluationView = new BlockEvaluationView(context, userPeriod, periodBlock, blockType, commentsEditable, reloadedFromServer, presenter);
            evaluationHolder.container.addView(evaluationView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // All three types inflate the same binding and differ only in the holder class.
        // onBindViewHolder depends on that class to choose what to build.
        if (viewType == 0) {
            ItemBlockBinding binding = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new QuestionViewHolder(binding);

        } else if (viewType == 1) {
            ItemBlockBinding binding = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new CommentViewHolder(binding);

        } else {
            ItemBlockBinding binding = ItemBlockBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new EvaluationViewHolder(binding);
        }
    }

    @Override
    public void onQuestionMoved(QuestionViewHolder holder, int fromPosition, int toPosition) {
        // A drop above the fixed questions only turns the row to the error colour. The list is not
        // changed, and notifyItemMoved is not called.
        if (toPosition < fixedCount) {
            // CANNOT PLACE QUESTION ABOVE FIXED
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.drag_list_error));
        } else {
            // Positions at or past the question count are the rows after the questions, so the
            // move is refused there too.
            if (toPosition >= periodBlock.getBlockQuestions().size()) {
                // IMPOSSIBLE DRAG END OF LIST
                holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.drag_list_selected));
            } else {
                // CAN BE PLACED ANW
                holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.drag_list_selected));
                // Moving by repeated swaps of neighbours shifts every item in between by one
                // place. For example, moving from 1 to 3 swaps 1 and 2, then 2 and 3, so the
                // dragged item ends at 3 and the old items at 2 and 3 move up to 1 and 2.
                if (fromPosition < toPosition)
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(periodBlock.getBlockQuestions(), i, i + 1);
                    }
                else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(periodBlock.getBlockQuestions(), i, i - 1);
                    }
                }
                // Tells the RecyclerView about the move without rebinding, so the drag can go on;
                // fixedCount is not recalculated here.
                notifyItemMoved(fromPosition, toPosition);
            }
        }
    }

    @Override
    public void onDragStart(QuestionViewHolder holder) {
        holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.drag_list_selected));
    }

    @Override
    public void onDragEnd(QuestionViewHolder holder) {
        // Ending a drag always returns the row to white, even after it was shown in the error
        // colour.
        holder.rootView.setBackgroundColor(Color.WHITE);
    }

    public int getBlockType() {
        return blockType;
    }

    public PeriodBlock getBlock() {
        return periodBlock;
    }

    /**
     * Valid only for question positions; for the comment or evaluation position the index lies
     * past the end of the list.
     */
    public BlockQuestion getQuestion(int position) {
        return periodBlock.getBlockQuestions().get(position);
    }

    public UserPeriodComplete getUserPeriod() {
        return userPeriod;
    }

    /**
     * rootView is the view whose background the drag callbacks recolour, and container is the slot
     * that QuestionAdder fills during binding.
     */
    public static class QuestionViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        public FrameLayout container;

        public QuestionViewHolder(@NonNull ItemBlockBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.container;
        }
    }

    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        FrameLayout container;

        public CommentViewHolder(@NonNull ItemBlockBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            // Unlike the other two holders, the comment holder uses the root view of the binding
            // as its container.
            container = binding.getRoot();
        }
    }

    public static class EvaluationViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        FrameLayout container;

        public EvaluationViewHolder(@NonNull ItemBlockBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            container = binding.container;
        }
    }
}
