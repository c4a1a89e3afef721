/*
 * Backs the working-hours intro screen with per-user state from the secure cache and with flags
 * from encrypted preferences, keying cached values by the session's user id. Most methods load the
 * session first and return null, false or an empty string when there is none. syncIfStale starts a
 * home-data request with this object as callback, and onHomeDataLoaded caches the raw response and
 * sync time before passing the parsed data to the presenter. The listener must be set by the time
 * a response arrives, or that response is dropped and the sync time is left unchanged.
 */
package app.wall;

import android.content.Context;
import android.os.Bundle;

import app.ui.alerts.NotificationCounter;
import app.prefs.EncryptedPrefs;
import app.remote.calls.HomeDataRequest;
import app.response.HomeData;
import app.response.NotificationsResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

import com.google.gson.Gson;

public class WorkingHoursIntroModelImpl implements WorkingHoursIntroModel, HomeDataRequest.HomeDataCallback {

    /**
     * Single shared instance from getInstance, holding every per-user value this class reads and
     * writes.
     */
    private final SecureCacheDatabase storage;
    private final Context context;
    /**
     * Null until setListener is called; while it is null, loaded home data is discarded.
     */
    private AreaPresenter listener;

    public WorkingHoursIntroModelImpl(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public NotificationsResponse getWorkingHours() {
        UserSession user = getUserData();
        return user != null ? storage.getSurveyData(user.getId(), 1) : null;
    }

    @Override
    public String resetLastSync() {
        UserSession user = getUserData();
        if (user != null) {
            storage.readValue(CacheKeys.getNotificationKey(user.getId()));
        }
        return "";
    }

    @Override
    public boolean shouldShowIntro() {
        UserSession user = getUserData();
        if (user != null) {
            // The unread check compares this cached type-1 entry with the stored notification
            // value through NotificationCounter.
            NotificationsResponse notice = storage.getSurveyData(user.getId(), 1);
            String readResult = storage.readValue(CacheKeys.getNotificationKey(user.getId()));
            NotificationCounter counter = new NotificationCounter();
            return counter.hasUnreadNotifications(notice, readResult);
        }
        return false;
    }

    @Override
    public void saveWorkingHoursConfig(boolean viewed, WorkingHoursConfig config) {
        EncryptedPrefs.putBoolean(context, "working_hours_intro_enabled", viewed);
        UserSession user = getUserData();
        if (user != null) {
            Gson parser = new Gson();
            // Gson turns the config into JSON because the cache stores strings.
            String json = parser.toJson(config);
            storage.storeValue(CacheKeys.getWorkingHoursConfigKey(user.getId()), json);
        }
    }


    @Override
    public void syncIfStale() {
        UserSession user = getUserData();
        if (user != null) {
            String stored = storage.readValue(CacheKeys.getLastSyncKey(user.getId()));
            // A missing or non-numeric stored time leaves this at 0, which makes the elapsed time
            // huge and forces a request.
            long value = 0L;
            try {
                value = Long.parseLong(stored);
            } catch (Exception ignored) {
            }
            
            // refresh at most once an hour
            if (System.currentTimeMillis() - value > 3600000) {
                // Even when the data is stale, a request goes out only if do_login is set. For
                // example, a sync stored 3,000,000 ms ago never reaches this line.
                boolean allowed = EncryptedPrefs.getBoolean(context, "do_login");
                if (allowed) {
                    String password = storage.readUserValue(user.getId());
                    String url = UrlBuilder.buildLoginUrl(
                            user.getExternalId(),
                            password,
                            DeviceInfo.getDeviceId(context),
                            DeviceInfo.getAppVersion(context));
                    // The result comes back through onHomeDataLoaded, and the bundle is null.
                    HomeDataRequest.run(url, null, this);
                }
            }
        }
    }

    @Override
    public boolean isUserAllowed() {
        UserSession user = getUserData();
        // Only a guest flag of 1 denies access, so a missing session counts as allowed.
        return !(user != null && user.getGuest() == 1);
    }

    @Override
    public void onHomeDataLoaded(HomeData data, Bundle bundle, String raw) {
        if (listener != null) {
            UserSession user = getUserData();
            if (user != null) {
                // Both writes need a session. Without one, the data still reaches the listener,
                // but the sync time stays old, so the next syncIfStale requests again.
                storage.storeValue(CacheKeys.getHomeDataKey(user.getId()), raw);
                storage.storeValue(CacheKeys.getLastSyncKey(user.getId()), String.valueOf(System.currentTimeMillis()));
            }
            listener.handleResponse(data);
        }
    }

    @Override
    public boolean isIntentConsumed() {
        return EncryptedPrefs.getBoolean(context, "intent_consumed");
    }

    /**
     * Both error callbacks do nothing, so a failed request leaves the last sync time as it was and
     * the next call retries.
     */
    @Override public void onHappyError(HappyException ex) { }
    @Override public void failureCall(HappyException ex) { }

    @Override
    public void setListener(AreaPresenter listener) {
        this.listener = listener;
    }

    @Override
    public UserSession getUserData() {
        // Each call reloads the session from the context instead of keeping a copy.
        return UserSession.load(context);
    }

    @Override
    public boolean hasViewedWorkingHours() {
        return EncryptedPrefs.getBoolean(context, "working_hours_intro_viewed");
    }
}
