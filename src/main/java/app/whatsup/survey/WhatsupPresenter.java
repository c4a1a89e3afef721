/*
 * Implements WhatsupModel on top of SecureCacheDatabase, EncryptedPrefs and HomeDataRequest, and
 * reports back to an attached WhatsupView. fetchWhatsup builds a request URL from the current
 * UserSession, a token read from the cache, and the device time zone and locale. The request then
 * calls back onHomeDataLoaded, which caches the raw JSON under the user's survey key before
 * handing the parsed data to the view. On failure it calls onHappyError, which forwards the error
 * to the view. attachView must run before a callback arrives, since callbacks that find no view
 * are dropped without caching anything.
 */
package app.whatsup.survey;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.beans.PostponeSurveyInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeData;
import app.response.UserSession;

import java.util.ArrayList;
import java.util.TimeZone;

import app.session2.SessionManager;

import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.remote.calls.HomeDataRequest;

import strings.StringDecoder;
import app.prefs.EncryptedPrefs;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

class WhatsupPresenter implements WhatsupModel, HomeDataRequest.HomeDataCallback {

    private final Context context;
    private WhatsupView view;
    private final SecureCacheDatabase cache;

    public WhatsupPresenter(Context context) {
        this.context = context;
        cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(WhatsupView view) {
        this.view = view;
    }

    @Override
    public boolean isFlagSet() {
        return EncryptedPrefs.getBoolean(context, StringDecoder.decode(-524903082857190L));
    }

    @Override
    public String getShareText() {
        UserSession userSession = getUserData();
        // With no session there is no user id to scope the preference key, so a fixed decoded
        // fallback is returned instead of reading preferences.
        return userSession != null
                ? EncryptedPrefs.getString(context, StringDecoder.decode(-524787118740198L) + userSession.getId())
                : StringDecoder.decode(-524782823772902L);
    }

    @Override
    public void saveTime(long time) {
        UserSession userSession = getUserData();
        // Stores the time as a decimal string under the per-user key that
        // WhatsupLauncher.isUserDataStale parses. A saved time therefore keeps that check false
        // for one hour while the organization is disconnected.
        if (userSession != null) {
            cache.storeValue(CacheKeys.userTimeKey(userSession.getId()), String.valueOf(time));
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
        }
    }

    @Override
    public void fetchWhatsup() {
        UserSession userSession = getUserData();
        // Without a session no request is made, so the view receives neither data nor an error.
        if (userSession != null) {
            String token = cache.readUserValue(userSession.getId());
            // The value passed as the time zone is the device's default time zone id.
            String timeZone = TimeZone.getDefault().getID();
            String url = UrlBuilder.buildWhatsupUrl(
                    userSession.getExternalId(),
                    token,
                    timeZone,
                    DeviceInfo.getLocale(context));
            HomeDataRequest.run(url, null, this);
        }
    }

    @Override
    public void onHomeDataLoaded(HomeData homeData, Bundle bundle, String json) {
        if (view != null) {
            UserSession userSession = getUserData();
            if (userSession != null) {
                cache.storeValue(CacheKeys.userSurveyKey(userSession.getId()), json);
            }
            view.showWhatsupList(homeData);
        }
    }

    @Override
    public void onHappyError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }

    @Override
    public void openDialog() {
        if (getUserData() != null) {
            // The logout dialog is built on the attached view's activity, so attachView must have
            // been called first.
            new SessionManager(view.getActivity()).showLogoutDialog();
        }
    }

    @Override
    public PostponeSurvey getSurvey() {
        return cache.getPostponeSurvey();
    }

    @Override
    public void setSurveyInfos(ArrayList<PostponeSurveyInfo> postponeSurveyInfos) {
        cache.storePostponeSurveys(postponeSurveyInfos);
    }


}
