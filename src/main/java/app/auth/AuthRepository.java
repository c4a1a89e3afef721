/*
 * Data side of the login flow: AppAuth token requests and discovery, the cached user info and the
 * serialized AuthState, and the API call for extra user fields. Results go back to the presenter
 * given to attachView.
 */
package app.auth;

import android.net.Uri;

import androidx.annotation.NonNull;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.TokenRequest;

public interface AuthRepository {

  void performAuthorization(@NonNull AuthorizationResponse request, @NonNull AuthorizationService client);

  void handleRedirect(Uri redirectUri);

  void fetchUserInfo(@NonNull String key);

  void fetchServiceConfig(@NonNull String key);

  void saveAuthValue(String value);

  /**
   * requiredFields is forwarded to the API client, and token is sent along with the request.
   */
  void requestData(String requiredFields, @NonNull String token);

  void saveAuthState(AuthState authState, @NonNull String stateKey);

  void attachView(@NonNull AuthPresenter presenter);

  void performTokenExchange(TokenRequest request, ClientAuthentication clientAuthentication, AuthorizationService service);
}
