/*
 * Keeps the state of one block screen and sits between the activity, the adapter and the
 * interactor. restoreState takes the block at blockIndex from the period passed in, draws the
 * header, and records a Gson JSON snapshot of the whole period. Question changes edit periodBlock
 * in place and call adapter.updateBlock, so the snapshot comparison in hasChanges sees them until
 * a server reply through showPeriod resets the snapshot. The period sent back by the server
 * replaces the local objects, and the block is taken from it again at the same index.
 */
package com.valtevel.woworker.ui.profile.evaluations.block_detail;

import android.os.Bundle;

import evaluations.BlockAnswerRepository;
import evaluations.BlockDetailView;
import evaluations.BlockQuestionCallback;
import evaluations.EvaluationScreen;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.BlockOption;
import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.PeriodBlock;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.util.StringUtils;
import com.google.gson.Gson;
import strings.StringDecoder;

class DetailBlockPresenter implements BlockDetailView, BlockAnswerRepository {

    private final EvaluationScreen view;
    private final BlockQuestionCallback interactor;

    private int blockIndex;
    private PeriodBlock periodBlock;
    private UserPeriodComplete userPeriod;
    private BlockQuestionAdapter adapter;
    private int blockType;
    /**
     * JSON of the period at the last restore or non-finishing server reply; hasChanges compares
     * the current JSON against it.
     */
    private String savedSnapshot;

    public DetailBlockPresenter(EvaluationScreen view) {
        this.view = view;
        this.interactor = new DetailBlockInteractor(view.getContext());
        this.interactor.setView(this);
    }

    private void saveSnapshot(UserPeriodComplete userPeriod) {
        savedSnapshot = new Gson().toJson(userPeriod);
    }

    /**
     * Counts only custom questions against the limit. For example, with getMaxQuestion() equal to
     * 2, two custom questions give true and adding is refused, however many fixed questions there
     * are.
     */
    private boolean isMaxQuestionsReached() {
        int customQuestion = 0;
        for (BlockQuestion question : periodBlock.getBlockQuestions())
            if (question.isCustom()) customQuestion++;

        return periodBlock.getMaxQuestion() <= customQuestion;
    }

    @Override
    public void showContent() {
        if (periodBlock != null) {
            // The adapter is built only once, with both flags false; every later refresh goes
            // through updateBlock, which makes the comments editable.
            if (adapter == null) {
                adapter = new BlockQuestionAdapter(view.getActivity(), userPeriod, periodBlock, blockType, false, false, this);
                view.showDetail(adapter);
            } else {
                adapter.updateBlock(periodBlock, false);
            }
        }
    }

    @Override
    public void restoreState(Bundle intentExtras) {
        if (intentExtras != null) {
            // Missing extras default to 0, so without an index the first block of the period is
            // used.
            blockType = intentExtras.getInt(StringDecoder.decode(-279316852871910L), 0);
            blockIndex = intentExtras.getInt(StringDecoder.decode(-279368392479462L), 0);
            userPeriod = (UserPeriodComplete) intentExtras.getSerializable(StringDecoder.decode(-279462881759974L));
            if (userPeriod != null)
                periodBlock = userPeriod.getPeriodBlocks().get(blockIndex);

            view.showStatus(blockType, periodBlock.getTitle());
            view.showPeriodBlock(userPeriod, periodBlock, blockType);
            // The snapshot is taken after the header is drawn and before any editing, so the first
            // back press with no edits finishes without a dialog.
            saveSnapshot(userPeriod);
        }
    }

    @Override
    public ArrayList<BaseData> getItems() {
        ArrayList<BaseData> dataList = new ArrayList<>();
        for (BlockOption opt : periodBlock.getBlockOptions()) {
            dataList.add(new BaseData(opt.getColor(), opt.getName()));
        }
        return dataList;
    }

    @Override
    public void showPeriod(UserPeriodComplete userPeriod, boolean isUpdated) {
        this.userPeriod = userPeriod;
        // The block is taken again from the new period, so from this point the adapter and the
        // snapshot work on the server's objects.
        periodBlock = userPeriod.getPeriodBlocks().get(blockIndex);
        // A reply whose flag is true closes the screen with updated set. Otherwise the snapshot is
        // reset, so hasChanges becomes false, and the list is redrawn with fromServer set to true.
        if (isUpdated) {
            view.finishWithResult(true);
        } else {
            saveSnapshot(userPeriod);
            adapter.updateBlock(periodBlock, true);
            view.showMessage(StringUtils.translate(StringDecoder.decode(-279553076073190L)));
        }
    }

