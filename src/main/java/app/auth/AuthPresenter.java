package app.auth;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.response.CoworkerIdentity;
import app.session.UserInfo;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.c_2;
import net.openid.appauth.f_2;
import net.openid.appauth.g_2;
import net.openid.appauth.h_2;
import net.openid.appauth.q_2;

/**
 * Receives auth flow events from the repository and the screen, and restores its state across
 * recreation.
 */
public interface AuthPresenter {

  void resume();

  void onAuthResponse(f_2 response, @Nullable AuthorizationException error);

  /**
   * Sets the request code, session and state key that resume() uses to pick a flow.
   */
  void restoreState(@NonNull Bundle savedState);

  /**
   * Step 1 is requested when an authorization or token response comes back empty.
   */
  void showStep(int step);

  void performAuthorization(@NonNull f_2 request, @NonNull g_2 client);

  void onFailure();

  void onRegistrationComplete(h_2 response);

  void onTokenResponse(q_2 response);

  void onUserInfo(@NonNull UserInfo user);

  void onUserLoaded(@NonNull CoworkerIdentity coworkerIdentity);

  void onAuthStateReady(c_2 config);
}
