/*
 * Menu action that asks the view to reload its data; the config, session, exists flag, request and
 * client id are all ignored.
 */
package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;

public class ResetAction implements ActionHandler {
    // solicita a la vista que recargue sus datos
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    ) {
        view.refreshData();
    }
}
