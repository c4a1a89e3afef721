/*
 * Limits drag gestures on a RecyclerView of questions to vertical long-press drags of rows that
 * pass isDraggable, and passes drag start, each move and drag end to a QuestionDragListener. The
 * same listener is cast to BlockQuestionAdapter to read the block type, the block and the row's
 * question, so it has to be that adapter. onMove only reports the two positions and returns true,
 * so the listener has to reorder the data.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;

public class BlockQuestionTouchCallback extends ItemTouchHelper.Callback {
    /**
     * Receives every drag event and also serves as the adapter that isDraggable reads from.
     */
    private final QuestionDragListener listener;

    public BlockQuestionTouchCallback(QuestionDragListener listener) {
        this.listener = listener;
    }

    /**
     * Swiping is off; the movement flags never include a swipe direction either.
     */
    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    /**
     * Long-press dragging is on, so a long press on a draggable row starts the drag.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Swiping is disabled, so any non-idle state here is a drag, and onDragStart fires when a
        // row is picked up.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            if (viewHolder instanceof BlockQuestionAdapter.QuestionViewHolder) {
                BlockQuestionAdapter.QuestionViewHolder questionViewHolder = (BlockQuestionAdapter.QuestionViewHolder) viewHolder;
                listener.onDragStart(questionViewHolder);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // super runs first so the row's view is restored before the listener's onDragEnd runs.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof BlockQuestionAdapter.QuestionViewHolder) {
            BlockQuestionAdapter.QuestionViewHolder questionViewHolder = (BlockQuestionAdapter.QuestionViewHolder) viewHolder;
            listener.onDragEnd(questionViewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView,
                 RecyclerView.ViewHolder viewHolder) {
        if (isDraggable(viewHolder)) {
            // Up and down drag only, and the swipe flags are 0.
            return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.DOWN | ItemTouchHelper.UP, 0);
        } else {
            // Flags of 0 mean ItemTouchHelper never starts a drag on this row.
            return 0;
        }
    }

    // Only custom questions of editable blocks of type 207 can be dragged
    private boolean isDraggable(RecyclerView.ViewHolder viewHolder) {
        // If the listener is not a BlockQuestionAdapter, this cast throws ClassCastException.
        BlockQuestionAdapter adapter = (BlockQuestionAdapter) listener;
        int blockType = adapter.getBlockType();
        PeriodBlock block = adapter.getBlock();
        adapter.getUserPeriod();

        BlockQuestion question = adapter.getQuestion(viewHolder.getAdapterPosition());

        // For example, a custom question in a type 207 block with canEdit 1 is draggable, but the
        // same question with canEdit 0 gets movement flags of 0.
        return blockType == 207
                && block.getCanEdit() == 1
                && question.isCustom();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source,
                     RecyclerView.ViewHolder target) {
        BlockQuestionAdapter.QuestionViewHolder draggedVH = (BlockQuestionAdapter.QuestionViewHolder) source;

        int draggedQuestionPosition = source.getAdapterPosition();
        int targetQuestionPosition = target.getAdapterPosition();

        listener.onQuestionMoved(draggedVH, draggedQuestionPosition, targetQuestionPosition);

        // Returning true tells ItemTouchHelper the move was applied, so it keeps calling onMove as
        // the drag passes more rows. The listener must move the item in the adapter for the list
        // to match.
        return true;
    }

    /**
     * Left empty because no swipe direction is ever enabled.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    /**
     * The adapter implements this interface, and isDraggable relies on that through its cast.
     */
    public interface QuestionDragListener {
        void onDragStart(BlockQuestionAdapter.QuestionViewHolder viewHolder);
        void onDragEnd(BlockQuestionAdapter.QuestionViewHolder viewHolder);
        void onQuestionMoved(BlockQuestionAdapter.QuestionViewHolder viewHolder,
                             int draggedQuestionPosition, int targetQuestionPosition);
    }
}
