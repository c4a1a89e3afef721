/*
 * Contract between the auth screen, its repository and the presenter. The screen calls resume,
 * restoreState and onAuthResponse. The repository calls back with token responses, discovery
 * configuration, cached user info, loaded coworker data, a restored AuthState or a failure.
 */
package app.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.response.CoworkerIdentity;
import app.session.UserInfo;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenResponse;

public interface AuthPresenter {

  void resume();

  void onAuthResponse(AuthorizationResponse response, @Nullable AuthorizationException error);

  void restoreState(@NonNull Bundle savedState);

  /**
   * The repository calls this with step 1 when a token or discovery request returns no response.
   */
  void showStep(int step);

  void performAuthorization(@NonNull AuthorizationResponse request, @NonNull AuthorizationService client);

  void onFailure();

  void onRegistrationComplete(AuthorizationServiceConfiguration response);

  void onTokenResponse(TokenResponse response);

  void onUserInfo(@NonNull UserInfo user);

  void onUserLoaded(@NonNull CoworkerIdentity coworkerIdentity);

  void onAuthStateReady(AuthState config);
}
