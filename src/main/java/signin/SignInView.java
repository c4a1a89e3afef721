/*
 * A sign-in screen backed by an Activity, which SignInPresenter uses for the client, for intents
 * and as the listener scope.
 */
package signin;

import android.app.Activity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;

public interface SignInView {
  Activity getContext();

  /**
   * Gets the token's id first and its access token second, as SignInPresenter.onTokenReceived
   * passes them.
   */
  void onTokenReady(String serverAuthCode, String idToken);

  void onSignInResult(Task<GoogleSignInAccount> task);

  void onSilentSignIn(Task<GoogleSignInAccount> task);

  void showMessage(String message);

  void hideLoading();
}
