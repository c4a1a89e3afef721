/*
 * Declares the single callback that each numbered action runs, given the login presenter, the
 * login configuration, the current session and the request.
 */
package actions;

import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import com.valtevel.woworker.ui.login.login.LoginPresenter;

public interface ActionHandler {
    void handle(LoginPresenter sessionManager, LoginConfig loginConfig, UserSession userSession, ActionRequest request);
}
