/*
 * Coordinates a sign-in screen: it reads the launching intent, builds login request URLs from the
 * entered or stored credentials, and hands them to a SessionPresenter whose results come back
 * through the SessionView, LoginView and SignInView callbacks. A typical path is showTitle asking
 * for client detail, then updateItem choosing between a sign-in option and the profile step, then
 * one of the login builders, and finally onUserReady saving the session. Shared mutable state
 * (currentUser, email, password, authSession, requestCode, pendingAction, autoLogin) is written by
 * earlier callbacks and read by later ones. Many of these callbacks therefore expect currentUser
 * to have been set already.
 */
package com.valtevel.woworker.ui.login.login;

import options.OptionItem;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.euromaster.myeuromaster.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LoginConfig;
import app.response.UserSession;

import app.base.BaseActivity;

import app.login.AuthManager;
import app.login.LoginView;

import app.session2.SessionMode;

import app.ui.header.LoginHeaderFactory;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import permission.PermissionCallback;

import permission.PermissionHelper;

import java.util.HashMap;
import java.util.List;

import app.session.AuthSession;

import app.list.ListType;

import strings.StringDecoder;

import signin.SignInPresenter;
import signin.SignInView;

import session.MainView;
import session.SessionPresenter;
import session.SessionPresenterImpl;
import session.SessionView;

public class LoginPresenter implements SessionView, LoginView, SignInView {

    private final MainView loginView;
    private final SessionPresenter loginService;
    private final LoginHeaderFactory loginRepository;

    /**
     * Client configuration that most login paths read. It is replaced by tryAutoLogin, updateItem,
     * showItem and sendLogin's fallback branch, so it always holds whichever value was written
     * last.
     */
    private LoginConfig currentUser;

    /**
     * Set from the launching intent; when true, onUserReady goes straight to the home screen
     * instead of enabling a menu, and tryAutoLogin shows the splash instead of logging in.
     */
    private boolean skipMenu = false;
    private boolean logoutPending = false;

    /**
     * Selects the branch taken by retryPendingAction once credentials pass validation; it is set
     * through setProgress, and handleIntent resets it to 0 for login type 2.
     */
    private int pendingAction = 0;

    /**
     * Latest credentials, overwritten by validation, sign-in callbacks and intent extras;
     * onUserReady passes whatever they hold at that moment to saveUserSession.
     */
    private String email = StringDecoder.decode(-482116618654438L);
    private String password = StringDecoder.decode(-482120913621734L);
    private String screenTitle = StringDecoder.decode(-482125208589030L);

    private final String[] languageAbbreviations;

    /**
     * Tells updateItem which request produced the client detail: showTitle sets 100, which can
     * show a sign-in option, and autoLoginWithStoredUser sets 101, which always goes to the
     * profile step.
     */
    private int requestCode = 101;
    private SignInPresenter googleSignInHelper;
    /**
     * Passed to saveUserSession; loginWithCredentials sets it to true and showAlert sets it to
     * false, so the value reflects the last login builder used.
     */
    private boolean autoLogin = false;
    /**
     * Built by createSessionAndShow; while it is non-null, sendLogin sends its session token
     * instead of a hashed password, and updateItem clears it whenever it falls back to the profile
     * step.
     */
    private AuthSession authSession;

    private static final String LOG_TAG = StringDecoder.decode(-485303484388070L);
    /**
     * Stays null unless the launching intent carries the error extra; the constructor reads it to
     * choose the startup dialog text.
     */
    private SessionMode errorType = null;

