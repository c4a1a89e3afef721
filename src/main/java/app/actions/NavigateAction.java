/*
 * Menu action with no condition: every call opens the view's configuration display for the
 * request, using the client id taken from the config rather than the clientId argument.
 */
package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;

public class NavigateAction implements ActionHandler {
    // navega a otra opción del menú
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    ) {
        // abre configuración asociada
        view.showConfig(actionRequest, config.getClientId());
    }
}
