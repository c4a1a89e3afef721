/*
 * Runs the left side of the home screen. It stores per-user values in SecureCacheDatabase and
 * EncryptedPrefs, builds request URLs with UrlBuilder from the session id, device id and app
 * version, and starts remote calls with itself as the callback. Nearly every method first loads
 * the UserSession through getUserData and does nothing, or returns a default, when there is none.
 * Results reach the MainLeftView set by attachView, and most callbacks drop the result when no
 * view is attached, so attachView should run before any request whose outcome must appear on
 * screen. Session, menu and biometric actions go to a SessionManager built from the context.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.AuthorizationException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.request.ActionRequest;

import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;

import app.response.UserSession;
import app.response.LoginConfig;
import app.response.NotificationsResponse;
import app.response.HomeData;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import app.remote.calls.ActionCompleter;
import app.remote.calls.PublicLoginRequest;
import app.remote.calls.FetchNotificationsRequest;
import app.remote.calls.BiometricLoginRequest;
import app.remote.calls.ItemDetailLoader;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.prefs.EncryptedPrefs;

import app.base.BaseActivity;

import app.session2.BiometricListener;
import app.session2.SessionManager;
import app.session2.SessionMode;

import app.tasks.TaskRunner;

import app.paging.PagingConfig;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Receives the results of five kinds of remote call and of area selection, so each request started
 * here ends in one of the onXxxLoaded, onXxxError, onActionDone or failureCall methods below.
 */
public class MainLeftInteractor implements MainLeftPresenter, BiometricLoginRequest.BiometricLoginCallback, FetchNotificationsRequest.FetchNotificationsCallback, ActionCompleter.ActionCallback, ItemDetailLoader.ItemDetailCallback, PublicLoginRequest.PublicLoginCallback, AreaSelectionListener {

    /**
     * Holds the session, menu and biometric-listener actions this class forwards, so it needs no
     * navigation code of its own.
     */
    private final SessionManager navigator;
    private final Context context;
    private final SecureCacheDatabase storage;
    private MainLeftView view;

    /**
     * Only the in-memory record that onActionDone ran, so a new instance starts at false; the
     * lasting copy is "SENT_TOKEN" in the default SharedPreferences.
     */
    private boolean tokenSent = false;

    public MainLeftInteractor(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
        // The cast means the context must be a BaseActivity; any other Context fails here with a
        // ClassCastException.
        this.navigator = new SessionManager((BaseActivity) context);
    }

