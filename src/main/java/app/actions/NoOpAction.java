/*
 * Menu action whose only effect is dismissing the menu view; the config, session, flag, request
 * and client id are all ignored.
 */
package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;

public class NoOpAction implements ActionHandler {
    // cierra el menú sin ejecutar lógica adicional
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    ) {
        // Dismissal is unconditional, so nothing else runs.
        view.dismiss();
    }
}
