/*
 * Keeps one user's progress through a survey in SecureCacheDatabase and submits finished answers
 * through DetailService. Every storage key combines a survey id with the id of the current
 * UserSession. When there is no session, each method does nothing or returns a default.
 * saveAnswers reports to the attached MultimediaView before the request starts, and the request's
 * outcome comes back through onDetailLoaded or failureCall. attachView must run before
 * saveAnswers, because the view is used there without a null check.
 */
package com.valtevel.woworker.ui.survey.detail_survey;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.Answer;
import com.valtevel.woworker.beans.Question;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;

import app.questions.QuestionStore;
import app.questions.MultimediaView;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.service2.DetailService;

import app.prefs.ApiResponse;

import strings.StringDecoder;

class SurveyDetailModel implements QuestionStore, DetailService.DetailCallback {

    private final Context context;
    private final SecureCacheDatabase storage;
    /**
     * Set by attachView. saveAnswers and onDetailLoaded call it directly, while failureCall checks
     * it for null first.
     */
    private MultimediaView view;

    public SurveyDetailModel(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Builds a single request URL from the session token, the answers, the timing, the device id
     * and the app version. It then shows a loading message on the view and starts the fetch with
     * this object as the callback.
     */
    @Override
    public void saveAnswers(String anonymous, String surveyId,
                            ArrayList<Answer> answers, long timeTaken, String restaurantId, String pollId) {

        UserSession user_session = getUserData();
        if( user_session != null ){
            String user_token = user_session.getToken();
            String url = UrlBuilder.buildSurveyResponseUrl(
                    user_token,anonymous, surveyId, answers, timeTaken, restaurantId, pollId,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)
            );
            view.startLoading(StringUtils.getText(StringDecoder.decode(-357798790271718L)), false);
            DetailService.fetchDetail(url, this);
        }
    }

    /**
     * Deletes the stored running total of elapsed time for this survey and user.
     */
    @Override
    public void removeAnswer(String surveyId) {
        UserSession user_session = getUserData();
        if( user_session != null ){
            storage.deleteRecord(CacheKeys.elapsedTimeKey(surveyId, user_session.getId()));
        }
    }

    /**
     * Adds the given time to the stored running total, saves the sum and returns it. For example,
     * a stored "1500" plus time 300 stores and returns 1800. A missing or unparsable stored value
     * counts as 0. Without a session, time comes back unchanged and nothing is stored.
     */
    @Override
    public long getSavedLong(String surveyId, long time) {
        UserSession user_session = getUserData();
        if( user_session != null ){
            long savedTime = 0;
            try {
                String savedValue = storage.readValue(CacheKeys.elapsedTimeKey(surveyId, getUserData().getId()));
                savedTime = Long.parseLong(savedValue);
            } catch (Exception ignored) {}
            time += savedTime;
            storage.storeValue(CacheKeys.elapsedTimeKey(surveyId, user_session.getId()), String.valueOf(time));
        }
        return time;
    }

    /**
     * Loading always ends. Status 1 also calls hideLoading, which on the presenter wipes the
     * cached questions and elapsed time.
     */
    @Override
    public void onDetailLoaded(ApiResponse result) {
        view.finishLoading();
        if (result.getStatus() == 1) {
            view.hideLoading();
        }
    }

    /**
     * Deletes the cached question list for this survey and user.
     */
    @Override
    public void remove(String id) {
        UserSession user_session = getUserData();
        if( user_session != null ){
            storage.deleteRecord(CacheKeys.questionsKey(id, user_session.getId()));
        }
    }

    /**
     * Serializes the whole list to JSON, including the answers held on each question, and
     * overwrites any earlier cache entry.
     */
    @Override
    public void saveQuestions(ArrayList<Question> questions, String surveyId) {
        UserSession user_session = getUserData();
        if( user_session != null ){
            Gson gson = new Gson();
            String json = gson.toJson(questions);
            storage.storeValue(CacheKeys.questionsKey(surveyId, user_session.getId()), json);
        }
    }

    /**
     * Uses a TypeToken so that Gson rebuilds an ArrayList of Question rather than untyped maps.
     * The presenter checks the result for null before using it.
     */
    @Override
    public ArrayList<Question> loadQuestions(String id) {
        ArrayList<Question> questions;
        Gson gson = new Gson();
        UserSession user_session = getUserData();
        if( user_session != null ) {
            String questionsCache = storage.readValue(CacheKeys.questionsKey(id, user_session.getId()));
            Type listType = new TypeToken<ArrayList<Question>>() {}.getType();
            questions = gson.fromJson(questionsCache, listType);
        } else {
            questions = new ArrayList<>();
        }
        return questions;
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    /**
     * Returns the stored last-seen value for the id, or the decoded default when there is no
     * session.
     */
    @Override
    public String getSavedString(String what) {
        String save_key = StringDecoder.decode(-357833150010086L);
        UserSession user_session = getUserData();
        if( user_session != null ){
            // The survey list stores this time when it opens the survey (saveLastSeen).
            save_key = storage.readValue(CacheKeys.lastSeenKey(what, user_session.getId()));
        }
        return save_key;
    }

    /**
     * Reads the value stored under the session id, or returns the decoded default when there is no
     * session.
     */
    @Override
    public String getUserToken() {
        String resp = StringDecoder.decode(-357794495304422L);
        UserSession user_session = getUserData();
        if( user_session != null ){
            resp = storage.readUserValue(user_session.getId());
        }
        return resp;
    }

    @Override
    public void attachView(MultimediaView view) {
        this.view = view;
    }

    /**
     * Looks the session up from the context on every call, so the result can be null at any time.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }
}
