/*
 * Handles a logout action by creating a sign-in presenter in logout mode. This happens only when
 * the request value contains a URL whose email domain is in the configured list.
 */
package actions;

import com.valtevel.woworker.utils.AppUtils;

import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import com.valtevel.woworker.ui.login.login.LoginPresenter;

import signin.SignInPresenter;

public class LogoutAction implements ActionHandler {
    @Override
    public void handle(LoginPresenter sessionManager, LoginConfig loginConfig, UserSession userSession, ActionRequest request) {
        // Both checks read the same request value, and if either fails the action does nothing.
        if (AppUtils.containsUrl(request.getValue()) && AppUtils.isEmailDomainAllowed(request.getValue(), loginConfig.getDomains())) {
            new SignInPresenter(sessionManager, loginConfig.getClientApi(), "logout");
        }
    }
}