    @Override
    public void requestCompanyConfig(boolean handleResponse) {

        final UserSession user = getUserData();

        // Both a stored user and the "do_login" flag are required; otherwise no request is sent
        // and neither notifications callback runs.
        if (user != null && isLoggedIn()) {
            String url = UrlBuilder.companyConfigUrl(user.getSessionId(), 1, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            Bundle info = new Bundle();
            // This flag travels with the request and is read back in onNotificationsLoaded, where it tells
            // the view whether the response is a cache refresh.
            info.putBoolean("update_cache", handleResponse);
            FetchNotificationsRequest.run(url, info, this);

        }
    }

    @Override
    public void attachView(MainLeftView view) {
        this.view = view;
    }

    @Override
    public void requestClientInfo() {
        // Reads the id written by setClientId, which clearSavedCredentials removes again.
        String clientId = storage.readValue(CacheKeys.clientId());
        navigator.loadUserSession(clientId);
    }

    @Override
    public void loadCachedUser() {

        final UserSession user = getUserData();

        if (user != null) {

            // The cached profile is parsed to get the client id for the user URL; a parse failure
            // is only logged, so no request goes out and the view gets no callback.
            String cachedSession = storage.readValue(CacheKeys.userProfile(user.getId()));

            try {
                LoginConfig loginConfig = ResponseParser.parseLoginConfig(cachedSession);

                String loginUrl = UrlBuilder.getUserUrl(String.valueOf(loginConfig.getClientId()), DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

                // Passing true sends this through ItemDetailLoader, so the result arrives in
                // onItemDetailLoaded or onItemDetailError.
                executeRequest(loginUrl, true);

            } catch (HappyException he) {
                Logger.error("MainLeftInteractor", "json parse", he);
            }

        }
    }

    @Override
    public void setClientId(String clientId) {
        storage.storeValue(CacheKeys.clientId(), clientId);
    }

    @Override
    public boolean isLoggedIn() {
        // Besides setLoggedIn, onItemDetailLoaded and onPublicLoginLoaded also set this flag to
        // true.
        return EncryptedPrefs.getBoolean(context, "do_login");
    }

    @Override
    public void setLoggedIn(boolean loggedIn) {
        EncryptedPrefs.putBoolean(context, "do_login", loggedIn);
    }

    @Override
    public void showMenu() {
        navigator.refreshSession(true, SessionMode.NORMAL);
    }


    @Override
    public void refreshView() {
        navigator.resetAndRestart();
    }

    @Override
    public void runWithLoading() {
        // When the runner calls back, the view's list is refreshed if a view is still attached.
        new TaskRunner(context).run(() -> notifyTaskFinished(), true);
    }

    private void notifyTaskFinished() {
        if (view != null) {
            view.refreshList();
        }
    }

    @Override
    public void onActionDone(Bundle info) {

        // This is set even when no user is stored and the tokens below are not saved.
        tokenSent = true;

        final UserSession user = getUserData();

        if (user != null) {
            // These two values come from the bundle built in onTokenFetched, and the next
            // onTokenFetched compares a fresh token against them.
            storage.storeValue(CacheKeys.currentPushToken(user.getId()), info.getString("current_token"));
            storage.storeValue(CacheKeys.oldPushToken(user.getId()), info.getString("old_token"));

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            prefs.edit().putBoolean("SENT_TOKEN", true).apply();
        }
    }

    @Override
    public void setStoredEmail(String email) {

        final UserSession user = getUserData();

        if (user != null) {
            storage.storeValue(CacheKeys.storedEmailKey(user.getId()), email);
        }
    }

    @Override
    public String getStoredEmail() {

        final UserSession user = getUserData();

        // Returns "" without a user; with one, it returns whatever storage holds for the key.
        String result = "";
        if (user != null) {
            result = storage.readValue(CacheKeys.storedEmailKey(user.getId()));
        }

        return result;
    }

    @Override
    public UserSession getUserData() {
        // The session is loaded from the context on every call and never kept in a field, so each
        // method sees the latest stored session.
        return UserSession.load(context);
    }

    @Override
    public void requestAreaList(ActionRequest request, int page) {

        final UserSession user = getUserData();

        if (user != null) {

            // Builds the same URL as requestAreaPage, and the result comes back through
            // PublicLoginRequest in onPublicLoginLoaded or onPublicLoginError.
            String areaListUrl = UrlBuilder.areaListUrl(user.getSessionId(), request.getAreaId(), request.getAreaType(), page, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            executeRequest(areaListUrl, false);
        }

    }

    @Override
    public void openUserProfile(UserSession userData) {
        navigator.setSession(userData);
    }

    @Override
    public boolean wasIntentConsumed() {
        return EncryptedPrefs.getBoolean(context, "intent_consumed");
    }

    @Override
    public void openMenuItem(BiometricListener listener) {
        navigator.setLoginListener(listener);
    }

    @Override
    public void onBiometricLoginError(HappyException e) {
        // 3600000 ms is one hour, so a clock reading of 10000000 ms stores "6400000" as the last
        // request time.
        String currentDt = String.valueOf(System.currentTimeMillis() - 3600000L);

        final UserSession user = getUserData();

        if (user != null) {
            storage.storeValue(CacheKeys.lastRequest(user.getId()), currentDt);
        }

        if (view != null) {
            // A failed biometric login reaches the view as a null result that is not marked
            // automatic.
            view.showBiometricResult(null, false);
        }
    }

    @Override
    public void onCoworkerSelected(CompanyArea companyArea, boolean b, Coworker coworker) {
    }

    @Override
    public void setCacheFlag(boolean useCache) {
        navigator.checkBiometric(useCache);
    }

    @Override
    public void clearSession() {
        // Wipes the whole secure cache and resets the "entries" counter; flags in EncryptedPrefs
        // such as "do_login" are left alone.
        storage.clearAll();
        EncryptedPrefs.putInt(context, "entries", 0);
    }

    @Override
    public void clearSavedCredentials() {
        // Removes these keys from the secure cache, not from EncryptedPrefs; logoutUserWSError
        // blanks the "mail_client" and "pass_client" names in EncryptedPrefs instead.
        storage.removeValue(CacheKeys.clientId());
        storage.removeValue("loginClient");
        storage.removeValue("mail_client");
        storage.removeValue("pass_client");
    }

    @Override
    public boolean isTokenSent() {
        return this.tokenSent;
    }

    @Override
    public LoginConfig getCachedUser() {

        final UserSession user = getUserData();

        if (user != null) {

            String cachedLogin = storage.readValue(CacheKeys.userProfile(user.getId()));

            // Unlike loadCachedUser, this checks for an empty value first and drops parse failures
            // without logging, so the caller gets null.
            if (!TextUtils.isEmpty(cachedLogin)) {
                try {
                    return ResponseParser.parseLoginConfig(cachedLogin);
                } catch (HappyException e) {
                }
            }
        }

        return null;
    }

    /**
     * true routes to ItemDetailLoader (onItemDetailLoaded/onItemDetailError); false routes to
     * PublicLoginRequest with no info bundle (onPublicLoginLoaded/onPublicLoginError).
     */
    public void executeRequest(String url, boolean loadUserOnly) {

        if (loadUserOnly) {
            ItemDetailLoader.loadItemDetail(url, this);
        } else {
            PublicLoginRequest.run(url, null, this);
        }
    }

    @Override
    public CompanyArea findArea(String areaId, boolean performSearch) {

        final UserSession user = getUserData();

        CompanyArea area = null;

        if (user != null) {

            ArrayList<CompanyArea> areas = user.getCompany().getAreas();

            // The loop stops at the first area whose id equals areaId; for areas [a1, a2] and
            // areaId "a2" it checks both and keeps a2.
            for (int i = 0; i < areas.size() && area == null; i++) {
                CompanyArea candidate = areas.get(i);

                if (candidate.getId().equals(areaId)) {
                    area = candidate;
                }
            }

            if (area == null) {
                // The fallback lookup gets this interactor as its AreaSelectionListener, whose
                // onAreaSelected opens the area page for any non-null area it reports; the area
                // returned here is used directly.
                AreaSelector searcher = new AreaSelector(Activity.class.cast(context), user, this);

                area = searcher.getAreaSilently(areaId, performSearch, false, false, 1550);
            }

        }

        return area;
    }

    @Override
    public UserSession getUserByCredentials(String user, String password) {
        return storage.findUser(user, password);
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean isMain, boolean isSearchResult, boolean isFullSearch) {
        if (area != null) {
            // isMain is passed as the bookmark flag, with false for providers and -1 as the
            // navigation item id.
            view.showAreaPage(area, isMain, false, -1);
        }
    }

    @Override
    public void clearNotifications() {
        EncryptedPrefs.putString(context, "notifications", "");
    }

    @Override
    public void setClientColor(String color) {
        EncryptedPrefs.putString(context, "client_color", color);
    }

    @Override
    public void logoutUserWSError() {

        // The stored password is cleared and the EncryptedPrefs credentials and entry counter are
        // blanked; "do_login" is not changed here.
        storage.clearPassword();

        EncryptedPrefs.putString(context, "mail_client", "");
        EncryptedPrefs.putString(context, "pass_client", "");
        EncryptedPrefs.putInt(context, "entries", 0);
    }

    @Override
    public void setWorkingHoursConfig(WorkingHoursConfig workingHoursConfig) {

        final UserSession user = getUserData();

        if (user != null) {
            // Saved as Gson JSON under the per-user working-hours key, and only when a user is
            // stored.
            storage.storeValue(CacheKeys.workingHours(user.getId()), new Gson().toJson(workingHoursConfig));
        }
    }

    @Override
    public void onNotificationsLoaded(NotificationsResponse config, String json, Bundle info) {
        // Everything, including the cache write, sits inside the view check, so a response that
        // arrives with no view attached is neither shown nor stored.
        if (view != null) {

            String oldSettings = "";
            boolean toUpdate = false;

            if (info != null) {
                toUpdate = info.getBoolean("update_cache", false);
            }

            final UserSession user;

            // The assignment runs only when config is non-null, so a null config keeps oldSettings
            // as "" and skips both the read and the write.
            if (config != null && (user = getUserData()) != null) {
                // The previous JSON is read before any overwrite so the view can compare old and
                // new settings.
                oldSettings = storage.readValue(CacheKeys.notificationsKey(user.getId(), 1));

                // Only status 1 replaces the cached JSON; any other status still reaches the view,
                // along with the old settings.
                if (config.getStatus() == 1) {
                    storage.storeValue(CacheKeys.notificationsKey(user.getId(), 1), json);
                }

            }

            view.showCompanySettings(config, toUpdate, oldSettings);
        }
    }

    @Override
    public void onNotificationsFailed(HappyException error) {
        if (view != null) {
            // A failure reaches the view as a null config that is not an update and has empty old
            // settings.
            view.showCompanySettings(null, false, "");
        }
    }

    @Override
    public boolean shouldCleanCache() {
        // The clean-cache decision comes from ServerExperiments and is keyed by the stored client
        // id.
        return ServerExperiments.getInstace(context).getCleanCache(storage.readValue(CacheKeys.clientId()));
    }

    @Override
    public NotificationsResponse getCompanySettings() {

        NotificationsResponse config = null;
        final UserSession user = getUserData();

        if (user != null) {
            // Passes the same user id and 1 that onNotificationsLoaded uses to build the
            // notifications key.
            config = storage.getSurveyData(user.getId(), 1);
        }

        return config;
    }

    @Override
    public boolean isFingerprintEnabled() {

        final UserSession user = getUserData();

        if (user != null) {
            // The flag is stored per user as "USE_FINGERPRINT_" followed by the id; with no user
            // the answer is false.
            return EncryptedPrefs.getBoolean(context, "USE_FINGERPRINT_" + user.getId());
        }

        return false;
    }

    @Override
    public boolean shouldShowWorkingHoursIntro() {
        // Returns true until the "working_hours_intro_viewed" flag is set.
        return !EncryptedPrefs.getBoolean(context, "working_hours_intro_viewed");
    }

    @Override
    public void setWorkingHoursIntroEnabled(boolean enabled) {
        EncryptedPrefs.putBoolean(context, "working_hours_intro_enabled", enabled);
    }

    @Override
    public void requestBiometricLogin(boolean isAutomatic) {

        final UserSession user = getUserData();

        if (user != null) {
            // Stores the current time as the last request before calling. onBiometricLoginError later
            // overwrites it with a time one hour earlier.
            String lastRequest = String.valueOf(System.currentTimeMillis());
            storage.storeValue(CacheKeys.lastRequest(user.getId()), lastRequest);

            // The user value comes from readUserValue, a different lookup from the
            // CacheKeys.userKey entry that getStoredUserKey returns.
            String userKey = storage.readUserValue(user.getId());

            String biometricUrl = UrlBuilder.biometricUrl(user.getSessionId(), userKey, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            Bundle extras = new Bundle();

            // The "biometric" flag comes back in onBiometricLoginLoaded's info bundle and tells the view
            // whether the login was automatic.
            extras.putBoolean("biometric", isAutomatic);
            BiometricLoginRequest.run(biometricUrl, extras, this);
        }
    }

    @Override
    public void setPasswordExpiration(String expiration) {

        final UserSession user = getUserData();

        if (user != null) {
            // The key joins the prefix and the id with no separator, so user 42 uses
            // "password_expiration42".
            EncryptedPrefs.putString(context, "password_expiration" + user.getId(), expiration);
        }
    }

    @Override
    public String getPasswordExpiration() {

        final UserSession user = getUserData();

        String expiration = "";

        if (user != null) {
            expiration = EncryptedPrefs.getString(context, "password_expiration" + user.getId());
        }

        return expiration;
    }

    @Override
    public String getStoredUserKey() {

        final UserSession user = getUserData();

        // "0" is returned when no user is stored; otherwise it is whatever the cache holds.
        String userKey = "0";

        if (user != null) {
            userKey = storage.readValue(CacheKeys.userKey(user.getId()));
        }

        return userKey;
    }

    @Override
    public void requestAreaPage(ActionRequest request, int position) {

        final UserSession user = getUserData();

        if (user != null) {
            String areaListUrl = UrlBuilder.areaListUrl(user.getSessionId(), request.getAreaId(), request.getAreaType(),
                    position, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            executeRequest(areaListUrl, false);
        }

    }

    @Override
    public void onBiometricLoginLoaded(HomeData response, Bundle info, String json) {
        if (view != null) {
            // The bundle read here is the extras from requestBiometricLogin.
            boolean isAutomatic = info.getBoolean("biometric");
            view.showBiometricResult(response, isAutomatic);


            final UserSession user = getUserData();

            if (user != null) {
                // The raw JSON is cached per user only after the view has received the result, and
                // only while a view is attached.
                String key = CacheKeys.homeData(user.getId());
                storage.storeValue(key, json);
            }

        }
    }

    @Override
    public UserSession saveUserSession(UserSession session, String password) {

        // The password is keyed by the id of the session that persist returns, not by the
        // argument's id.
        UserSession storedSession = UserSession.persist(storage, session);

        // onItemDetailLoaded and onPublicLoginLoaded read this value back as lastJson.
        storage.storeValue(CacheKeys.userSecret(storedSession.getId()), password);

        return storedSession;
    }

    @Override
    public void requestAreaWithSettings(ActionRequest request) {

        final UserSession user = getUserData();

        if (user != null) {

            // The page number comes from paging settings cached as JSON per user, or 0 when none are
            // cached.
            String pagingSettings = storage.readValue(CacheKeys.pagingSettings(user.getId()));

            // Gson yields null for a null or empty string, which the ternary below turns into page
            // 0.
            PagingConfig config = new Gson().fromJson(pagingSettings, PagingConfig.class);

            String areaListUrl = UrlBuilder.areaListUrl(user.getSessionId(), request.getAreaId(), request.getAreaType(),
                    config != null ? config.getPage() : 0, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            executeRequest(areaListUrl, false);
        }


    }

    @Override
    public void loginWithStoredCredentials() {

        final UserSession user = getUserData();

        if (user != null) {
            // Both credentials come from per-user EncryptedPrefs keys, formed by appending the id
            // to "user_mail" and "user_pass".
            String username = EncryptedPrefs.getString(context, "user_mail" + user.getId());
            String password = EncryptedPrefs.getString(context, "user_pass" + user.getId());

            String url = UrlBuilder.loginUrl(user.getSessionId(), username, password, null,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            // The stored credentials go through PublicLoginRequest, so the result arrives in
            // onPublicLoginLoaded or onPublicLoginError.
            executeRequest(url, false);
        }


    }

    @Override
    public void failureCall(HappyException exception) {

        if (view != null) {
            // Shows the error and then ends the loading state, and only while a view is attached.
            view.errorService(exception);
            view.finishLoading();
        }

    }

    private ArrayList<String> getTokenList() {
        final ArrayList<String> tokenList = new ArrayList<>();
        final String allTokens = storage.readValue(CacheKeys.tokenList());
        if (!TextUtils.isEmpty(allTokens)) {
            // StringTokenizer skips empty pieces, so "a--b-" gives [a, b]; a null or empty value
            // gives an empty list.
            StringTokenizer tokenizer = new StringTokenizer(allTokens, "-");
            while (tokenizer.hasMoreTokens()) {
                tokenList.add(tokenizer.nextToken());
            }
        }

        return tokenList;
    }

    @Override
    public void onItemDetailLoaded(UserSession session, String json) {
        if (view != null) {
            // The user read below comes fresh from storage and may differ from the session passed
            // in.
            view.finishLoading();
            // A successful load sets the logged-in flag, but only while a view is attached.
            // onPublicLoginLoaded does the same.
            EncryptedPrefs.putBoolean(context, "do_login", true);

            final UserSession user = getUserData();

            if (user != null) {
                String lastJson = storage.readValue(CacheKeys.userSecret(user.getId()));

                view.showUserSession(session, json, lastJson);
            }
        }
    }

    @Override
    public void onItemDetailError(HappyException e) {
        // Item-detail errors share the public-login error handling and pass no info bundle.
        onPublicLoginError(e, null);
    }

    @Override
    public void onPublicLoginLoaded(UserSession session, String json) {
        if (view != null) {
            view.finishLoading();
            EncryptedPrefs.putBoolean(context, "do_login", true);

            final UserSession user = getUserData();

            if (user != null) {
                String lastJson = storage.readValue(CacheKeys.userSecret(user.getId()));

                view.showUserSession(session, json, lastJson);
            }
        }
    }

    @Override
    public void onPublicLoginError(HappyException e, Bundle info) {

        if (view != null) {
            view.finishLoading();

            // A connection failure clears the shown session and reports the original error; any
            // other failure is replaced by a new AuthorizationException, and the info bundle is
            // never read.
            if (e instanceof ConnectionServiceException) {
                view.showUserSession(null, "", "");
                view.errorService(e);
            } else {
                view.errorService(new AuthorizationException());
            }

        }

    }

    //region PROCESS TOKEN NOTIFICATION
    @Override
    public void fetchPushToken() {

        final UserSession user = getUserData();

        // The user is captured now and used when the asynchronous token task completes.
        if (user != null && isLoggedIn()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onTokenFetched(user, task));
        }
    }

    private void onTokenFetched(UserSession user, Task<String> task) {
        // A failed fetch is logged and stops here, so no registration is sent and onActionDone
        // does not run.
        if (!task.isSuccessful()) {
            Log.w("MainLeftInteractor", "Fetching FCM registration token failed", task.getException());
            return;
        }

        String currentToken = task.getResult();
        String oldToken = storage.readValue(CacheKeys.currentPushToken(user.getId()));
        String previousToken = storage.readValue(CacheKeys.oldPushToken(user.getId()));

        if (previousToken == null) {
            previousToken = "";
        }

        // A new token replaces the stored one; an unchanged token is sent with the previous old token
        if (!currentToken.equals(oldToken)) {
            if (oldToken == null) {
                oldToken = previousToken;
            }
        } else {
            currentToken = oldToken;
            oldToken = previousToken;
        }

        // Any value stored under "PUSH_ENABLED" counts as true, whatever its content.
        boolean isButton = storage.readValue("PUSH_ENABLED") != null;

        String tokenRegisterUrl = UrlBuilder.pushTokenUrl(user.getSessionId(), oldToken, currentToken, isButton, getTokenList(), DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

        Bundle data = new Bundle();
        data.putString("current_token", currentToken);
        data.putString("old_token", oldToken);

        // The bundle comes back in onActionDone, which saves both tokens as the new current and
        // old values.
        ActionCompleter.performAction(tokenRegisterUrl, data, this);
    }
    //endregion

}
