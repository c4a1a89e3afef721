/*
 * Drives the login screen through three flows chosen in resume. A redirect flow (mode 1) first
 * fetches discovery configuration. A cached user info lookup runs under MODE_PASSWORD, and
 * MODE_SOCIAL restores a cached AuthState, refreshing its token when needed. Repository callbacks
 * come back into onTokenResponse, onAuthStateReady and onUserLoaded, which read flowMode and
 * session to choose between finishing login from the access token payload and first requesting the
 * session's required fields. If restoreState has not run before resume, requestCode stays -1 and
 * the social flow runs with the default key.
 */
package app.auth;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.utils.AppUtils;

import app.response.CoworkerIdentity;
import app.session.AuthSession;
import app.session.UserInfo;
import strings.StringDecoder;
import app.util.Logger;

import java.util.Objects;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

public class AuthFlowPresenter implements AuthPresenter {

  private AuthState authState;
  private final AuthFlowView view;
  private final AuthRepository repository;

  private String stateKey;
  /**
   * Holds 1, MODE_PASSWORD or MODE_SOCIAL. The start methods set it, and the token and user
   * callbacks read it to decide how login finishes.
   */
  private int flowMode;
  private final int MODE_PASSWORD = 2;
  private final int MODE_SOCIAL = 3;

  /**
   * Stays -1 until restoreState reads it. resume treats every value other than 1 or 2, including
   * -1, as the social flow.
   */
  private int requestCode = -1;

  /**
   * Only restoreState sets this. While it is null, startLogin shows error 1 and
   * onRegistrationComplete skips saving.
   */
  private AuthSession session;

  public AuthFlowPresenter(AuthFlowView view) {
    this.view = view;
    // Default storage key for the AuthState and the cached user info; restoreState may replace it.
    this.stateKey = StringDecoder.decode(-485690031444710L);

    repository = new AuthRepositoryImpl(view.getContext());
    repository.attachView(this);
  }

  @Override
  public void resume() {
    if (this.requestCode == 1) {
      startLogin();
    } else if (this.requestCode == 2) {

      startPasswordLogin(stateKey);
    } else {
      startSocialLogin(stateKey);
    }
  }

  @Override
  public void onAuthResponse(@NonNull AuthorizationResponse response, @Nullable AuthorizationException error) {
    // Builds a fresh AuthState from the authorization result or error and persists it under
    // stateKey, replacing the one the presenter held.
    authState = new AuthState(response, error);
    repository.saveAuthState(authState, stateKey);
  }

  @Override
  public void restoreState(@NonNull Bundle savedState) {
    // Missing entries fall back to -1 for the request code and to a fixed default for the key, and
    // session becomes null when absent.
    requestCode = savedState.getInt(StringDecoder.decode(-485694326412006L), -1);
    session = (AuthSession) savedState.getSerializable(StringDecoder.decode(-485715801248486L));
    stateKey = savedState.getString(StringDecoder.decode(-485784520725222L), StringDecoder.decode(-485818880463590L));
  }

  @Override
  public void onRegistrationComplete(AuthorizationServiceConfiguration response) {
    // The discovery result from startLogin's redirect fetch is attached to the session and handed
    // to the view to save.
    if (session != null) {
      session.setEndSessionResponse(response);
      view.saveSession(session);
    }
  }

  @Override
  public void onTokenResponse(TokenResponse tokenResponse) {

    Logger.info(StringDecoder.decode(-485823175430886L), StringDecoder.decode(-485857535169254L));
    // A response without an access token is shown as error 4 and changes no state.
    if (tokenResponse.accessToken != null) {

      // Merges the new tokens into authState first, so the updated state is saved before either
      // branch below runs.
      updateAuthState(tokenResponse);

      // With no required fields, login finishes straight from the token's payload. Otherwise the
      // token is kept on the session and those fields are fetched, continuing in onUserLoaded.
      if (session == null || session.getRequiredFields().isEmpty()) {
        // The redirect flow also saves the user's email and shows error 3 when no id is found. The
        // social flow passes the id through even when it is null, and any other mode stops here.
        if (flowMode == 1) {
          session.setTokenResponse(tokenResponse);
          CoworkerIdentity data = AppUtils.decodeEncodedPayload(
              tokenResponse.accessToken);
          String coworkerId = firstNonEmpty(data);
          if (coworkerId != null) {
            repository.saveAuthValue(session.getUserInfo().getEmail());
            view.onLoginSuccess(coworkerId, tokenResponse.accessToken);
          } else {
            view.showError(3);
          }
        } else if (flowMode == MODE_SOCIAL) {
          view.onLoginSuccess(
              firstNonEmpty(AppUtils.decodeEncodedPayload(tokenResponse.accessToken)), tokenResponse.accessToken);
        }
      } else {
        session.setTokenResponse(tokenResponse);
        repository.requestData(session.getRequiredFields(), tokenResponse.accessToken);
      }
    } else {
      view.showError(4);
    }
  }

