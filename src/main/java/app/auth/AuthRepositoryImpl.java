/*
 * Backs the login presenter with AppAuth calls, a local cache database and the API client. The
 * class itself is the callback for token requests, discovery fetches and API calls, and it
 * forwards each result to the attached presenter. Results that arrive before attachView are
 * dropped by the null checks. The AuthState is stored as JSON under an auth key, and user data
 * under a user key, both built by CacheKeys.
 */
package app.auth;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ApiClient;
import app.response.CoworkerIdentity;
import app.session.UserInfo;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.Logger;

import net.openid.appauth.AuthorizationException;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;

import com.google.gson.Gson;

public class AuthRepositoryImpl implements AuthRepository, AuthorizationService.TokenResponseCallback, AuthorizationServiceConfiguration.RetrieveConfigurationCallback, ApiClient.ApiCallback {

  /**
   * Set by attachView and null until then; every callback checks it before forwarding.
   */
  @Nullable
  private AuthPresenter view;

  private SecureCacheDatabase storage;

  public AuthRepositoryImpl(Context context) {
    this.storage = SecureCacheDatabase.getInstance(context);
  }

  @Override
  public void attachView(@NonNull AuthPresenter presenter) {
    this.view = presenter;
  }

  @Override
  public void onSuccess(Object result) {
    if (view != null) {
      // The cast holds because requestData asks ApiClient for a CoworkerIdentity.
      view.onUserLoaded((CoworkerIdentity) result);
    }
  }

  @Override
  public void performAuthorization(@NonNull AuthorizationResponse request, @NonNull AuthorizationService service) {
    // Turns the authorization code into a token request, and this class receives the answer in
    // onTokenRequestCompleted.
    service.performTokenRequest(request.createTokenExchangeRequest(), this);
  }

  @Override
  public void fetchUserInfo(@NonNull String key) {
    if (hasView()) {
      // Reads the user JSON cached under key and parses it into UserInfo for the presenter.
      String userCache = storage.readValue(CacheKeys.userKey(key));

      UserInfo user = new Gson().fromJson(userCache, UserInfo.class);
      view.onUserInfo(user);
    }
  }

  @Override
  public void fetchServiceConfig(@NonNull String key) {
    if (hasView()) {
      // A record under a fixed auth key takes priority and is deleted once read, so it is used
      // only once; after that, reads fall back to the entry for key.
      String configCache = storage.readValue(CacheKeys.authKey(StringDecoder.decode(-485410858570470L)));
      if (TextUtils.isEmpty(configCache)) {
        configCache = storage.readValue(CacheKeys.authKey(key));
      } else {
        storage.deleteRecord(CacheKeys.authKey(StringDecoder.decode(-485432333406950L)));
      }

      AuthState config = null;
      try {
        // A parse failure is logged and reported as a failure, and the return keeps
        // onAuthStateReady from running.
        config = AuthState.jsonDeserialize(configCache);
      } catch (Exception e) {
        Logger.error(StringDecoder.decode(-485453808243430L), StringDecoder.decode(-485483873014502L), e);
        view.onFailure();
        return;
      }
      view.onAuthStateReady(config);
    }
  }

  @Override
  public void onTokenRequestCompleted(@Nullable TokenResponse tokenResponse, @Nullable AuthorizationException error) {

    if (hasView()) {
      // The AuthorizationException is not inspected; a missing response just shows loading step 1.
      if (tokenResponse != null) {
        view.onTokenResponse(tokenResponse);
      } else {
        view.showStep(1);
      }
    }
  }

  @Override
  public void failureCall(HappyException exception) {
    if (view != null) {
      view.onFailure();
    }
  }

  @Override
  public void onFetchConfigurationCompleted(@Nullable AuthorizationServiceConfiguration response,
      @Nullable AuthorizationException error) {

    if (hasView()) {
      if (response != null) {
        view.onRegistrationComplete(response);
      } else {
        view.showStep(1);
      }
    }
  }

  @Override
  public void saveAuthState(@NonNull AuthState authState, @NonNull String stateKey) {
    String key = StringDecoder.decode(-485367908897510L);
    // An empty stateKey falls back to a fixed key, so the state is still stored.
    if (!TextUtils.isEmpty(stateKey)) {
      key = stateKey;
    }
    storage.storeValue(CacheKeys.authKey(key), authState.jsonSerializeString());
  }

  private boolean hasView() {
    return view != null;
  }

  @Override
  public void handleRedirect(Uri redirectUri) {
    // Runs discovery from the given URI; the result or error arrives in
    // onFetchConfigurationCompleted.
    AuthorizationServiceConfiguration.fetchFromIssuer(redirectUri, this);
  }

  @Override
  public void saveAuthValue(String value) {
    storage.storeValue(CacheKeys.userKey(StringDecoder.decode(-485389383733990L)), value);
  }

  @Override
  public void requestData(String requiredFields, String token) {

    // Sends the token after a fixed prefix, and the reply comes to onSuccess or failureCall.
    ApiClient.request(requiredFields,
        StringDecoder.decode(-485655671706342L) + token,
        CoworkerIdentity.class,
        this);
  }

  @Override
  public void performTokenExchange(TokenRequest request, ClientAuthentication clientAuthentication, AuthorizationService service) {

    // Used for refresh requests that carry client authentication; the result arrives in
    // onTokenRequestCompleted, the same as the code exchange.
    service.performTokenRequest(request, clientAuthentication, this);
  }

}
