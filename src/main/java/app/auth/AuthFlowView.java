/*
 * Callbacks through which the auth presenter reports numeric errors, login success (coworker id
 * and raw access token), session saving, loading steps and cached user info.
 */
package app.auth;

import app.session.AuthSession;
import app.session.UserInfo;
import app.view.BaseView;

public interface AuthFlowView extends BaseView {

  void showError(int errorType);

  void onLoginSuccess(String sub, String lastResponse);

  void saveSession(AuthSession session);

  void showLoading(int step);

  void showUserInfo(UserInfo user);

}
