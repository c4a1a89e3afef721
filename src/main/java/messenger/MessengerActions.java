/*
 * Operations the presenter asks of the interactor: session and token storage, login and profile
 * requests, notification fetches, push token registration, flags kept in preferences, and
 * attaching the MainView that receives callbacks.
 */
package messenger;

import app.request.ActionRequest;

import app.response.UserSession;

public interface MessengerActions {

    boolean isIntentConsumed();

    boolean isFingerprintEnabled();

    void submitRequest(ActionRequest request, int type);

    void clearSession();

    void loginWithStoredCredentials();

    UserSession updateUserToken(UserSession session, String token);

    UserSession getUserData();

    boolean shouldCleanCache();

    void requestBiometricLogin(boolean biometric);

    void refreshToken();

    boolean isLoginRequested();

    void registerFcmToken();

    void saveUserId(String id);

    void logout();

    void requestUpdateCache(boolean cache);

    boolean isTokenSent();

    void cancelPending();

    void setLoginRequested(boolean value);

    void attachView(MainView view);
}