  // First Non Empty content
  private String firstNonEmpty(CoworkerIdentity coworker) {
    // Employee number wins over sub, and TextUtils.isEmpty treats null and "" alike. So
    // employeeNumber "" with sub "abc" returns "abc", and when both are empty the result is null.
    if (!TextUtils.isEmpty(coworker.getEmployeeNumber())) {
      return coworker.getEmployeeNumber();
    } else if (!TextUtils.isEmpty(coworker.getSub())) {
      return coworker.getSub();
    } else {
      return null;
    }
  }

  @Override
  public void onUserLoaded(@NonNull CoworkerIdentity coworkerIdentity) {

    if (flowMode == 1) {
      String coworkerId = firstNonEmpty(coworkerIdentity);
      if (coworkerId != null) {
        repository.saveAuthValue(session.getUserInfo().getEmail());
        // Uses the token that setTokenResponse stored on the session before requestData was
        // issued.
        view.onLoginSuccess(coworkerId, session.getLastResponse().accessToken);
      } else {
        view.showError(3);
      }
    } else if (flowMode == MODE_SOCIAL) {
      String coworkerId = firstNonEmpty(coworkerIdentity);
      view.onLoginSuccess(coworkerId, session.getLastResponse().accessToken);
    }
  }

  @Override
  public void onAuthStateReady(AuthState config) {

    authState = config;
    // An expired token is refreshed through the repository, and the result comes back via
    // onTokenResponse.
    if (config.getNeedsTokenRefresh()) {

      AuthorizationService client = new AuthorizationService(view.getContext());

      ClientAuthentication clientAuth = null;
      TokenRequest request = null;
      // If either call throws, request stays null, so error 2 is shown and no exchange starts.
      try {
        clientAuth = config.getClientAuthentication();
        request = config.createTokenRefreshRequest();
      } catch (Exception e) {
        onFailure();
      }
      if (clientAuth != null && request != null) {
        repository.performTokenExchange(request, clientAuth, client);
      }
    } else {
      // Just check what is configured to request
      if (session == null || session.getRequiredFields().isEmpty()) {
        // The token is still valid, so this follows the same split as onTokenResponse but without
        // the mode checks and without saving the email.
        CoworkerIdentity payload = AppUtils.decodeEncodedPayload(Objects.requireNonNull(config.getAccessToken()));
        String coworkerId = firstNonEmpty(payload);
        view.onLoginSuccess(coworkerId, config.getAccessToken());
      } else {
        // Do specific requests:
        session.setTokenResponse(config.getLastTokenResponse());
        repository.requestData(session.getRequiredFields(), config.getAccessToken());
      }
    }
  }

  public void startLogin() {
    // Needs a restored session, whose redirect URI is used for discovery; the answer arrives in
    // onRegistrationComplete.
    flowMode = 1;
    if (!Objects.isNull(session)) {
      repository.handleRedirect(session.getRedirectUri());
    } else {
      view.showError(1);
    }
  }

  public void startPasswordLogin(String key) {
    flowMode = MODE_PASSWORD;
    // Looks up the cached user info under key, and the result reaches the view through onUserInfo.
    repository.fetchUserInfo(key);
  }

  public void startSocialLogin(String key) {
    flowMode = MODE_SOCIAL;
    // Loads the stored AuthState and continues in onAuthStateReady, or in onFailure if parsing
    // fails.
    repository.fetchServiceConfig(key);
  }

  public void updateAuthState(TokenResponse response) {

    // Does nothing until onAuthResponse or onAuthStateReady has set authState.
    if (this.authState != null) {
      this.authState.update(response, null);
      repository.saveAuthState(authState, stateKey);
    }
  }

  @Override
  public void showStep(int step) {
    view.showLoading(step);
  }

  @Override
  public void performAuthorization(
      @NonNull AuthorizationResponse request,
      @NonNull AuthorizationService client) {
    // Exchanges the authorization code. The answer comes back through onTokenResponse, or through
    // showStep(1) when no response arrives.
    repository.performAuthorization(request, client);
  }

  @Override
  public void onFailure() {
    view.showError(2);
  }

  @Override
  public void onUserInfo(@NonNull UserInfo user) {
    view.showUserInfo(user);
  }

}
