/*
 * Menu action that installs a SignInPresenter, built from the view's surveys and the config's
 * client API, as the view's callback when the request URL passes both AppUtils checks; otherwise
 * the menu is dismissed.
 */
package app.actions;

import app.sidemenu.MenuView;
import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import com.valtevel.woworker.utils.AppUtils;
import signin.SignInPresenter;

/**
 * The && short-circuits, so the allowed-domain check against the config's domains runs only after
 * containsUrl has accepted the URL.
 */
public class LoginRedirectAction implements ActionHandler {
    // redirige al flujo de login genérico
    @Override
    public void handle(
            MenuView view,
            LoginConfig config,
            UserSession session,
            boolean exists,
            ActionRequest actionRequest,
            String clientId
    ) {
        // valida dominio y redirige al componente de login
        if (AppUtils.containsUrl(actionRequest.getUrl()) && AppUtils.isEmailDomainAllowed(actionRequest.getUrl(), config.getDomains()))
            view.setCallback(new SignInPresenter(view.getSurveys(), config.getClientApi(), "login"));
        else view.dismiss();
    }
}
