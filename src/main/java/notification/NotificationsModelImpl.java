/*
 * Fetches notification pages from the server and caches a content hash for each page in
 * SecureCacheDatabase. Each request first reads the UserSession and is skipped silently when there
 * is none; request URLs carry the session token, the device language and the app version. Delete,
 * action and filter requests all end in onLoadResult, which stores the new hash and passes the
 * response to the presenter's onDataReady. loadNotifications returns cached data at once and
 * starts a fetch; its result calls onUpdateData only when the hash has changed. Results that
 * arrive before setPresenter are dropped.
 */
package notification;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.request.ListLoader;
import app.remote.calls.FetchNotificationsRequest;
import app.remote.calls.PageDetailRequest;
import app.remote.calls.PagedDetailRequest;
import app.response.NotificationsResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import lifecycle.LifecycleRegistry;

import strings.StringDecoder;

public class NotificationsModelImpl implements NotificationsModel, FetchNotificationsRequest.FetchNotificationsCallback, PagedDetailRequest.PagedDetailCallback, PageDetailRequest.PageDetailCallback, ListLoader.ListCallback {

    /**
     * The presenter that receives results; each callback checks it for null.
     */
    private NotificationsPresenter view;

    private final Context context;
    private final SecureCacheDatabase storage;

    public NotificationsModelImpl(Context context) {
        this.context = context;

        storage = SecureCacheDatabase.getInstance(context);
    }

    /**
     * finishLoading runs even when response is null; the data is delivered only for a non-null
     * response, and the hash is saved only when a session also exists.
     */
    private void onLoadResult(NotificationsResponse response, int pageId, String hash) {
        if (view != null) {
            view.finishLoading();

            if (response != null) {
                UserSession u = getUserData();
                if (u != null) {
                    storage.storeValue(CacheKeys.pageHashKey(u.getId(), pageId), hash);
                }

                view.onDataReady(response);
            }
        }
    }

    @Override
    public void requestDelete(int pageId) {
        UserSession u = getUserData();
        if (u != null) {
            PagedDetailRequest.fetchPagedDetail(UrlBuilder.getDeleteUrl(u.getToken(), DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context)), pageId, this);
        }
    }

    @Override
    public void requestAction(String[] ids, boolean deleted, int pageId) {
        UserSession u = getUserData();
        if (u != null) {
            PageDetailRequest.fetchPageDetail(UrlBuilder.getActionUrl(u.getToken(), ids, deleted, DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context)), pageId, this);
        }
    }

    @Override
    public NotificationsResponse loadNotifications(int pageId) {
        // Returns the cached response for this page, or null if there is none, while the network
        // fetch runs; the caller gets fresh data later through the presenter.
        NotificationsResponse response = null;
        UserSession u = getUserData();
        if (u != null) {
            response = storage.getSurveyData(u.getId(), pageId);
            String url = UrlBuilder.getNotificationsUrl(u.getToken(), pageId, DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));
            Bundle args = new Bundle();
            // The page id travels in the args Bundle so that onNotificationsLoaded can tell which
            // page the result belongs to.
            args.putInt(StringDecoder.decode(-350437216326374L), pageId);
            FetchNotificationsRequest.run(url, args, this);
        }

        return response;
    }

    @Override
    public void requestFilter(String id, boolean marked, int pageId) {
        UserSession u = getUserData();
        if (u != null) {
            ListLoader.load(UrlBuilder.getFilterUrl(u.getToken(), id, marked, DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context)), pageId, this);
        }
    }

    @Override
    public void saveLastId(String id) {
        UserSession u = getUserData();

        if (u != null) {
            storage.storeValue(CacheKeys.lastIdKey(u.getId()), id);
            // Runs only after the id is stored, and only when a session exists.
            LifecycleRegistry.notifyPaused();
        }
    }

    /**
     * This failure only stops the loading indicator; unlike onNotificationsFailed, it shows no
     * error.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onNotificationsLoaded(NotificationsResponse response, String hash, Bundle args) {
        UserSession u = getUserData();
        // Reads back the page id that loadNotifications put into args.
        int pageId = args.getInt(StringDecoder.decode(-350458691162854L));

        // Without a session nothing happens here, not even finishLoading.
        if (u != null) {
            String old = storage.readValue(CacheKeys.pageHashKey(u.getId(), pageId));

            if (view != null) {
                // If the stored hash equals the new one, no update is sent. If they differ and the
                // response is non-null, the new hash is saved before onUpdateData, so a later
                // fetch with the same hash is skipped. onRefresh and finishLoading run in both
                // cases.
                if (!hash.equals(old)) {
                    if (response != null) {
                        storage.storeValue(CacheKeys.pageHashKey(u.getId(), pageId), hash);
                        view.onUpdateData(response);
                    }
                }

                view.onRefresh();
                view.finishLoading();
            }
        }
    }

    @Override
    public void onNotificationsFailed(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public void onListLoaded(NotificationsResponse response, String hash, int pageId) {
        onLoadResult(response, pageId, hash);
    }

    @Override
    public void setPresenter(NotificationsPresenter view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void onPagedDetailLoaded(NotificationsResponse response, String hash, int pageId) {
        onLoadResult(response, pageId, hash);
    }

    @Override
    public void onPageDetailLoaded(NotificationsResponse response, String hash, int pageId) {
        onLoadResult(response, pageId, hash);
    }
}