    /**
     * The order of steps matters: handleIntent must run before tryAutoLogin, which reads skipMenu
     * and logoutPending, and before the errorType check. loginRepository must exist before
     * tryAutoLogin calls createHeader on it.
     */
    public LoginPresenter(MainView view, Intent callingIntent) {
        loginView = view;
        loginService = new SessionPresenterImpl(view.getContext());
        loginService.setView(this);
        handleIntent(callingIntent);

        ServerExperiments.getInstace(view.getContext());

        // screenTitle may already have been replaced by handleIntent at this point, so the view
        // receives the title chosen by the intent.
        view.setEmail(screenTitle);

        loginRepository = new LoginHeaderFactory((LoginActivity) view.getActivity());

        tryAutoLogin();

        languageAbbreviations = view.getContext().getResources().getStringArray(R.array.abbreviation_language_option);


        // Starts from a decoded default, and only the two SessionMode values below replace it; the
        // dialog is shown only when the resulting text is non-empty.
        String errorMessage = StringDecoder.decode(-482129503556326L);
        if (errorType == SessionMode.ERROR_AUTHORIZATION) {
            errorMessage = StringUtils.translate(StringDecoder.decode(-482133798523622L));
        } else if (errorType == SessionMode.DELETE_ACCOUNT) {
            errorMessage = StringUtils.translate(StringDecoder.decode(-482202518000358L));
        }

        if (!TextUtils.isEmpty(errorMessage)) {
            view.showDialog(
                    StringUtils.translate(StringDecoder.decode(-482327072051942L)),
                    errorMessage
            );
        }
    }

    /**
     * Used by retryPendingAction when no other pendingAction branch applies. The URL depends on
     * whether an AuthSession exists: with one, the raw password and the session token are sent;
     * without one, the stored header supplies the client id and the password is MD5-hashed.
     */
    private void sendLogin() {
        String url;
        if (authSession != null) {
            url = UrlBuilder.buildLoginUrl(
                    null,
                    email,
                    password,
                    authSession.getSessionToken(),
                    DeviceInfo.getDeviceId(loginView.getContext()),
                    DeviceInfo.getDeviceName(loginView.getContext())
            );
        } else {
            currentUser = loginRepository.createHeader(null);
            // A missing header falls back to client id 0 rather than failing.
            int clientId = currentUser != null ? currentUser.getClientId() : 0;
            url = UrlBuilder.buildLoginUrl(
                    null,
                    this.email,
                    AppUtils.md5Hex(this.password),
                    clientId,
                    DeviceInfo.getDeviceId(loginView.getContext()),
                    DeviceInfo.getDeviceName(loginView.getContext())
            );
        }
        loginService.requestLogin(url, null, null);
    }

    private void tryAutoLogin() {
        // Nothing happens when a logout was requested by the intent, so that case neither shows
        // the splash nor logs in automatically.
        if (!logoutPending) {
            currentUser = loginRepository.createHeader(null);

            // Logs in automatically only when a stored header exists and the menu is not skipped;
            // otherwise the splash is shown.
            if (currentUser != null && !skipMenu && !logoutPending) {
                autoLoginWithStoredUser();
            } else {
                loginView.showSplash();
            }
        }
    }

    /**
     * Copies the inputs into the fields and returns the concatenated messages, where an empty
     * string means both are valid. For example, an empty email with a non-empty password gives one
     * translated message plus a decoded suffix, and the email field is replaced by a decoded
     * value.
     */
    private String validateCredentials(String inputEmail, String inputPassword) {
        this.email = inputEmail;
        this.password = inputPassword;
        StringBuilder validationError = new StringBuilder();

        if (this.email.length() == 0) {
            this.email = StringDecoder.decode(-485054376284902L);
            validationError.append(StringUtils.translate(StringDecoder.decode(-485058671252198L)));
            validationError.append(StringDecoder.decode(-485153160532710L));
        }
        if (inputPassword.length() == 0) {
            this.password = StringDecoder.decode(-485161750467302L);
            validationError.append(StringUtils.translate(StringDecoder.decode(-485166045434598L)));
        }
        return validationError.toString();
    }