    @Override
    public void saveAnswers(int position, ArrayList<BlockQuestion> customQuestions) {
        // The position is passed to the interactor as the block id, and isSend is false, so the
        // reply refreshes the screen and does not close it.
        interactor.saveBlockQuestions(userPeriod.getId(), position, customQuestions, false);
    }

    @Override
    public void saveQuestions(String comment, int position, ArrayList<BlockQuestion> customQuestions) {
        interactor.sendBlockQuestions(userPeriod.getId(), position, customQuestions, comment, true);
    }

    @Override
    public void updateQuestion(BlockQuestion question) {
        for (int i = 0; i < periodBlock.getBlockQuestions().size(); i++) {
            // Questions are matched by id, and only the first match is replaced; when no question
            // matches, nothing changes, but the list is still redrawn.
            if (periodBlock.getBlockQuestions().get(i).getId() == question.getId()) {
                periodBlock.getBlockQuestions().set(i, question);
                break;
            }
        }
        // NOTIFY IN ADAPTER
        adapter.updateBlock(periodBlock, false);
    }

    @Override
    public void updateComment(String comment, String commentDate) {
        periodBlock.setComment(comment);
        periodBlock.setCommentDate(commentDate);
        adapter.updateBlock(periodBlock, false);
    }

    @Override
    public void addQuestion(BlockQuestion question) {
        // ADD QUESTION
        periodBlock.getBlockQuestions().add(question);
        // NOTIFY IN ADAPTER
        adapter.updateBlock(periodBlock, false);
    }

    @Override
    public void removeQuestion(BlockQuestion question) {
        // The id match only decides whether to remove; the removal itself uses
        // List.remove(Object), which matches by equals. Breaking right after the removal stops the
        // loop before the iterator would touch the changed list.
        for (BlockQuestion q : periodBlock.getBlockQuestions()) {
            if (q.getId() == question.getId()) {
                periodBlock.getBlockQuestions().remove(question);
                break;
            }
        }
        adapter.updateBlock(periodBlock, false);
    }

    @Override
    public int getBlockType() {
        return blockType;
    }

    @Override
    public UserPeriodComplete getUserPeriod() {
        return userPeriod;
    }

    @Override
    public void updateInfoMenu() {
        // The info item is shown only when the block's type is 1.
        view.setInfoMenuVisible(periodBlock.getType() == 1);
    }

    @Override
    public void addNewQuestion() {
        // When the custom question limit is reached, only a message is shown and the add screen is
        // not opened.
        if (isMaxQuestionsReached()) {
            view.showMessage(StringUtils.translate(StringDecoder.decode(-279634680451814L)));

        } else {
            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-279690515026662L), userPeriod);
            bundle.putSerializable(StringDecoder.decode(-279780709339878L), periodBlock);
            view.openAddQuestion(bundle);
        }
    }

    /**
     * Unlike addNewQuestion, this adds the question to the extras and does not check the custom
     * question limit.
     */
    @Override
    public void editQuestion(BlockQuestion question) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-279836543914726L), userPeriod);
        bundle.putSerializable(StringDecoder.decode(-279926738227942L), periodBlock);
        bundle.putSerializable(StringDecoder.decode(-279982572802790L), question);
        view.openAddQuestion(bundle);
    }

    @Override
    public void requestRemoveQuestion(BlockQuestion question) {
        view.confirmRemoveQuestion(question);
    }

    @Override
    public boolean hasChanges() {
        // Compares the period's current JSON with the saved snapshot, so any change to a field
        // that Gson writes counts, including the question order.
        String newSnapshot = new Gson().toJson(userPeriod);
        return !newSnapshot.equals(savedSnapshot);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean canCancel) {
        view.showProgress(message);
    }

    @Override
    public PeriodBlock getPeriodBlock() {
        return periodBlock;
    }

    @Override
    public void storeQuestions(String comment, int position, ArrayList<BlockQuestion> customQuestions) {
        // Makes the same call as saveQuestions: the questions and comment go out through
        // sendBlockQuestions with isSend true.
        interactor.sendBlockQuestions(userPeriod.getId(), position, customQuestions, comment, true);
    }

    @Override
    public BlockAnswerRepository getRepository() {
        // The presenter is its own answer repository, so the activity's back check and the adapter
        // share this one object's state.
        return this;
    }

}
