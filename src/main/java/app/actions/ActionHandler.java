package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;

// interfaz común para todas las acciones del menú
public interface ActionHandler {
    // ejecuta una acción específica del menú
    void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    );
}
