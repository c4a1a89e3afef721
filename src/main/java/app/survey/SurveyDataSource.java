/*
 * Declares the survey screen's data operations. They cover the current user's session and cached
 * values, per-user survey content and timestamps, answer and page requests to the server, and the
 * secure cache itself.
 */
package app.survey;

import com.valtevel.woworker.beans.Document;

import app.response.UserSession;
import app.response.Survey;

import settings.AppSettings;

import app.storage.SecureCacheDatabase;

public interface SurveyDataSource {
    String getUserSession();

    void saveLastSeen(String id);

    void saveValue(String value);

    void saveSurveyData(String content, String id);

    void requestSurvey(String code, String id);

    void openDocumentDialog(Document document);

    AppSettings getAutoplayStatus();

    void loadPage(String postType, int page, int currentPosition);

    SecureCacheDatabase getDataBase();

    UserSession getUserData();

    void sendAnswer(String questionId, int selectedAnswerId, String surveyId, int position);

    /**
     * Registers the presenter that receives loading, status and error callbacks from the
     * asynchronous requests.
     */
    void attachView(SurveyPresenter presenter);

    void removePostponedSurvey(String surveyId);

    void sendSurveyAnswers(String postId, String postType, boolean hasVideo, String surveyType, String questionId);

    Survey getSurvey(String surveyId);

    String getDocumentContent(String htmlUrl);

    void saveToCache(String httpContent, String url);

}