    /**
     * Only login types 2, 5 and 8 can qualify. For these, an email that passes containsUrl with an
     * allowed domain qualifies at once. Otherwise the result falls back to needsAccountSetup,
     * which can only be true for type 8.
     */
    private boolean canUseSession(LoginConfig loginConfig) {
        boolean canUseSession = false;
        if (loginConfig.getTypeLogin() == 2 || loginConfig.getTypeLogin() == 5 || loginConfig.getTypeLogin() == 8) {
            if (AppUtils.containsUrl(email)) {
                if (AppUtils.isEmailDomainAllowed(email, loginConfig.getDomains())) {
                    canUseSession = true;
                } else {
                    canUseSession = needsAccountSetup(loginConfig);
                }
            } else {
                canUseSession = needsAccountSetup(loginConfig);
            }
        }
        return canUseSession;
    }

    /**
     * Unlike showAlert, it passes the credentials to requestLogin and marks autoLogin, which
     * onUserReady then forwards to saveUserSession.
     */
    private void loginWithCredentials(String username, String userPassword, int clientId) {
        String requestUrl = UrlBuilder.buildLoginUrl(
                null,
                username,
                userPassword,
                clientId,
                DeviceInfo.getDeviceId(loginView.getContext()),
                DeviceInfo.getDeviceName(loginView.getContext())
        );
        autoLogin = true;
        loginService.requestLogin(requestUrl, username, userPassword);
    }

    /**
     * Needs currentUser to be set, since its client API is passed to the AuthManager it creates.
     */
    private void startAuthLogin() {
        new AuthManager(
                this,
                null,
                currentUser.getClientApi(),
                StringDecoder.decode(-482971317146342L));
        loginView.showToast(StringDecoder.decode(-482997086950118L));
    }

    // Sign-in options keyed by login type
    private HashMap<Integer, OptionItem> buildErrorActions() {
        // Rebuilt on every call so that the type 8 label picks up the current platform name; it
        // reads currentUser, so that must be non-null. The keys match the login types accepted by
        // canUseSession, so a lookup that follows a true result always finds an entry.
        HashMap<Integer, OptionItem> actions = new HashMap<>();
        actions.put(2, new OptionItem(
                StringUtils.translate(StringDecoder.decode(-483151705772774L)),
                this::startAuthLogin));
        actions.put(5, new OptionItem(
                StringUtils.translate(StringDecoder.decode(-483250490020582L)),
                this::startGoogleSignIn));
        actions.put(8, new OptionItem(
                AppUtils.replacePlaceholder(
                        StringUtils.translate(StringDecoder.decode(-483362159170278L)),
                        currentUser.getLoginPlatformName()),
                this::createSessionAndShow));
        return actions;
    }

    /**
     * Only the first two extras exclude each other; the error-type extra is checked independently,
     * so it can be combined with either one.
     */
    private void handleIntent(Intent extras) {
        if (extras.getExtras() != null) {
            if (extras.hasExtra(StringDecoder.decode(-482361431790310L))) {
                this.skipMenu = extras.getExtras().getBoolean(StringDecoder.decode(-482412971397862L), false);
                screenTitle = StringUtils.translate(StringDecoder.decode(-482464511005414L));
                loginView.showSplash();
            } else if (extras.hasExtra(StringDecoder.decode(-482516050612966L))) {
                // Parses the saved name into a LoginConfig. If parsing throws, the error is logged
                // and the logout flag, title and splash are left unchanged.
                try {
                    currentUser = ResponseParser.parseLoginConfig(
                            loginService.getSavedName());
                    showItem(currentUser);
                    if (currentUser.getTypeLogin() == 2) {
                        setProgress(0);
                    }
                    this.logoutPending = extras.getExtras().getBoolean(StringDecoder.decode(-482606244926182L), false);
                    screenTitle = StringUtils.translate(StringDecoder.decode(-482696439239398L));
                    loginView.showSplash();
                } catch (HappyException e) {
                    Logger.error(StringDecoder.decode(-482756568781542L), StringDecoder.decode(-482820993290982L), e);
                }
            }
            if (extras.hasExtra(StringDecoder.decode(-482868237931238L))) {
                errorType = (SessionMode) extras.getSerializableExtra(StringDecoder.decode(-482919777538790L));
            }
        }
    }

