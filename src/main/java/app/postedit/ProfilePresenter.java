/*
 * Sends profile actions to the server and routes the answers back to an attached ProfileView. Each
 * API method reads the session fresh from the context and returns silently when there is none.
 * Otherwise it builds an endpoint from the session token, device id and app version, and fires a
 * request with this object as its callback. Answers come back through onItem, onFavoriteRemoved,
 * onUploadFinished or failureCall, which leave the UI alone while no view is attached, so
 * attachView has to run before answers arrive. Successful profile responses are also cached as raw
 * text per user.
 */
package app.postedit;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.upload.UploadTask;
import app.upload.UploadTask.UploadListener;

import app.response.UserProfile;
import app.response.UserSession;

import events.UploadEvent;

import app.remote.calls.ProfileUpdateRequest;
import app.remote.calls.ProfileUpdateRequest.ItemDetailCallback;
import app.remote.calls.RemoveFavoriteCall;
import app.remote.calls.RemoveFavoriteCall.RemoveFavoriteListener;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

public class ProfilePresenter implements ProfileModel, UploadListener, ItemDetailCallback
        , RemoveFavoriteListener {

    private final Context context;
    private final SecureCacheDatabase cacheDatabase;
    /**
     * Null until attachView; uploadPhoto reads it without a check, so it needs a view attached
     * first.
     */
    private ProfileView view;

    public ProfilePresenter(Context context) {
        this.context = context;
        this.cacheDatabase = SecureCacheDatabase.getInstance(context);
    }

    /* ***************************************************************
     * Action responses
     * ***************************************************************
     */

    @Override
    public void onFavoriteRemoved(Bundle bundle) {
        if (view != null) {
            view.finishLoading();
            // Reloads the profile so the outcome of the field change shows.
            view.refreshProfile();
        }
    }

    @Override
    public void onItem(UserProfile item, String rawBody) {
        if (view != null) {
            view.finishLoading();
            // Only a non-null item with status 1 is cached and displayed; any other status just
            // stops loading. The raw response body, not the parsed object, is stored under the
            // user's key.
            if (item != null && item.getStatus() == 1) {
                cacheDatabase.storeValue(CacheKeys.forUser(item.getId()), rawBody);
                view.showEmployee(item);
            }
        }
    }

    @Override
    public void onUploadFinished(UploadEvent event) {
        // The message is shown only when the response, its message and the view are all present.
        if (event.getResponse() != null && event.getResponse().getMessage() != null
                && view != null) {
            view.showText(event.getResponse().getMessage());
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) view.finishLoading();
    }

    /* ***************************************************************
     * To API
     * ***************************************************************
     */

    @Override
    public void updateEmployee(String employeeId, String action, String interactiveName) {
        UserSession userData = getUserData();
        if (userData == null) return;

        // Only the id, action and interactive name fill their slots; the other slots are passed as
        // null.
        String endPoint = UrlBuilder.buildUpdateUrl(userData.getToken()
                , employeeId
                , null
                , null
                , action
                , null
                , interactiveName
                , DeviceInfo.getDeviceId(context)
                , DeviceInfo.getAppVersion(context)
        );
        // The view gets its message before the request goes out, and the request is sent whether
        // or not a view is attached.
        if (view != null) view.showError(
                StringUtils.sanitize(StringDecoder.decode(-264941597332198L)));
        ProfileUpdateRequest.load(endPoint, this);
    }

    @Override
    public void updateField(String employeeId, int action) {
        UserSession userData = getUserData();
        if (userData == null) return;

        String token = userData.getToken();
        String deviceId = DeviceInfo.getDeviceId(context);
        String appVersion = DeviceInfo.getAppVersion(context);

        String endpoint = UrlBuilder.buildFieldUrl(token, employeeId, action, deviceId, appVersion);

        if (view != null) view.showError(
                StringUtils.sanitize(StringDecoder.decode(-264975957070566L)));
        // Its answer arrives in onFavoriteRemoved or failureCall.
        RemoveFavoriteCall.send(endpoint, null, this);
    }

    /*
     * Upload the selected image
     */
    @Override
    public void uploadPhoto(Uri uri) {
        UserSession userData = getUserData();
        if (userData == null) return;

        UploadTask uploadTask = new UploadTask(view.getActivity()
                , this
                , userData.getToken()
                , DeviceInfo.getDeviceId(context));
        // The task receives the image uri plus two fixed decoded strings; the server message comes
        // back through onUploadFinished.
        uploadTask.execute(uri
                , StringDecoder.decode(-264877172822758L)
                , StringDecoder.decode(-264902942626534L));
    }

    /* ***************************************************************
     * Dependency injection
     * ***************************************************************
     */

    @Override
    public void attachView(ProfileView profileView) {
        this.view = profileView;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }

    @Override
    public void onUploadProgress(long progress) {
    }
}
