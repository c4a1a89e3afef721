package evaluations;

import com.valtevel.woworker.beans.BlockQuestion;

import java.util.ArrayList;

/**
 * Sends or saves the questions of an evaluation block and reports to its view.
 */
public interface BlockQuestionCallback {

    /**
     * isSend tells whether the block is sent or only kept as a draft.
     */
    void sendBlockQuestions(int userPeriodId, int blockId, ArrayList<BlockQuestion> questions, String comment, boolean isSend);

    void saveBlockQuestions(int userPeriodId, int blockId, ArrayList<BlockQuestion> questions, boolean isSend);

    /**
     * Must be set before sending or saving, since the outcome is reported to this view.
     */
    void setView(BlockDetailView view);
}
