/*
 * Retrofit endpoints under /api/survey; each of the four methods POSTs a caller-built RequestBody
 * unchanged and returns an unexecuted Call whose reply arrives as String.
 */
package app.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SurveyApi {

    @POST("/api/survey/advanced_survey")
    Call<String> getAdvancedSurvey(@Body RequestBody params);

    @POST("/api/survey/survey_list")
    Call<String> listSurveys(@Body RequestBody params);

    @POST("/api/survey/start_survey")
    Call<String> startSurvey(@Body RequestBody params);

    @POST("/api/survey/add_survey")
    Call<String> addSurvey(@Body RequestBody params);
}
