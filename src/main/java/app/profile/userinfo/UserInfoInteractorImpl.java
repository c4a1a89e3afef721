/*
 * Carries the user-info screen's server calls and cache reads for the presenter. Each request
 * method builds a URL from the session token, device id and app version, then hands it to a
 * request helper with this object as callback. The callbacks pass results to the presenter and
 * close its loading state. The settings callback also caches the raw JSON per user id, and
 * getStoredInfo later parses that JSON. setPresenter must be called first, or the callbacks drop
 * their results. Without a session, every request method does nothing.
 */
package app.profile.userinfo;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserInfoResponse;
import app.response.UserSession;

import java.util.ArrayList;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.util.ResponseParser;

import app.remote.calls.SettingsLoader;
import app.remote.calls.FormDetailRequest;
import app.remote.calls.UserListRequest;
import app.remote.calls.ListUsersRequest;

import app.storage.SecureCacheDatabase;
import app.storage.CacheKeys;

import app.prefs.ApiResponse;

public class UserInfoInteractorImpl implements UserInfoInteractor, UserListRequest.UserListCallback,
        ListUsersRequest.ListUsersCallback, SettingsLoader.SettingsCallback,
        FormDetailRequest.FormDetailCallback {

    private static final String TAG = StringDecoder.decode(-305842570892006L);

    private final Context context;

    private UserInfoPresenter presenter;

    /**
     * Per-user cache, written by onSettingsLoaded and read by getStoredInfo under the same
     * session-id key.
     */
    private final SecureCacheDatabase dataManager;

    public UserInfoInteractorImpl(Context context) {
        this.context = context;
        this.dataManager = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setPresenter(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getCurrent(context);
    }

    @Override
    public void sendValue(int id, int type, int idTypeUserInfo, String text, boolean isHidden) {
        // Every request needs the session token, so without a logged-in session the call is
        // dropped: no callback fires and no loading message is shown.
        final UserSession session = getUserData();
        if (session != null) {
            final String postvalue = UrlBuilder.saveUserInfoUrl(session.getToken(), id, type, idTypeUserInfo, text, isHidden, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (presenter != null) {
                // The loading message goes out before the request starts; the list callbacks and
                // failureCall end it through finishLoading.
                presenter.startLoading(StringUtils.translate(StringDecoder.decode(-305636412461798L)), false);
            }
            UserListRequest.fetchUserList(postvalue, this);
        }
    }

    @Override
    public void deleteUserInfo(int userInfoId) {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.deleteUserInfoUrl(session.getToken(), userInfoId, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (presenter != null) {
                presenter.startLoading(StringUtils.translate(StringDecoder.decode(-305670772200166L)), false);
            }
            ListUsersRequest.run(url, this);
        }
    }

    @Override
    public void updateUserInfo(UserInfo userInfo, String text) {
        UserSession session = getUserData();
        if (session != null) {
            // The info id is turned into a string by appending a decoded constant, and the text
            // goes into the URL as well as the bundle.
            final String url = UrlBuilder.userInfoFormUrl(session.getToken(), userInfo.getUserInfoId() + StringDecoder.decode(-305709426905830L), text, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // The bundle travels with the request and comes back in onFormDetailLoaded, which
            // needs the info and the text to choose between editing and verifying.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-305713721873126L), text);
            extras.putSerializable(StringDecoder.decode(-305735196709606L), userInfo);
            FormDetailRequest.fetchFormDetail(url, extras, this);
        }
    }

    @Override
    public UserInfoResponse getStoredInfo() {
        // Starts from an empty response, so callers get a non-null object when there is no session
        // or the cached JSON fails to parse.
        UserInfoResponse response = new UserInfoResponse();
        final UserSession session = getUserData();
        if (session != null) {
            String json = dataManager.readValue(CacheKeys.userInfoSettingsKey(session.getId()));
            try {
                // Parses what onSettingsLoaded cached for this user id.
                response = ResponseParser.parseUserInfoResponse(json);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-305464613769958L), StringDecoder.decode(-305589167821542L), e);
            }
        }
        return response;
    }

    @Override
    public void loadUserInfos() {
        final UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.userInfoSettingsUrl(session.getToken(), DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // The result arrives in onSettingsLoaded, which hands it to the presenter and caches
            // the JSON.
            SettingsLoader.loadSettings(url, this);
        }
    }

    @Override
    public void onFormDetailLoaded(ApiResponse response, Bundle bundle) {
        // A non-OK status or a missing presenter ends here without any presenter call.
        if (presenter != null && response.isStatusOk()) {
            UserInfo userInfo = (UserInfo) bundle.getSerializable(StringDecoder.decode(-305778146382566L));
            // TextUtils.isEmpty treats null as empty, so a missing or empty text asks the view for
            // input through onEditRequested; any other text means the info was verified.
            if (TextUtils.isEmpty(bundle.getString(StringDecoder.decode(-305821096055526L)))) {
                presenter.onEditRequested(userInfo);
            } else {
                presenter.onInfoVerified(userInfo);
            }
        }
    }

    @Override
    public void onUsersLoaded(ArrayList<UserInfo> userInfos) {
        // Both list callbacks do the same thing: they replace the displayed infos, then end the
        // loading state.
        if (presenter != null) {
            presenter.onInfosLoaded(userInfos);
            presenter.finishLoading();
        }
    }

    @Override
    public void onUserListUpdated(ArrayList<UserInfo> userInfos) {
        if (presenter != null) {
            presenter.onInfosLoaded(userInfos);
            presenter.finishLoading();
        }
    }

    @Override
    public void onSettingsLoaded(UserInfoResponse response, String json) {
        // The response is passed on and the JSON cached only while a presenter is attached; the
        // presenter uses the response to build its add menu.
        if (presenter != null) {
            presenter.setResponse(response);
            final UserSession session = getUserData();
            if (session != null) {
                // Cache the raw settings so they can be restored later by getStoredInfo()
                dataManager.storeValue(CacheKeys.userInfoSettingsKey(session.getId()), json);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Each failure reaches the presenter's errorService first, then the loading state closes.
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }
}
