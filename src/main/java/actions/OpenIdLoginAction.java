/*
 * Decides whether to open the OpenID login screen for a request. When it does, it starts that
 * activity from the presenter's context, with a type extra of 2 and the session's user id. The
 * decision rests on the request value and on two flags of the login configuration.
 */
package actions;

import android.content.Intent;

import com.valtevel.woworker.ui.login.open_id.OpenIDLoginActivity;
import com.valtevel.woworker.utils.AppUtils;

import app.request.ActionRequest;
import app.response.LoginConfig;
import app.response.UserSession;
import com.valtevel.woworker.ui.login.login.LoginPresenter;

public class OpenIdLoginAction implements ActionHandler {



    @Override
    public void handle(LoginPresenter sessionManager, LoginConfig loginConfig, UserSession userSession, ActionRequest request) {


        if (shouldOpenLogin(loginConfig, request)) {
            Intent openIdIntent = new Intent(sessionManager.getContext(), OpenIDLoginActivity.class);
            openIdIntent.putExtra("type", 2);
            openIdIntent.putExtra("user_id", userSession.getId());
            sessionManager.getContext().startActivity(openIdIntent);
        }
    }

    /**
     * Returns true at once for a value that has a URL and an allowed domain. Every other case
     * falls back to the configuration check. For example, a value without a URL on an unregistered
     * account still opens the login.
     */
    private boolean shouldOpenLogin(LoginConfig loginConfig, ActionRequest request){
        boolean shouldOpenLogin = false;

        if (AppUtils.containsUrl(request.getValue())) {
            if (AppUtils.isEmailDomainAllowed(request.getValue(), loginConfig.getDomains()))  {
                shouldOpenLogin = true;
            } else {
                shouldOpenLogin = isSessionInvalid(loginConfig);
            }
        } else {
            shouldOpenLogin = isSessionInvalid(loginConfig);
        }

        return shouldOpenLogin;
    }

    /**
     * True when the configuration is not registered or its login is external; either one alone is
     * enough.
     */
    private boolean isSessionInvalid(LoginConfig loginConfig){
        return !loginConfig.isRegistered() || loginConfig.isLoginExternal();
    }
}
