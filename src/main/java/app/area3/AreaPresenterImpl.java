/*
 * Presenter that turns area actions into remote requests and feeds the results back to an attached
 * GroupPresenter view. getArea, createArea, updateArea and uploadFile each read the UserSession
 * first and do nothing without one. They then pass session and device data to a URL builder or
 * UploadTask, with this class as the callback. Create and update show a loading indicator that
 * their success callback or failureCall ends. Session data is persisted in SecureCacheDatabase,
 * and getArea combines a cache read with a remote refresh.
 */
package app.area3;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import events.UploadEvent;
import com.google.gson.Gson;
import app.response.UserProfile;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.upload.UploadTask;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.remote.calls.ConfirmActionRequest;
import app.remote.calls.CompanyAreaLoader;
import app.remote.calls.UserProfileLoader;

class AreaPresenterImpl implements AreaPresenter, UserProfileLoader.ItemCallback, ConfirmActionRequest.ConfirmActionCallback,
                                   CompanyAreaLoader.CompanyAreaCallback, UploadTask.UploadListener {

    private static final String TAG = StringDecoder.decode(-240679327077094L);
    private final Context context;
    private final SecureCacheDatabase prefs;
    /**
     * Set only by attachView; onItem, onUploadFinished and uploadFile use it without a null check,
     * so it must be attached before those run.
     */
    private GroupPresenter view;

    public AreaPresenterImpl(Context context) {
        this.context = context;
        prefs = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(GroupPresenter view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void saveUserData(UserSession userSession) {
        // The stored value is the session's Gson JSON with a fixed prefix and suffix added, not
        // bare JSON, under a key derived from the session id.
        Gson mapper = new Gson();
        String value = mapper.toJson(userSession);
        prefs.storeValue(CacheKeys.userKey(userSession.getId()), StringDecoder.decode(-240245535380198L) + value + StringDecoder.decode(-240348614595302L));
    }

    /**
     * Returns whatever the cache holds right away and also starts a network load whose result
     * arrives later in onItem. Without a session it skips both and returns the freshly built
     * UserProfile. A parse failure is logged and leaves that fresh profile in place; a null
     * profile or one with an empty id becomes null, so callers must handle null.
     */
    @Override
    public UserProfile getArea(String areaId) {
        UserProfile userProfile = new UserProfile();
        UserSession user = getUserData();
        if (user != null) {
            String jsonArea = prefs.readValue(CacheKeys.areaKey(areaId));
            try {
                userProfile = ResponseParser.parseUserProfile(jsonArea);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-240430218973926L), StringDecoder.decode(-240533298189030L), e);
            }
            if (userProfile == null || TextUtils.isEmpty(userProfile.getId())) {
                userProfile = null;
            }
            // The remote request is sent even when the cache gave a usable profile, so the view
            // can get a second update through onItem and setStatus.
            String url = UrlBuilder.buildAreaUrl(areaId, user.getSessionId(),
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            UserProfileLoader.load(url, this);
        }
        return userProfile;
    }

    /**
     * Arguments go by position into buildCreateAreaUrl in a different order from their declaration
     * (text first, name near the end), and the names here differ from the interface's, so match
     * callers by position. Success arrives in onCompanyArea and failure in failureCall, and both
     * end the loading indicator started here.
     */
    @Override
    public void createArea(String name, String text, String iconImageName, String iconImageUrl, String headerImageName, int authorId, int parentId, int viewType) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildCreateAreaUrl(user.getSessionId(), text, iconImageName, headerImageName, iconImageUrl, authorId, parentId, viewType, name, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-240357204529894L)), false);
            }
            CompanyAreaLoader.load(url, this);
        }
    }

    /**
     * Sends a confirm-action request built from the session id, area id and user id; onConfirmed
     * opens the members screen, failureCall reports the error, and both end the loading indicator.
     */
    @Override
    public void updateArea(String areaId) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildUpdateAreaUrl(user.getSessionId(), areaId, user.getId(), DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.startLoading(StringUtils.localize(StringDecoder.decode(-240391564268262L)), false);
            }
            ConfirmActionRequest.run(url, null, this);
        }
    }

    /**
     * The view's activity is handed to UploadTask along with the Uri, a fixed decoded string and
     * fileType; that type comes back on the UploadEvent, where onUploadFinished uses it to pick a
     * view method.
     */
    @Override
    public void uploadFile(Uri uri, String fileType) {
        UserSession user = getUserData();
        if (user != null) {
            new UploadTask(view.getActivity(), this, user.getSessionId(), DeviceInfo.getDeviceId(context)).execute(uri, StringDecoder.decode(-240580542829286L), fileType);
        }
    }

    /**
     * Events without a result or URL are ignored. One fixed type sends the URL to updateHeader, a
     * second sends it to setHeader, and any other type does nothing.
     */
    @Override
    public void onUploadFinished(UploadEvent event) {
        if (event.getResult() != null && event.getResult().getUrl() != null) {
            if (event.getType().equals(StringDecoder.decode(-240606312633062L))) {
                view.updateHeader(event.getResult().getUrl());
            } else if (event.getType().equals(StringDecoder.decode(-240644967338726L))) {
                view.setHeader(event.getResult().getUrl());
            }
        }
    }

    @Override
    public void onUploadProgress(long totalBytes) {

    }

    /**
     * Error callback: reports the exception and ends the loading indicator; when no view is
     * attached the error is dropped.
     */
    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    /**
     * Result of the UserProfileLoader request started in getArea; profiles without an id are not
     * passed to the view.
     */
    @Override
    public void onItem(UserProfile item, String itemId) {
        if (item != null && !TextUtils.isEmpty(item.getId())) {
            view.setStatus(item);
        }
    }

    @Override
    public void onConfirmed(Bundle data) {
        if (view != null) {
            view.openMembers();
            view.finishLoading();
        }
    }

    @Override
    public void onCompanyArea(CompanyArea item) {
        if (view != null) {
            view.onAreaUpdated(item);
            view.finishLoading();
        }
    }
}
