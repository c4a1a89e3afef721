package actions;

import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import app.session2.SessionManager;

/**
 * One handler per action id, run with the current session and login configuration.
 */
public interface ActionHandler {
    void handle(SessionManager sessionManager, LoginConfig loginConfig, UserSession userSession, ActionRequest request);
}
