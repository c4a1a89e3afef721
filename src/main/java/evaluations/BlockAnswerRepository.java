package evaluations;

import com.valtevel.woworker.beans.BlockQuestion;
import com.valtevel.woworker.beans.UserPeriodComplete;

import java.util.ArrayList;

/**
 * Where the rows and dialogs of an evaluation block store their answers: the answers of a block's
 * questions, its comment and the custom questions. The submit and answer variants used by the
 * views are spelled out in terms of the storing operations.
 */
public interface BlockAnswerRepository {

    UserPeriodComplete getUserPeriod();

    /**
     * Saves the answers of the block without sending it.
     */
    void saveAnswers(int blockId, ArrayList<BlockQuestion> questions);

    /**
     * Sends the block with its comment.
     */
    void saveQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions);

    void storeQuestions(String comment, int blockId, ArrayList<BlockQuestion> questions);

    void updateComment(String comment, String commentDate);

    void editQuestion(BlockQuestion question);

    void requestRemoveQuestion(BlockQuestion question);

    boolean hasChanges();

    /**
     * A block can be submitted once its period is loaded.
     */
    default boolean canSubmit() {
        // Until the period is loaded there is nothing to attach the block's answers to.
        return getUserPeriod() != null;
    }

    default void submitBlock(int blockId, ArrayList<BlockQuestion> questions) {
        // Submitting without a comment only saves the answers and does not send the block.
        saveAnswers(blockId, questions);
    }

    default void submitBlockComment(String comment, int blockId, ArrayList<BlockQuestion> questions) {
        // A block is sent only through this variant.
        saveQuestions(comment, blockId, questions);
    }

    default void answerQuestion(String text, int blockId, ArrayList<BlockQuestion> questions) {
        // The text is stored as the block's comment.
        storeQuestions(text, blockId, questions);
    }

    default void answerWithDate(String text, String date) {
        updateComment(text, date);
    }
}
