/*
 * Declares callbacks fired while answers change: options, answered or saved questions, comments,
 * ratings, each keyed by block position, plus page changes, translate, and attachView.
 */
package app.evaluation2;

public interface EvaluationEventListener {

    void onOptionSelected(int blockPosition, String questionId, int optionId);
    void onQuestionAnswered(int blockPosition, String questionId);
    void onCommentChanged(int blockPosition, String comment, boolean isEvaluator);
    void onRatingChanged(int blockPosition, int position, int rating);
    void onSaveAnswer(int blockPosition, String questionId);
    void onPageChanged(int page);

    String translate(String key);

    void attachView(EvaluationView view);
}
