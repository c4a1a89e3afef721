package app.auth;

import android.net.Uri;

import androidx.annotation.NonNull;

import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.c_2;
import net.openid.appauth.f_2;
import net.openid.appauth.g_2;
import net.openid.appauth.p_2;

/**
 * Storage and network operations for the auth flow; results go back to the presenter set by
 * attachView.
 */
public interface AuthRepository {

  void performAuthorization(@NonNull f_2 request, @NonNull g_2 client);

  void handleRedirect(Uri redirectUri);

  void fetchUserInfo(@NonNull String key);

  void fetchServiceConfig(@NonNull String key);

  void saveAuthValue(String value);

  void requestData(String requiredFields, @NonNull String token);

  /**
   * An empty stateKey is saved under a fixed default key.
   */
  void saveAuthState(c_2 authState, @NonNull String stateKey);

  /**
   * Must be called before results can reach a presenter; otherwise they are dropped.
   */
  void attachView(@NonNull AuthPresenter presenter);

  void performTokenExchange(p_2 request, ClientAuthentication clientAuthentication, g_2 service);
}
