/*
 * Performs the network side of the notification settings screen. Each request method loads the
 * stored UserSession and builds a URL from the session id, device id and app version. It then asks
 * the presenter to show a non-cancelable loading message and sends the call with itself as the
 * callback. All three success callbacks pass the returned NotificationSettings to
 * presenter.onSettingsLoaded and then end loading, while failures go to errorService and then
 * finishLoading. setPresenter must run before any request for messages and results to reach the
 * screen.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Context;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.FetchSummaryCall;
import app.remote.calls.JobRequest;
import app.remote.calls.LoadProfileCall;
import app.response.NotificationSettings;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

class SettingsNotificationsInteractor implements NotificationSettingsModel,
        LoadProfileCall.LoadProfileListener, JobRequest.JobCallback, FetchSummaryCall.FetchSummaryListener {

    private final Context context;
    private final SecureCacheDatabase preferences;
    /**
     * Set after construction through setPresenter; loading messages and callbacks that arrive
     * while it is null are dropped.
     */
    private SettingsNotificationsPresenter presenter;

    public SettingsNotificationsInteractor(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setPresenter(SettingsNotificationsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadSettings(boolean fromRequest) {
        UserSession session = getSession();
        // Without a stored session, no request is sent and no loading is shown, so the screen
        // keeps its current state.
        if (session != null) {
            String url = UrlBuilder.buildProfileUrl(session.getSessionId(),
                    null, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (presenter != null) {
                presenter.startLoading(StringUtils.translate(strings.StringDecoder.decode(-318641573434086L)), false);
            }
            LoadProfileCall.send(url, this);
        }
    }

    @Override
    public void updateTimeRange(String dateFrom, String dateTo) {
        UserSession session = getSession();
        if (session != null) {
            // Null from and to values pass through unchanged; the activity sends nulls when the
            // time-range switch is turned off.
            String url = UrlBuilder.buildSummaryUrl(session.getSessionId(),
                    dateFrom, dateTo, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (presenter != null) {
                presenter.startLoading(StringUtils.translate(strings.StringDecoder.decode(-318710292910822L)), false);
            }
            FetchSummaryCall.send(url, this);
        }
    }

    @Override
    public void updateNotificationType(NotificationType notificationType, boolean enabled,
                                       int muted, String area, String expiration) {
        UserSession session = getSession();
        if (session != null) {
            // The area may be null, which the activity uses for the all-push type; enabled, muted
            // and expiration come straight from the caller.
            String url = UrlBuilder.buildNotificationUrl(session.getSessionId(), area, notificationType.getType(), enabled,
                    muted, expiration, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (presenter != null) {
                presenter.startLoading(StringUtils.translate(strings.StringDecoder.decode(-318675933172454L)), false);
            }
            JobRequest.fetchJob(url, this);
        }
    }

    @Override
    public void onJobLoaded(NotificationSettings notificationSettings) {
        if (presenter != null) {
            presenter.onSettingsLoaded(notificationSettings);
            presenter.finishLoading();
        }
    }

    @Override
    public void onProfileLoaded(NotificationSettings notificationSettings) {
        if (presenter != null) {
            presenter.onSettingsLoaded(notificationSettings);
            presenter.finishLoading();
        }
    }

    @Override
    public void onSummaryLoaded(NotificationSettings notificationSettings) {
        if (presenter != null) {
            presenter.onSettingsLoaded(notificationSettings);
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (presenter != null) {
            // The error reaches the screen before loading ends, so the progress dialog is
            // dismissed after the error is handled.
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    public UserSession getSession() {
        // Called at the start of each request, so every request uses whatever session is stored at
        // that moment.
        return UserSession.load(context);
    }

}
