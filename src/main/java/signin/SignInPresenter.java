/*
 * Runs Google sign-in for an activity-backed SignInView and trades the resulting tokens for an app
 * access token. The constructor builds a client that asks for email and a server auth code.
 * Depending on loginType, it then signs in (silently when an account is remembered, otherwise
 * through an intent) or signs out. LoginTokenCall replies through onTokenReceived or failureCall,
 * and a rejection or a failure signs out again.
 */
package signin;

import android.content.Intent;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.remote.calls.LoginTokenCall;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

public class SignInPresenter implements LoginTokenCall.LoginTokenListener {
  private static final String logTag = StringDecoder.decode(-476786564240102L);

  private String serverClientId;
  /**
   * Stays null when serverClientId is empty.
   */
  GoogleSignInClient signInClient;
  private final SignInView view;
  private final String loginType;

  public static final String sessionKey = StringDecoder.decode(-476859578684134L);
  public final static String tokenKey = StringDecoder.decode(-476885348487910L);

  public SignInPresenter(SignInView view, String serverClientId, String loginType) {
    this.view = view;
    this.serverClientId = serverClientId;
    this.loginType = loginType;

    // With no server client id no client is built; loading ends and a translated message is shown
    // instead.
    if(!TextUtils.isEmpty(serverClientId)) {

      GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
              .requestEmail()
              .requestServerAuthCode(this.serverClientId)
              .build();

      signInClient = GoogleSignIn.getClient(view.getContext(), gso);

      // Only the login type equal to a fixed constant signs in here; any other type signs out.
      if(loginType.equals(StringDecoder.decode(-476477326594790L))) {
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(view.getContext());
        if(account != null) {
          signInSilently();
        } else {
          startSignInIntent();
        }
      } else {
        resetSignIn();
      }
    } else {
      view.hideLoading();
      view.showMessage(StringUtils.translate(StringDecoder.decode(-476503096398566L)));
    }
  }

  private void signInSilently() {
    // The listener is tied to the activity, so it is removed if the activity stops before the task
    // completes.
    signInClient.silentSignIn()
            .addOnCompleteListener(view.getContext(), view::onSilentSignIn);
  }

  private void handleSignInResult(ActivityResult result)  {
    Intent data = result.getData();
    // A cancelled or empty result has no intent data; the view then only ends loading, as on a
    // cancelled sign-in.
    if(data != null) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      if(view != null) {
        view.onSignInResult(task);
      }
    } else if(view != null) {
      view.hideLoading();
    }
  }

  private void startSignInIntent() {
    // The view's context must be a BaseActivity; the result comes back to handleSignInResult.
    Intent signInIntent = signInClient.getSignInIntent();
    ((BaseActivity) view.getContext()).launchForResult(signInIntent, this::handleSignInResult);
  }

  private void resetSignIn() {
    // Signing out only logs that it finished; the task's outcome is not checked.
    signInClient.signOut()
            .addOnCompleteListener(view.getContext(), SignInPresenter::logSignInResult);
  }

  @Override
  public void onTokenReceived(AccessToken accessToken) {
    // Only a non-null token with status 1 counts as success, and its id and access token go to the
    // view in that order.
    if (accessToken != null && accessToken.getStatus() == 1) {
      view.onTokenReady(accessToken.getId(), accessToken.getAccessToken());
    } else {
      view.hideLoading();
      resetSignIn();
    }
  }

  public void requestAccessToken(String token, String serverToken) {
    // Combines both tokens with the device id and name; LoginTokenCall answers through
    // onTokenReceived or failureCall.
    String tokenUrl = UrlBuilder.buildTokenUrl(
            token,
            serverToken,
            DeviceInfo.getDeviceId(view.getContext()),
            DeviceInfo.getDeviceName(view.getContext()));

    LoginTokenCall.send(tokenUrl, this);
  }

  @Override
  public void failureCall(HappyException ex) {
    // A failed token call ends loading, shows a translated message and signs out.
    view.hideLoading();
    view.showMessage(StringUtils.translate(StringDecoder.decode(-476576110842598L)));
    resetSignIn();
  }

  /**
   * Ignores the task and logs fixed text.
   */
  private static void logSignInResult(Task task) {
    Logger.log(StringDecoder.decode(-476649125286630L), StringDecoder.decode(-476722139730662L));
  }
}
