/*
 * Lists what the user-info screen's presenter must answer: user actions from the view, results
 * passed on by the interactor (infos loaded, verified, edit requested, settings response, errors)
 * and loading-state messages.
 */
package app.profile.userinfo;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserInfoResponse;

import java.util.ArrayList;

public interface UserInfoPresenter {
    void addActionButton();

    void openLog();

    void onValueChanged(UserInfo info, String value);

    void onOptionSelected(BaseData data, UserInfo info);

    void onInfosLoaded(ArrayList<UserInfo> infos);

    void onInfoVerified(UserInfo info);

    void onInfoClicked(UserInfo info);

    void initPresenter();

    void onItemClicked(int position);

    /**
     * Receives the settings response that limits which info types can be added.
     */
    void setResponse(UserInfoResponse response);

    void errorService(HappyException e);

    void onEditRequested(UserInfo info);

    void finishLoading();

    void updateInfo(String text, UserInfo info);

    void startLoading(String message, boolean cancelable);
}
