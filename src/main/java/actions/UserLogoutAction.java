/*
 * Runs a user logout by building an auth manager in logout mode with the presenter, the session
 * and the client API. This happens only for a request value that contains a URL in an allowed
 * email domain.
 */
package actions;

import com.valtevel.woworker.utils.AppUtils;

import app.login.AuthManager;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import com.valtevel.woworker.ui.login.login.LoginPresenter;

public class UserLogoutAction implements ActionHandler {


    @Override
    public void handle(LoginPresenter sessionManager, LoginConfig loginConfig, UserSession userSession, ActionRequest request) {
        if (AppUtils.containsUrl(request.getValue()) && AppUtils.isEmailDomainAllowed(request.getValue(), loginConfig.getDomains())) {
            new AuthManager(sessionManager, userSession, loginConfig.getClientApi(), "logout");
        }
    }
}
