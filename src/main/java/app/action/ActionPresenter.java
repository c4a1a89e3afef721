/*
 * Presenter that turns the dialog's three user actions into network requests and passes their
 * results back to the attached ActionView. Each submit method reads the current UserSession and
 * builds a URL from its token, the given id, the device id and the app version name. It then
 * starts a request with this presenter as the callback. The comment request also sends a Bundle
 * with the item id and the user id, and on success the cached record keyed by those two values is
 * deleted before the view is told to finish.
 */
package app.action;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.requests.AttendanceRequest;
import app.requests.ScheduleDetailRequest;
import app.requests.ShiftDetailRequest;
import app.response.MeetingRoomInfo;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

public class ActionPresenter implements ActionPresenting, ShiftDetailRequest.ShiftDetailCallback, ScheduleDetailRequest.ScheduleDetailCallback, AttendanceRequest.AttendanceCallback {

    /**
     * Kept for the session lookup and for the device id and version name read on every submit.
     */
    private final Context context;

    private final SecureCacheDatabase storage;

    /**
     * Set after construction through setView; every callback checks it for null, so results that
     * arrive with no view attached are dropped.
     */
    private ActionView view;

    public ActionPresenter(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setView(ActionView view) {

        this.view = view;
    }

    @Override
    public void onLoaded(ApiResponse response, Bundle extras) {
        if (view != null) {
            if (response.isStatusOk()) {
                // The cache record is removed before finishWithResult, so the result is only
                // returned once the local entry for that item and user is gone.
                storage.deleteRecord(CacheKeys.key(extras.getString(StringDecoder.decode(-405356963140326L)), extras.getString(StringDecoder.decode(-405391322878694L))));
                view.finishWithResult();
            }
        }
    }

    private UserSession currentUser() {
        return UserSession.getInstance(context);
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.errorService(error);
        }
    }

    @Override
    public void onHappyError(HappyException error) {
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void onLoaded(ApiResponse response) {
        if (view != null) {
            if (response.isStatusOk()) {
                view.dismissOnSuccess();
            }
        }
    }

    @Override
    public void onLoaded(MeetingRoomInfo item) {
        if (view != null) {
            view.showData(item);
        }
    }

    @Override
    public void submitAction(String itemId) {
        UserSession user = currentUser();
        // With no session, no request is made and no callback ever reaches the view.
        if (user != null) {
            String url = UrlBuilder.buildActionUrl(user.getToken(), itemId, DeviceInfo.getDeviceId(context), DeviceInfo.getVersionName(context));

            ShiftDetailRequest.load(url, this);
        }
    }

    @Override
    public void submitVote(String extraId) {
        UserSession user = currentUser();
        if (user != null) {
            String url = UrlBuilder.buildVoteUrl(user.getToken(), extraId, DeviceInfo.getDeviceId(context), DeviceInfo.getVersionName(context));

            AttendanceRequest.load(url, this);
        }
    }

    @Override
    public void submitWithComment(String itemId, String comment) {
        UserSession user = currentUser();
        if (user != null) {
            String url = UrlBuilder.buildCommentUrl(user.getToken(), itemId, comment, DeviceInfo.getDeviceId(context), DeviceInfo.getVersionName(context));

            Bundle extras = new Bundle();

            // The item id and user id travel with the request and come back in onLoaded(response,
            // extras) to build the cache key.
            extras.putString(StringDecoder.decode(-405271063794406L), itemId);

            extras.putString(StringDecoder.decode(-405322603401958L), user.getId());

            ScheduleDetailRequest.load(url, extras, this);
        }
    }
}