    /**
     * Runs on API 33 and above, as chosen in refresh. The legacy variant below has the same shape
     * and differs only in its decoded texts and permission names.
     */
    private void requestPermissionsApi33() {
        PermissionHelper.getInstance()
                .withCallback(permissionListener)
                .withTitle(StringUtils.translate(StringDecoder.decode(-484203972760294L)))
                .withMessage(StringUtils.translate(StringDecoder.decode(-484268397269734L)))
                .withPositiveButton(StringUtils.translate(StringDecoder.decode(-484294167073510L)))
                .addPermission(
                        StringDecoder.decode(-484332821779174L),
                        StringDecoder.decode(-484491735569126L)
                )
                .request();
    }

    private void requestPermissionsLegacy() {
        PermissionHelper.getInstance()
                .withCallback(permissionListener)
                .withTitle(StringUtils.translate(StringDecoder.decode(-483718641455846L)))
                .withMessage(StringUtils.translate(StringDecoder.decode(-483783065965286L)))
                .withPositiveButton(StringUtils.translate(StringDecoder.decode(-483808835769062L)))
                .addPermission(
                        StringDecoder.decode(-483847490474726L),
                        StringDecoder.decode(-484023584133862L)
                )
                .request();
    }

    /**
     * Shared by both permission requests; a grant hides the menu, and a denial leaves the screen
     * unchanged.
     */
    PermissionCallback permissionListener = new PermissionCallback() {
        @Override
        public void onGranted() {
            loginView.hideMenu();
        }

        @Override
        public void onDenied(List<String> deniedPermissions) {
            // Denied permissions need no handling here
        }
    };

    /**
     * Returns null for any type without an entry; updateItem only calls it after canUseSession has
     * returned true.
     */
    private OptionItem getErrorAction(int errorCode) {
        return buildErrorActions().get(errorCode);
    }

    /**
     * With pendingAction 1 the credentials are saved to the session database. With 3, showAlert
     * sends a hashed password. With 4, loginWithCredentials sends the raw password. Any other
     * value, including the default 0, goes through sendLogin.
     */
    private void retryPendingAction() {
        if (this.pendingAction == 1) {
            loginRepository.saveCredentials(email, password, loginService.getDataBase());
        } else if (this.pendingAction == 3) {
            showAlert(email, AppUtils.md5Hex(password), currentUser.getClientId());
        } else if (this.pendingAction == 4) {
            loginWithCredentials(email, password, currentUser.getClientId());
        } else {
            sendLogin();
        }
    }

    /**
     * Entry point for submitted credentials; valid input goes to retryPendingAction, and invalid
     * input shows the messages gathered by validateCredentials.
     */
    @Override
    public void showDialog(String email, String password) {
        String errorMessage = validateCredentials(email, password);

        if (errorMessage.length() == 0) {
            retryPendingAction();
        } else {
            loginView.showDialog(
                    StringUtils.translate(StringDecoder.decode(-483031446688486L)) +
                            StringDecoder.decode(-483095871197926L) +
                            StringUtils.translate(StringDecoder.decode(-483108756099814L)),
                    errorMessage);
        }
    }

    /**
     * Requests client detail for a typed email, and requestCode 100 lets updateItem offer a
     * sign-in option.
     */
    @Override
    public void showTitle(String loginEmail) {
        this.email = loginEmail;
        String platformName = StringDecoder.decode(-483134525903590L);
        requestCode = 100;

        // The platform is the text after the first decoded separator. Because indexOf returns -1
        // when the separator is absent, adding 1 gives 0, and the whole email is used.
        if (AppUtils.containsUrl(email)) {
            int domainStart = email.indexOf(StringDecoder.decode(-483138820870886L)) + 1;
            platformName = email.substring(domainStart);
        }

        String uniqueId = StringDecoder.decode(-483147410805478L);

        // Without a current config the decoded default id is sent in place of a client id.
        if (currentUser != null) {
            uniqueId = String.valueOf(currentUser.getClientId());
        }

        loginService.requestDetail(
                uniqueId, platformName, loginEmail, requestCode, loginRepository);
    }

