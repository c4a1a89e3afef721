package openid;

import app.session.AuthSession;
import app.session.UserInfo;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;

/**
 * The screen that hosts an OpenID sign-in: it starts the flow for a session, receives the
 * provider's answer and closes with a result code.
 */
public interface OpenIdAuthHandler {

    void startOpenIdSession(AuthSession session);

    /** The provider's answer to the authorization request, with the service that sent it. */
    void handleAuthorizationResponse(AuthorizationResponse authorizationResponse,
                                     AuthorizationException error,
                                     AuthorizationService service);

    void showOpenIdUserInfo(UserInfo userInfo);

    void showLoading();

    void hideLoading();

    /**
     * RESULT_CANCELED when the session is missing or invalid, or the host is not a
     * ComponentActivity; otherwise the browser's result code when it returns no data.
     */
    void finishWithCode(int resultCode);

    void failWithError(AuthorizationException error);

    void closeScreen();
}
