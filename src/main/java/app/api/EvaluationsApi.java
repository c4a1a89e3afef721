/*
 * Declares thirteen Retrofit POST calls for evaluations. They cover periods (sending, finishing,
 * rejecting, cancelling and reading), the evaluation lists seen by users, evaluators and
 * reviewers, previews, evaluator notes, and updates to block questions and responses. Each call
 * takes a RequestBody built by the caller and returns the raw response as a String.
 */
package app.api;

import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EvaluationsApi {

    /**
     * Like every method here, this returns a Call that runs only on execute or enqueue. A Call
     * instance runs once, so a retry needs clone().
     */
    @POST("/api/evaluations/send_period")
    Call<String> sendPeriod(@Body RequestBody params);

    @POST("/api/evaluations/reviewer_evaluations")
    Call<String> reviewerEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/preview")
    Call<String> preview(@Body RequestBody params);

    @POST("/api/evaluations/finish_period")
    Call<String> finishPeriod(@Body RequestBody params);

    @POST("/api/evaluations/reject_period")
    Call<String> rejectPeriod(@Body RequestBody params);

    @POST("/api/evaluations/user_period")
    Call<String> userPeriod(@Body RequestBody params);

    @POST("/api/evaluations/period")
    Call<String> period(@Body RequestBody params);

    @POST("/api/evaluations/save_evaluator_notes")
    Call<String> saveEvaluatorNotes(@Body RequestBody params);

    @POST("/api/evaluations/update_block_responses")
    Call<String> updateBlockResponses(@Body RequestBody params);

    @POST("/api/evaluations/evaluator_evaluations")
    Call<String> evaluatorEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/user_evaluations")
    Call<String> userEvaluations(@Body RequestBody params);

    @POST("/api/evaluations/cancel_period")
    Call<String> cancelPeriod(@Body RequestBody params);

    @POST("/api/evaluations/update_block_questions")
    Call<String> updateBlockQuestions(@Body RequestBody params);
}
