/*
 * Loads and saves notification settings for the stored user session and reports to a
 * SettingsListener. Both operations build a URL from the session token, device id and app version,
 * announce a translated loading message, and send a request with this object as callback. A load
 * answers through onProfileLoaded and a save through onJobLoaded. Both pass the returned settings
 * and then call finishLoading, while failures arrive at failureCall. Without a session, neither
 * operation sends anything or calls back.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.JobRequest;
import app.remote.calls.LoadProfileCall;
import app.response.NotificationSettings;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

class SettingsRepository implements SettingsDataSource, LoadProfileCall.LoadProfileListener, JobRequest.JobCallback {

    private final Context context;
    private final SecureCacheDatabase preferences;
    private SettingsListener listener;

    public SettingsRepository(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    /**
     * The session is loaded again on every call, not cached.
     */
    public UserSession getSession() {
        return UserSession.load(context);
    }

    @Override
    public void onJobLoaded(NotificationSettings settings) {

        if (listener != null) {
            // Settings are delivered before finishLoading, so the view updates and then dismisses
            // its progress.
            listener.onSettingsLoaded(settings);
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {

        if (listener != null) {
            // Errors are reported first, and then loading is ended, so the progress dialog does
            // not stay open.
            listener.errorService(exception);
            listener.finishLoading();
        }
    }

    @Override
    public void loadSettings() {

        final UserSession session = getSession();
        // With no session, nothing is requested and no loading message appears.
        if (session != null) {

            final String url = UrlBuilder
                    .buildNotificationSettingsUrl(session.getToken(), null, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            if (listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-341245986312934L)), false);
            }

            LoadProfileCall.send(url, this);
        }
    }

    @Override
    public void onProfileLoaded(NotificationSettings settings) {

        if (listener != null) {
            listener.onSettingsLoaded(settings);
            listener.finishLoading();
        }
    }

    @Override
    public void saveSettings(NotificationType type, boolean isAllActive, int notifyByBackgroundAction, String disableCode) {

        final UserSession session = getSession();
        if (session != null) {

            // type must be non-null, because its code is read here.
            final String url = UrlBuilder
                    .buildSaveNotificationSettingUrl(session.getToken(), null, type.getType(), isAllActive, notifyByBackgroundAction, disableCode, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            if (listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-341280346051302L)), false);
            }

            JobRequest.fetchJob(url, this);
        }
    }

    @Override
    public void setListener(SettingsListener listener) {
        this.listener = listener;
    }
}