    /**
     * On success, the account email replaces the stored one, and the server auth code is exchanged
     * for a token tied to the current client id.
     */
    @Override
    public void onSilentSignIn(Task<GoogleSignInAccount> task) {
        try {
            final GoogleSignInAccount signInAccount = task.getResult(ApiException.class);
            email = signInAccount.getEmail();
            googleSignInHelper.requestAccessToken(
                    String.valueOf((currentUser.getClientId())),
                    signInAccount.getServerAuthCode());
        } catch (final ApiException e) {
            loginView.finishLoading();

            // Status codes 4, 12500 and 12501 each start a new SignInPresenter, with 12500 also
            // showing a dialog. Code 7 only shows a dialog, and any other code only ends loading.
            if (e.getStatusCode() == 4) {
                new SignInPresenter(
                        this,
                        currentUser.getClientApi(),
                        StringDecoder.decode(-484646354391782L)
                );
            } else if (e.getStatusCode() == 12500) {
                loginView.showDialog(StringUtils.translate(StringDecoder.decode(-484676419162854L)),
                        StringUtils.translate(StringDecoder.decode(-484762318508774L)));
                new SignInPresenter(this,
                        currentUser.getClientApi(),
                        StringDecoder.decode(-484895462494950L));
            } else if (e.getStatusCode() == 12501) {
                new SignInPresenter(this,
                        currentUser.getClientApi(),
                        StringDecoder.decode(-484925527266022L));
            } else if (e.getStatusCode() == 7) {
                loginView.showDialog(StringUtils.translate(StringDecoder.decode(-484955592037094L)),
                        StringUtils.translate(StringDecoder.decode(-484981361840870L)));
            }
        }
    }

    /**
     * Sends the password as given, so callers must hash it first when needed (retryPendingAction
     * does). It clears autoLogin and passes no credentials to requestLogin.
     */
    @Override
    public void showAlert(String loginEmail, String loginPassword, int clientId) {
        String requestUrl = UrlBuilder.buildLoginUrl(
                null,
                loginEmail,
                loginPassword,
                clientId,
                DeviceInfo.getDeviceId(loginView.getContext()),
                DeviceInfo.getDeviceName(loginView.getContext())
        );
        autoLogin = false;
        loginService.requestLogin(requestUrl, null, null);
    }

    /**
     * On error the server message is inserted into a translated template. On success the session
     * is saved with the current fields, and the menu type from the session decides which menu item
     * is enabled.
     */
    @Override
    public void onUserReady(UserSession userSession, String token) {
        if (userSession.hasError()) {
            String errorMessage = userSession.getErrorMessage();
            String translatedMessage = StringUtils.translate(StringDecoder.decode(-483405108843238L));
            String formattedMessage = AppUtils.replacePlaceholder(translatedMessage, errorMessage);
            loginView.showMessage(formattedMessage);
        } else {
            // Only a logout requested by the intent clears the previous session before the new one
            // is saved.
            if (logoutPending) {
                loginService.clearSession();
            }

            // Only a current language that the config does not list is merged with the config's
            // languages.
            if (!userSession.getConfig().existInLanguages(StringUtils.getLanguage())) {
                StringUtils.setLanguage(StringUtils.mergeLanguage(StringUtils.getLanguage(), userSession.getConfig()));
            }

            loginService.saveUserSession(userSession, email, password, token, currentUser, autoLogin);
            loginView.showLogin();

            if (skipMenu) {
                loginView.showHome();
            } else {
                loginView.setItemEnabled(userSession.getMenu().getMenuType(), true);
            }
        }
    }

