package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import app.session.AuthSession;
import com.valtevel.woworker.utils.AppUtils;

/**
 * Sends the submit request when the domain rules or the registration state allow it.
 */
public class SubmitAction implements ActionHandler {

    // determina si el envío puede continuar
    private boolean canProceed(LoginConfig config) {
        // Allowed when the user is not registered or logs in externally.
        return !config.isRegistered() || config.isLoginExternal();
    }

    // aplica la lógica de validación de dominio o redirección
    private boolean canSubmit(LoginConfig config, ActionRequest actionRequest) {
        // With a URL present, an allowed domain is enough; either way the registration check still
        // applies as a fallback.
        return AppUtils.containsUrl(actionRequest.getUrl()) ? AppUtils.isEmailDomainAllowed(actionRequest.getUrl(), config.getDomains()) || canProceed(config) : canProceed(config);
    }

    // ejecuta el envío o cierra el menú si las condiciones no se cumplen
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    ) {
        // evalúa las condiciones y construye la petición
        if (canSubmit(config, actionRequest)) {
            // The request is built from the login settings in config, together with the clientId
            // argument.
            view.startOpenIdLogin(new AuthSession(config.getClientApi(), config.getClientId(), config.getLoginHost(), config.getLoginRedirect(), config.getLoginUserInfo(), clientId));
        } else {
            view.dismiss();
        }
    }
}
