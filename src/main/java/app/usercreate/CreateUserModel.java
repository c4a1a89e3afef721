/*
 * Sends the create-users request and reads cached login settings for the signed-in user, reporting
 * back to a CreateUserView. submitUsers builds the request URL from the session token, the answers
 * and device data. It then hands the URL to CreateUsersService with this model as the callback,
 * and the service later calls onSuccess or onError, both of which end loading on the view.
 * attachView must run before submitUsers, because submitUsers uses the view without a null check.
 */
package app.usercreate;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LoginConfig;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class CreateUserModel implements CreateUserModelContract, CreateUsersService.CreateUsersCallback {

    private final Context context;
    private final SecureCacheDatabase dataService;
    private CreateUserView view;

    public CreateUserModel(Context context) {
        this.context = context;
        this.dataService = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void submitUsers(int selectedAreaId, CreateUserAnswers answers) {
        view.showMessage(StringUtils.getText("LOADING"));
        final UserSession userData = getUserData();
        // With no session, no request is sent and the view gets no further callback after the
        // loading message.
        if (userData != null) {
            final String url = UrlBuilder.createUsersUrl(
                    userData.getToken(),
                    answers.getAreaId(),
                    selectedAreaId,
                    answers.getUsers(),
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getDeviceVersion(context)
            );
            CreateUsersService.createUsers(url, this);
        }
    }

    @Override
    public int getPendingCount() {
        final UserSession userData = getUserData();
        if (userData != null) {
            // The login config is cached per user id as a JSON string; a parse failure is logged
            // and treated like a missing config.
            final String resultStr = dataService.readValue(CacheKeys.getLoginConfigKey(userData.getId()));
            LoginConfig loginConfig = null;
            try {
                loginConfig = ResponseParser.parseLoginConfig(resultStr);
            } catch (HappyException e) {
                Logger.error("INVITE_USER", "json parse", e);
            }
            if (loginConfig != null) {
                return loginConfig.getTypeLogin();
            }
        }
        // 0 comes back when there is no session or no parsable config, and also when typeLogin
        // itself is 0; the presenter treats 0 as no area.
        return 0;
    }

    @Override
    public void onError(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.showServiceError(e);
        }
    }

    @Override
    public void onSuccess() {
        if (view != null) {
            view.finishLoading();
            view.onSuccess();
        }
    }

    /**
     * Only logged; the view is not notified.
     */
    @Override
    public void failureCall(HappyException e) {
        Logger.error("FAIL", e.getMessage(), e);
    }

    @Override
    public void attachView(CreateUserView view) {
        this.view = view;
    }

    public UserSession getUserData() {
        return UserSession.getCurrent(context);
    }
}