    /**
     * Both extras must be present to run the normal validation path; otherwise
     * setResultCode(RESULT_OK) shows its dialog.
     */
    @Override
    public void startActivityFor(Intent callingIntent) {
        String callingEmail = callingIntent.getStringExtra(StringDecoder.decode(-483486713221862L));
        String callingPassword = callingIntent.getStringExtra(StringDecoder.decode(-483529662894822L));

        if (callingEmail != null && callingPassword != null) {
            this.email = callingEmail;
            this.password = callingPassword;
            showDialog(callingEmail, callingPassword);
        } else {
            setResultCode(Activity.RESULT_OK);
        }
    }

    /**
     * Same request path as login, but the URL carries the notification id as text and an MD5 of
     * the password.
     */
    @Override
    public void showNotification(int notificationId, String username, String password) {
        String requestUrl = UrlBuilder.buildNotificationUrl(
                null,
                username,
                AppUtils.md5Hex(password),
                String.valueOf(notificationId),
                DeviceInfo.getDeviceId(loginView.getContext()),
                DeviceInfo.getDeviceName(loginView.getContext())
        );

        loginService.requestLogin(requestUrl, null, null);
    }

    /**
     * Applies the three theme colours only when a stored session exists; otherwise nothing
     * changes.
     */
    @Override
    public void showEmptyView() {
        UserSession user = loginService.getUserData();
        if (user != null) {
            AppUtils.initColors(
                    user.getConfig().getColor(),
                    user.getConfig().getSecondColor(),
                    user.getConfig().getThirdColor()
            );
        }
    }

