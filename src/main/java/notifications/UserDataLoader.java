/*
 * Fetches working-hours status for the stored user session and forwards it to a ResultCallback.
 * fetchUserData stores the callback and then sends the request with this object as listener, so
 * onSuccess can pass the status on.
 */
package notifications;

import android.content.Context;
import android.os.Bundle;

import app.remote.hours.WorkingHoursRequest;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.WorkingHoursStatus;

import app.util.DeviceInfo;
import app.util.UrlBuilder;

public class UserDataLoader implements WorkingHoursRequest.WorkingHoursCallback {

    private final Context context;
    private ResultCallback callback;

    public UserDataLoader(Context context) {
        this.context = context;
    }

    public void fetchUserData(ResultCallback callback) {
        UserSession currentUser = getUserData();
        // Without a stored session nothing is sent and the given callback is never invoked.
        if (currentUser != null) {
            this.callback = callback;
            String url = UrlBuilder.buildUserInfoUrl(null, currentUser.getToken(),
                    DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceName(context));
            WorkingHoursRequest.send(url, null, this);
        }
    }

    @Override
    public void onSuccess(WorkingHoursStatus status, Bundle headers) {
        callback.onResult(status);
    }

    /**
     * Neither error path calls the ResultCallback, so a caller gets no reply when the request
     * fails.
     */
    @Override
    public void onError(HappyException exception) {
        // Handle silently
    }

    @Override
    public void failureCall(HappyException exception) {
        // Handle silently
    }

    public UserSession getUserData() {
        return UserSession.load(context);
    }
}
