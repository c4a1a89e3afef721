/*
 * Sends a DELETE-style call through Deleter to a URL built from the current user's token, the
 * given method and type, and the device id and app version. It sends nothing when no user session
 * exists. It acts as its own callback, and failures are ignored.
 */
package app.session;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import app.request.Deleter;

import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.storage.SecureCacheDatabase;

import app.base.BaseCallback;

/**
 * Send a simple and customizable request
 */

public class RequestSender implements BaseCallback {

    private final Context context;
    /**
     * Initialized at construction but not read by the methods shown here; the session comes from
     * UserSession.getCurrent.
     */
    private final SecureCacheDatabase session;

    public RequestSender(Context context) {
        this.context = context;
        this.session = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Send a request with custom parameters
     */
    public void sendRequest(String method, String type) {

        UserSession user = getSession();

        // A null session means no user is logged in, so no request is made.
        if (user != null) {
            Deleter.delete(UrlBuilder.buildRequestUrl(
                    user.getToken(),
                    method,
                    type,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            ), this);
        }

    }

    /**
     * Return logged user
     */
    public UserSession getSession() {
        return UserSession.getCurrent(context);
    }

    @Override
    public void failureCall(HappyException ex) {
        // Do nothing
    }

}
