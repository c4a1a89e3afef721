/*
 * Menu action that branches on the exists flag: when it is true the request is shown through the
 * view's plain display, otherwise the menu is dismissed.
 */
package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;

public class ConditionalNavigationAction implements ActionHandler {
    // redirige según existencia de usuario
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    ) {
        // navega o cierra según condición
        if (exists) {
            // The client id passed here comes from the config, not from the clientId argument.
            view.showPlain(actionRequest, config.getClientId());
        } else {
            view.dismiss();
        }
    }
}
