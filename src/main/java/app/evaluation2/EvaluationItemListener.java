/*
 * Actions forwarded from the evaluation list; EvaluationAdapter's header calls
 * openEvaluationDetail, onDocumentClick, onReviewClick and onAvatarClick, and passes this listener
 * to the summary buttons view.
 */
package app.evaluation2;

import android.widget.ImageView;

public interface EvaluationItemListener {

    void openEvaluationDetail(String evaluationId, String evaluatedId, String evaluatedName);

    void onScoreClick(int blockPos, String questionId, int selectedOptionId);

    void onCommentClick(String comment);

    void onDocumentClick(String document);

    void onReviewClick();

    void onReportClick(String documentUrl);

    void onAvatarClick(ImageView imageView, String urlImage);
}
