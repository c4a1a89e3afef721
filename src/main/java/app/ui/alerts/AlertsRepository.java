/*
 * Loads and caches the alerts feed for the current user session. loadNotifications builds a home
 * URL from the session, a stored per-user value and device identifiers, then starts
 * HomeDataRequest with this object as callback. onHomeDataLoaded stores the raw response under a
 * per-user key and forwards the parsed data, and getNotifications later re-parses that cached
 * string. The stored tab value lives under a separate key. Results and errors reach the presenter
 * only after setPresenter.
 */
package app.ui.alerts;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.HomeDataRequest;
import app.response.HomeData;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.UrlBuilder;

public class AlertsRepository implements AlertsDataSource, HomeDataRequest.HomeDataCallback {

    private final Context context;
    private AlertsPresenter presenter;
    private final SecureCacheDatabase preferences;

    public AlertsRepository(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public HomeData getNotifications() {
        HomeData result = null;
        UserSession session = getCurrentUser();
        if (session != null) {
            String cached = preferences.readValue(
                    CacheKeys.notificationsKey(session.getId())
            );
            try {
                // A parse failure is swallowed and yields null, so callers treat a bad cache the
                // same as no cache.
                result = ResponseParser.parseHomeData(cached);
            } catch (HappyException ignored) {
            }
        }
        return result;
    }

    @Override
    public void loadNotifications() {
        UserSession session = getCurrentUser();
        if (session != null) {
            // The per-user stored value goes into the URL as the saved time. Without a session no
            // request is made and the presenter gets no callback.
            String savedTime = preferences.readUserValue(session.getId());
            String url = UrlBuilder.buildHomeUrl(
                    session.getImage(),
                    savedTime,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceModel(context)
            );
            HomeDataRequest.run(url, null, this);
        }
    }

    @Override
    public int loadBadgeCount() {
        int count;
        String saved = preferences.readValue(CacheKeys.badgeCountKey());
        try {
            // Integer.parseInt throws NumberFormatException on null or non-numeric text, so a
            // missing entry returns 1.
            count = Integer.parseInt(saved);
        } catch (NumberFormatException e) {
            count = 1;
        }
        return count;
    }

    @Override
    public void failureCall(HappyException exception) {
        // Errors are dropped while no presenter is set.
        if (presenter != null) {
            presenter.errorService(exception);
        }
    }

    @Override
    public void onHappyError(HappyException error) {
        failureCall(error);
    }

    @Override
    public void onHomeDataLoaded(HomeData response, Bundle reload, String rawData) {

        // Without a presenter the response is neither cached nor delivered. The raw data is cached
        // before forwarding so refreshFromModel can read it back.
        if (presenter != null) {
            UserSession session = getCurrentUser();
            if (session != null) {
                preferences.storeValue(
                        CacheKeys.notificationsKey(
                                session.getId()
                        ),
                        rawData
                );
            }
            presenter.onNotificationsLoaded(response);
        }
    }

    public UserSession getCurrentUser() {
        return UserSession.getInstance(context);
    }

    @Override
    public void setPresenter(AlertsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void saveBadgeCount(int tabCount) {
        // Written as a decimal string, which loadBadgeCount parses back.
        preferences.storeValue(CacheKeys.badgeCountKey(), String.valueOf(tabCount));
    }
}
