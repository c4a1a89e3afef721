/*
 * Performs the messenger screen's network calls and storage, then reports the results to an
 * attached MainView. URLs are built with UrlBuilder from the stored session's token plus the app
 * version and language, and they run through request classes that call back into this object.
 * Session data, push tokens, cached JSON and timestamps go to SecureCacheDatabase, while flags
 * such as do_login are kept in EncryptedPrefs. Each callback checks the view for null, so results
 * that arrive before attachView are dropped, and operations that need a stored session do nothing
 * when there is none.
 */
package messenger;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import app.request.ActionRequest;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.prefs.EncryptedPrefs;
import app.remote.calls.ActionCompleter;
import app.remote.calls.PublicLoginRequest;
import app.remote.calls.FetchNotificationsRequest;
import app.remote.calls.BiometricLoginRequest;
import app.response.HomeData;
import app.response.NotificationsResponse;
import app.response.UserSession;
import app.session2.SessionManager;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class MessengerInteractor implements MessengerActions,
        BiometricLoginRequest.BiometricLoginCallback,
        FetchNotificationsRequest.FetchNotificationsCallback,
        ActionCompleter.ActionCallback,
        PublicLoginRequest.PublicLoginCallback {

    private final SecureCacheDatabase storage;
    private final SessionManager serviceClient;
    private final Context context;

    /**
     * Kept in memory only, so a new interactor starts at false until onActionDone runs.
     */
    private boolean tokenSent = false;
    /**
     * Null until attachView is called; each callback checks it before reporting.
     */
    private MainView view;

    public MessengerInteractor(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(context);
        // The cast requires the context to be a BaseActivity.
        serviceClient = new SessionManager((BaseActivity) context);
    }

    /**
     * Splits the stored value on '-'; StringTokenizer skips empty pieces, so "a--b" gives [a, b],
     * and a null or empty value gives an empty list.
     */
    private ArrayList<String> getStoredTokens() {
        ArrayList<String> tokens = new ArrayList<>();
        String stored = storage.readValue(CacheKeys.tokenListKey());
        if (!TextUtils.isEmpty(stored)) {
            StringTokenizer st = new StringTokenizer(stored, "-");
            while (st.hasMoreTokens()) {
                tokens.add(st.nextToken());
            }
        }
        return tokens;
    }

    private void onFcmTokenReceived(UserSession user, Task<String> task) {
        // A failed token fetch is only logged, and nothing is sent or stored.
        if (!task.isSuccessful()) {
            Log.w("MainMessengerInteractor", "Fetching FCM registration token failed", task.getException());
            return;
        }

        String token = task.getResult();
        String userId = user.getId();

        String prevToken = storage.readValue(
                CacheKeys.currentPushTokenKey(userId));
        String oldToken = storage.readValue(CacheKeys.oldPushTokenKey(userId));
        if (oldToken == null) oldToken = "";

        // prevToken is the token the server is told to replace. If the new token differs from the
        // stored one, for example current A, old Z and new B, the request sends A to B, or Z to B
        // when no current token is stored. If the new token equals the stored one, A stays current
        // and Z is sent as the previous token.
        if (!token.equals(prevToken)) {
            if (prevToken == null) prevToken = oldToken;
        } else {
            token = prevToken;
            prevToken = oldToken;
        }

        // True whenever any value is stored under PUSH_ENABLED.
        boolean isPrivate = storage.readValue("PUSH_ENABLED") != null;

        String url = UrlBuilder.pushTokenUrl(user.getToken(),
                prevToken,
                token,
                isPrivate,
                getStoredTokens(),
                DeviceInfo.getAppVersion(context),
                DeviceInfo.getLanguage(context));

        // The token pair travels with the request and comes back in onActionDone, which stores it
        // as the new current and old tokens.
        Bundle result = new Bundle();
        result.putString("current_token", token);
        result.putString("old_token", prevToken);
        ActionCompleter.performAction(url, result, this);
    }

    @Override
    public void onPublicLoginError(HappyException e, Bundle extras) {
        if (view != null) {
            // A connection failure also reports a token result with a null session, which makes
            // the presenter dispatch LOGIN_COMPLETED; any other failure is reported as an
            // AuthorizationException. Loading finishes in both cases.
            if (e instanceof ConnectionServiceException) {
                view.onUserTokenReady(null, "", "");
                view.errorService(e);
            } else {
                view.errorService(new AuthorizationException());
            }
            view.finishLoading();
        }
    }

    @Override
    public boolean isFingerprintEnabled() {
        UserSession user = getUserData();
        // Stored per user id; false when no session is stored.
        if (user != null) {
            return EncryptedPrefs.getBoolean(context,
                    "USE_FINGERPRINT_" + user.getId());
        }
        return false;
    }

    @Override
    public void submitRequest(ActionRequest rq, int op) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.actionUrl(user.getToken(),
                    rq.getKey(),
                    rq.getValue(),
                    op,
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getLanguage(context));
            // Sent as a public-login request, so the reply arrives in onPublicLoginLoaded or
            // onPublicLoginError.
            executeRequest(url);
        }
    }

    @Override
    public void clearSession() {
        // Unlike logout, which clears all storage and the stored client credentials, this only
        // rewrites rows and resets the entries counter.
        storage.rewriteRows();
        EncryptedPrefs.putInt(context, "entries", 0);
    }

    @Override
    public void loginWithStoredCredentials() {
        UserSession user = getUserData();
        if (user != null) {
            // Credentials are keyed by user id, so id 42 reads user_mail42 and user_pass42.
            String email = EncryptedPrefs.getString(context,
                    "user_mail" + user.getId());
            String pass = EncryptedPrefs.getString(context,
                    "user_pass" + user.getId());
            String url = UrlBuilder.loginUrl(user.getToken(),
                    email,
                    pass,
                    null,
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getLanguage(context));
            executeRequest(url);
        }
    }

    @Override
    public void onHappyError(HappyException exception) {
        // Records the last profile request as one hour (3,600,000 ms) before now, then reports a
        // null user, which the presenter still counts as loaded.
        String ts = String.valueOf(System.currentTimeMillis() - 3600000L);
        UserSession user = getUserData();
        if (user != null) {
            storage.storeValue(CacheKeys.lastProfileRequestKey(user.getId()), ts);
        }
        if (view != null) {
            view.onUserLoaded(null, false);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public UserSession updateUserToken(UserSession user, String token) {
        // The token is stored under the refreshed session's id, and onPublicLoginLoaded reads it
        // back for comparison.
        UserSession updated = UserSession.refresh(storage, user);
        storage.storeValue(CacheKeys.userTokenKey(updated.getId()), token);
        return updated;
    }

    @Override
    public boolean shouldCleanCache() {
        // Passes the stored cache version to ServerExperiments, and its answer decides whether the
        // presenter runs its cache check.
        return ServerExperiments.getInstace(context)
                .getCleanCache(storage.readValue(CacheKeys.cacheVersionKey()));
    }

    @Override
    public void requestBiometricLogin(boolean biometric) {
        UserSession user = getUserData();
        if (user != null) {
            // The request time is recorded before sending; onHappyError overwrites it if the
            // request fails.
            storage.storeValue(CacheKeys.lastProfileRequestKey(user.getId()),
                    String.valueOf(System.currentTimeMillis()));

            // Two values go into the URL: the session token and a per-user value read from
            // storage.
            String userToken = storage.readUserValue(user.getId());
            String url = UrlBuilder.profileUrl(user.getToken(),
                    userToken,
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getLanguage(context));

            Bundle params = new Bundle();
            // Carried through the request so onBiometricLoginLoaded can tell a biometric login from a normal
            // one.
            params.putBoolean("biometric", biometric);
            BiometricLoginRequest.run(url, params, this);
        }
    }

    @Override
    public void onBiometricLoginLoaded(HomeData user, Bundle extras, String rawJson) {
        if (view != null) {
            // getBoolean returns false when the key is absent.
            boolean biometric = extras.getBoolean("biometric");
            view.onUserLoaded(user, biometric);
            UserSession current = getUserData();
            if (current != null) {
                // The raw JSON is cached under the current session's id after the view has been
                // told about the user.
                storage.storeValue(CacheKeys.profileJsonKey(current.getId()), rawJson);
            }
        }
    }

    @Override
    public void registerFcmToken() {
        UserSession user = getUserData();
        // Needs a stored session and the do_login flag; the session read here is the one used when
        // the token arrives later.
        if (user != null && EncryptedPrefs.getBoolean(context, "do_login")) {
            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(task -> onFcmTokenReceived(user, task));
        }
    }

    @Override
    public void onActionDone(Bundle result) {
        // Set even when no session is stored, in which case nothing else is saved.
        tokenSent = true;
        UserSession user = getUserData();
        if (user != null) {
            String userId = user.getId();
            storage.storeValue(CacheKeys.currentPushTokenKey(userId),
                    result.getString("current_token"));
            storage.storeValue(CacheKeys.oldPushTokenKey(userId),
                    result.getString("old_token"));
            // Also sets SENT_TOKEN in the default shared preferences, which are separate from the
            // encrypted store.
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("SENT_TOKEN", true).apply();
        }
    }

    @Override
    public void saveUserId(String messengerId) {
        UserSession user = getUserData();
        if (user != null) {
            storage.storeValue(CacheKeys.messengerIdKey(user.getId()), messengerId);
        }
    }

    @Override
    public void onNotificationsLoaded(NotificationsResponse response, String rawJson, Bundle extras) {
        if (view != null) {
            // Missing extras or a missing key mean that no cache update was requested.
            boolean updateCache = extras != null && extras.getBoolean("update_cache", false);
            String cached = "";
            if (response != null) {
                UserSession user = getUserData();
                if (user != null) {
                    // The previous cached JSON is read before it is overwritten, so the view
                    // receives the old copy; only a status 1 response replaces it.
                    cached = storage.readValue(CacheKeys.responseCacheKey(user.getId(), 1));
                    if (response.getStatus() == 1) {
                        storage.storeValue(CacheKeys.responseCacheKey(user.getId(), 1), rawJson);
                    }
                }
            }
            view.onDataLoaded(response, updateCache, cached);
        }
    }

    @Override
    public void logout() {
        storage.clearAll();
        EncryptedPrefs.putString(context, "mail_client", "");
        EncryptedPrefs.putString(context, "pass_client", "");
        EncryptedPrefs.putInt(context, "entries", 0);
    }

    @Override
    public void requestUpdateCache(boolean updateCache) {
        UserSession user = getUserData();
        // Skipped when there is no session or the do_login flag is off; the fixed 1 matches the
        // cache key used in onNotificationsLoaded.
        if (user != null && isLoginRequested()) {
            String url = UrlBuilder.notificationsUrl(user.getToken(),
                    1,
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getLanguage(context));

            Bundle params = new Bundle();
            params.putBoolean("update_cache", updateCache);
            FetchNotificationsRequest.run(url, params, this);
        }
    }

    @Override
    public void onPublicLoginLoaded(UserSession loadedUser, String token) {
        if (view != null) {
            // Loading finishes first; with no stored session the token result is never reported,
            // so no LOGIN_COMPLETED dispatch follows.
            view.finishLoading();
            UserSession user = getUserData();
            if (user != null) {
                String storedToken = storage.readValue(CacheKeys.userTokenKey(user.getId()));
                view.onUserTokenReady(loadedUser, token, storedToken);
            }
        }
    }

    @Override
    public void onNotificationsFailed(HappyException e) {
        if (view != null) {
            // Reports a null response and an empty cache so that the presenter still marks entries
            // as updated.
            view.onDataLoaded(null, false, "");
        }
    }

    @Override
    public boolean isIntentConsumed() {
        return EncryptedPrefs.getBoolean(context, "intent_consumed");
    }

    @Override
    public UserSession getUserData() {
        // Loaded anew on each call and may be null, which is why callers check it before use.
        return UserSession.load(context);
    }

    @Override
    public void refreshToken() {
        serviceClient.loadUserSession(
                storage.readValue(CacheKeys.cacheVersionKey()));
    }

    public void executeRequest(String url) {
        PublicLoginRequest.run(url, null, this);
    }

    @Override
    public boolean isLoginRequested() {
        return EncryptedPrefs.getBoolean(context, "do_login");
    }

    @Override
    public void attachView(MainView view) {
        this.view = view;
    }

    @Override
    public boolean isTokenSent() {
        return tokenSent;
    }

    @Override
    public void cancelPending() {
        serviceClient.showLogoutDialog();
    }

    @Override
    public void setLoginRequested(boolean value) {
        EncryptedPrefs.putBoolean(context, "do_login", value);
    }
}