    /**
     * TIRAMISU is API level 33, so the choice between the two permission requests depends on the
     * running platform version.
     */
    @Override
    public void refresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissionsApi33();
        } else {
            requestPermissionsLegacy();
        }
    }

    /**
     * Login type 5 action; the helper is kept so that onSilentSignIn can request the access token
     * on it.
     */
    public void startGoogleSignIn() {
        googleSignInHelper = new SignInPresenter(
                this,
                currentUser.getClientApi(),
                StringDecoder.decode(-483001381917414L));
        loginView.showToast(StringDecoder.decode(-483027151721190L));
    }

    /**
     * Login type 8 action; the session is shown only when isValid passes. Once stored, it changes
     * how sendLogin builds its URL.
     */
    public void createSessionAndShow() {
        authSession = new AuthSession(
                currentUser.getClientApi(),
                currentUser.getClientId(),
                currentUser.getLoginHost(),
                currentUser.getLoginRedirect(),
                currentUser.getLoginUserInfo(),
                loginRepository.getSessionKey()
        );
        if (authSession.isValid()) {
            loginView.showResult(authSession);
        }
    }

    /**
     * The session token and profile fill the email and password slots of showAlert, while the
     * separate session value becomes the stored email.
     */
    @Override
    public void onAuthenticated(String sessionToken, String loginProfile, String loginSession) {
        this.email = loginSession;
        showAlert(sessionToken, loginProfile, currentUser.getClientId());
    }

    /**
     * Used at startup for a stored user; requestCode 101 makes updateItem skip the sign-in
     * options.
     */
    public void autoLoginWithStoredUser() {
        requestCode = 101;
        loginService.requestDetail(
                String.valueOf(currentUser.getClientId()),
                StringDecoder.decode(-483710051521254L),
                StringDecoder.decode(-483714346488550L),
                101,
                loginRepository
        );
    }

    /**
     * Only when the activity does not handle maintenance mode does the new config replace
     * currentUser. For example, type 5 with an allowed domain after showTitle (requestCode 100)
     * shows the type 5 option; the same config after autoLoginWithStoredUser (101) goes to the
     * profile step.
     */
    @Override
    public void updateItem(LoginConfig currentUser, int requestCode) {
        // Assumes the hosting activity is a BaseActivity; the cast fails for any other type.
        if (!((BaseActivity) loginView.getActivity()).handleMaintenanceMode(
                currentUser.getMode(),
                currentUser.getModeMsg())) {

            this.currentUser = currentUser;
            loginView.updateItem(currentUser, requestCode);

            if (canUseSession(currentUser) && requestCode == 100) {
                loginView.showOptions(getErrorAction(currentUser.getTypeLogin()));
            } else {
                authSession = null;
                loginView.showProfile();
            }
        }
    }

    /**
     * position must be a valid index into the language array loaded in the constructor, or the
     * lookup throws.
     */
    @Override
    public void setTabIndex(int position) {
        StringUtils.setLanguage(languageAbbreviations[position]);
        loginView.showWelcome();
    }

    /**
     * True only for login type 8 when the account is unregistered or the login is external.
     */
    private boolean needsAccountSetup(LoginConfig loginConfig) {
        return loginConfig.getTypeLogin() == 8
                && (!loginConfig.isRegistered() || loginConfig.isLoginExternal());
    }

    @Override
    public boolean isLoggedIn() {
        return logoutPending;
    }

    @Override
    public Intent getHomeIntent() {
        return loginRepository.buildHomeIntent();
    }

    /**
     * Despite its name, this stores the pendingAction branch selector used by retryPendingAction.
     */
    @Override
    public void setProgress(int progress) {
        this.pendingAction = progress;
    }

    @Override
    public Intent getIntentFor(LoginConfig loginConfig) {
        return loginRepository.buildIntentFor(loginConfig);
    }

    /**
     * Reports 100 or 101 depending on whether showTitle or autoLoginWithStoredUser ran last; the
     * starting value is 101.
     */
    @Override
    public int getCount() {
        return requestCode;
    }

    @Override
    public ListType getSelectedItem() {
        return loginRepository;
    }

    @Override
    public void showMessage(String message) {
        loginView.showDialog(
                StringUtils.translate(StringDecoder.decode(-485277714584294L)),
                message);
    }

    @Override
    public Intent getDetailIntent(LoginConfig currentUser) {
        return loginRepository.buildDetailIntent(currentUser);
    }

    @Override
    public void showItem(LoginConfig currentUser) {
        this.currentUser = currentUser;
    }

    /**
     * Requires currentUser; it sends a code request for the current client id.
     */
    @Override
    public void hideKeyboard() {
        loginService.sendCode(String.valueOf(currentUser.getClientId()));
    }

    @Override
    public int getStatus() {
        return loginRepository.getStatusCode();
    }

    @Override
    public void hideLoading() {
        loginView.finishLoading();
    }

    @Override
    public LoginConfig getCurrentItem() {
        return currentUser;
    }

    @Override
    public void showLoading() {
        loginView.showToast(StringDecoder.decode(-483400813875942L));
    }

    @Override
    public void showRetryScreen() {
        loginView.finishLoading();
    }

    @Override
    public void errorService(HappyException error) {
        loginView.errorService(error);
    }

    @Override
    public void finishLoading() {
        loginView.finishLoading();
    }

    @Override
    public Activity getContext() {
        return loginView.getActivity();
    }

    /**
     * The client token and session key fill the email and password slots of the login URL.
     */
    @Override
    public void onTokenReady(String clientToken, String sessionKey) {
        showAlert(clientToken, sessionKey, currentUser.getClientId());
    }

    @Override
    public void onSignInResult(Task<GoogleSignInAccount> task) {
        onSilentSignIn(task);
    }

    /**
     * Any result other than RESULT_OK is ignored.
     */
    @Override
    public void setResultCode(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            loginView.showDialog(
                    StringUtils.translate(StringDecoder.decode(-483572612567782L)),
                    StringUtils.translate(StringDecoder.decode(-483658511913702L)));
        }
    }
}
