/*
 * Declares the data side of the user-info screen: session access, saving, deleting and updating
 * infos, loading settings and reading the cached ones.
 */
package app.profile.userinfo;

import com.valtevel.woworker.beans.UserInfo;

import app.response.UserInfoResponse;
import app.response.UserSession;

public interface UserInfoInteractor {
    void setPresenter(UserInfoPresenter presenter);

    UserSession getUserData();

    void sendValue(int id, int type, int idTypeUserInfo, String text, boolean isHidden);

    void deleteUserInfo(int id);

    void updateUserInfo(UserInfo userInfo, String text);

    UserInfoResponse getStoredInfo();

    void loadUserInfos();
}
