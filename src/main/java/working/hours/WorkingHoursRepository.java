/*
 * Loads working-hours status from the network and keeps its config as JSON in the secure cache.
 * loadConfig builds the URL from the session's company id and the device id and token, tells the
 * listener that loading has started, and sends the request with itself as the callback. On success
 * and on both error paths it reports to the listener and then calls finishLoading. getConfig and
 * saveConfig use a cache key derived from the current user's id.
 */
package working.hours;

import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import app.base.BaseCallback;
import app.request.WorkingHoursRequest;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class WorkingHoursRepository implements WorkingHoursModel, WorkingHoursRequest.WorkingHoursCallback, BaseCallback {

    private final Context context;
    private WorkingHoursListener listener;
    private final SecureCacheDatabase store;

    public WorkingHoursRepository(Context context) {
        this.context = context;
        this.store = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setListener(WorkingHoursListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadConfig() {
        final UserSession userSession = getUserData();
        // Without a session no request is sent, no loading is started, and the listener gets no
        // callback.
        if (userSession != null) {
            // The URL is built with a null token.
            final String token = null;
            final String companyHash = userSession.getCompanyId();
            final String instanceId = DeviceInfo.getDeviceId(context);
            final String timeHash = DeviceInfo.getDeviceToken(context);
            final String URL = UrlBuilder.workingHoursUrl(token, companyHash, instanceId, timeHash);

            if (listener != null) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-336019011113702L)), false);
            }

            // Results come back through onWorkingHoursLoaded, or through onRequestError or
            // failureCall on error.
            WorkingHoursRequest.fetch(URL, null, this);
        }
    }

    @Override
    public void onRequestError(HappyException error) {
        // Both error callbacks share one path to the listener.
        failureCall(error);
    }

    @Override
    public void onWorkingHoursLoaded(WorkingHoursStatus response, Bundle bundle) {
        // If no listener is set, the response is dropped and nothing reaches the cache.
        if (listener != null) {
            listener.onDataLoaded(response);
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (listener != null) {
            listener.errorService(error);
            listener.finishLoading();
        }
    }

    @Override
    public WorkingHoursConfig getConfig() {
        // Assumes a session exists; if nothing is stored under the key, the JSON is null and Gson
        // returns a null config.
        final String json = store.readValue(CacheKeys.workingHoursConfigKey(getUserData().getId()));
        return new Gson().fromJson(json, WorkingHoursConfig.class);
    }

    @Override
    public void saveConfig(WorkingHoursConfig config) {
        // Overwrites any previous config stored for this user.
        store.storeValue(CacheKeys.workingHoursConfigKey(getUserData().getId()), new Gson().toJson(config));
    }

    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }
}
