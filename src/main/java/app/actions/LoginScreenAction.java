package app.actions;

import app.login.AuthManager;
import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Starts authentication only when the URL is present and its domain is allowed; otherwise the menu
 * closes.
 */
public class LoginScreenAction implements ActionHandler {
    // abre pantalla de login
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId) {
        // crea el gestor de autenticación si la URL y el dominio son válidos
        if (AppUtils.containsUrl(actionRequest.getUrl()) && AppUtils.isEmailDomainAllowed(actionRequest.getUrl(), config.getDomains()))
            new AuthManager(view.getRepository(), session, config.getClientApi(), "login");
        else view.dismiss();
    }
}
