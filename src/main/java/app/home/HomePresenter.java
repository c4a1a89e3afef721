/*
 * Runs the home screen by pairing a MainView with a MainLeftInteractor, which gets this presenter
 * as its listener and reports results through the overridden callbacks. start and dismissDialog
 * restore the login state, then either request client info when no user session is stored or set
 * up the screen from the stored session. The boolean and string fields carry state between
 * callbacks, so handleDeepLink must run before start for the launch bundle, URI and action to
 * affect restoreSession and handleIncomingIntent. Many paths end in maybeShowPermissions, which
 * dispatches registry events and requests biometric login only when no listener handled them.
 */
package app.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.ui.alerts.NotificationCounter;

import app.request.ActionRequest;

import app.events.ActionEvent;
import app.events.ResultListenerRegistry;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.chat.ChatManager;

import app.response.HomeData;
import app.response.LoginConfig;
import app.response.NotificationsResponse;
import app.response.UserSession;
import app.response.WorkingHoursStatus;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.session2.BiometricListener;
import app.session2.SessionMode;

import app.sidemenu.MenuView;

import app.chat2.OutgoingMessage;

import app.navigation.CompanyAreaNavigation;
import app.navigation.NavigationHost;

import app.util.DateUtils;
import app.util.StringUtils;

import app.rating.RatingCounter;

import lifecycle.LifecycleRegistry;

public class HomePresenter implements MainLeftView, BiometricListener {

    private final MainView view;
    /**
     * Declared by its interface type but built as a MainLeftInteractor on the view's context;
     * every data request and stored setting goes through it.
     */
    private final MainLeftPresenter sessionRepository;
    /**
     * Last HomeData received from showBiometricResult or showBiometricPrompt; read by
     * onBiometricSuccess and returned by getBiometricState, and null until one of them runs.
     */
    private HomeData currentConfig;
    /**
     * Set by showBiometricResult and cleared by showLoadingDialog; it decides whether
     * onBiometricSuccess re-checks currentConfig or asks for biometric login.
     */
    private boolean dataLoaded;
    /**
     * Becomes true in showCompanySettings; until then a TAG choice in handleChoice requests the
     * company config again.
     */
    private boolean listLoaded = false;
    private boolean hasIdentifier = false;
    /**
     * Read from the launch bundle and cleared by showEmptyState; it picks the restoreSession
     * branch, gates hideProgress and forces the biometric check in showBiometricResult.
     */
    private boolean login;
    /**
     * Starts as an empty string so the equals calls in getNavigator have a value to compare;
     * replaced by showTitle and showPasswordExpiry.
     */
    private String companyId = "";
    private String action;
    private String startUri;

    /**
     * Both calls hand this presenter to the interactor, so its results come back through the
     * MainLeftView methods of this class.
     */
    public HomePresenter(MainView view) {
        this.view = view;
        this.sessionRepository = new MainLeftInteractor(view.getContext());
        sessionRepository.attachView(this);
        sessionRepository.openMenuItem(this);
    }

    /**
     * Does nothing unless the repository asks for a cache clean. With an identifier the prompt is
     * recorded before shouldShowRating is read, so that check sees it. A true shouldShowRating
     * clears the session and returns to the initial screen, a reached limit only hides the empty
     * view, and otherwise nothing changes.
     */
    private void checkAccessState(boolean hasIdentifier) {
        if (sessionRepository.shouldCleanCache()) {
            RatingCounter ratingCounter = new RatingCounter(view.getContext());
            if (hasIdentifier) {
                ratingCounter.onRatingPrompted();
            }

            if (ratingCounter.shouldShowRating()) {
                sessionRepository.clearSession();
                view.showInitialScreen();
            } else if (ratingCounter.hasReachedLimit()) {
                view.hideEmptyView();
            }
        }
    }

    @Override
    public void hideSearch() {
        // Uses the cached company settings; with none cached the unread counter is left as it is.
        NotificationsResponse settings = sessionRepository.getCompanySettings();
        if (settings != null) updateNotifications(settings.getUnread());
    }

    /**
     * Runs only with a stored user. The stored value is normalised first, because
     * isPasswordExpiring shows the notice only while that value is empty.
     */
    private void showPasswordExpiration() {
        UserSession userSession = sessionRepository.getUserData();
        if (userSession != null) {
            clearEmptyStoredValue();
            if (isPasswordExpiring(userSession)) {
                String message = StringUtils.getString("PASSWORD_EXPIRATION_INFO");
                // The expiration string is reparsed from the yyyy-MM-dd pattern into dd/MM/yyyy
                // before it fills the placeholder.
                String dateFormat = DateUtils.reformatDate(userSession.getPasswordExpiration(), "yyyy-MM-dd", "dd/MM/yyyy");
                message = AppUtils.replacePlaceholder(message, dateFormat);
                view.showSnackbar(message);
            }
        }
    }

    /**
     * Keeps the current language when the company supports it; otherwise switches to the company's
     * default language.
     */
    private void ensureLanguage(UserSession company) {
        if (!company.getCompany().existInLanguages(StringUtils.getCurrentLanguage())) {
            StringUtils.setLanguage(company.getCompany().getDefaultLanguage());
        }
    }

    private void restoreSession() {
        // With login set the session is marked logged in, the expiration notice is checked and a
        // loading request starts; without it the session is marked logged out and the registry
        // events are still dispatched.
        if (login) {
        sessionRepository.setLoggedIn(true);
        showPasswordExpiration();
        sessionRepository.runWithLoading();
    } else {
        sessionRepository.setLoggedIn(false);
        maybeShowPermissions(false);
        }
    }

    /**
     * True only when the user has an expiration date, DateUtils.isOlderThan(10080, that date)
     * holds, and the repository has no expiration stored yet; once showMenuIcon stores one the
     * notice stops.
     */
    private boolean isPasswordExpiring(UserSession userSession) {
        if (!TextUtils.isEmpty(userSession.getPasswordExpiration())) {
            if (DateUtils.isOlderThan(10080, DateUtils.parseDate(userSession.getPasswordExpiration())) && TextUtils.isEmpty(sessionRepository.getPasswordExpiration()))
                return true;
        }

        return false;
    }

    @Override
    public void showAreaDetail(ActionRequest actionRequest) {
        // Without a cached LoginConfig there is no client id, so the request is dropped.
        LoginConfig clientResponse = sessionRepository.getCachedUser();
        if (clientResponse != null) showAreaItem(actionRequest, clientResponse.getClientId());
    }

    @Override
    public void onGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed; on success the cached client id
            // is passed with the account as a string.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LoginConfig clientResponse = sessionRepository.getCachedUser();
            if (clientResponse != null)
                view.onAccountSelected(String.valueOf(clientResponse.getClientId()), account);
        } catch (ApiException e) {
            // Status 4 shows the badge from the cached client API value and then the menu, 12500
            // and 12501 show only the menu, 7 shows a connection error dialog, and any other code
            // is ignored.
            if (e.getStatusCode() == 4) {
                LoginConfig clientResponse = sessionRepository.getCachedUser();
                if (clientResponse != null) view.showBadge(clientResponse.getClientApi());
                sessionRepository.showMenu();
            } else if (e.getStatusCode() == 12500 ||
                    e.getStatusCode() == 12501) {
                sessionRepository.showMenu();
            } else if (e.getStatusCode() == 7) {
                view.showDialog(StringUtils.getString("ERROR"), StringUtils.getString("CONNECTION_ERROR"));
            }
        }
    }

    private void finishSetup() {
        view.showBackground();
        sessionRepository.clearNotifications();
    }

    private void refreshIfNeeded() {
        // The push token is fetched only while the view reports it is refreshing.
        if (view.isRefreshing()) sessionRepository.fetchPushToken();
    }

    private void applyColors(UserSession company) {
        // All three company colours go to AppUtils, and the primary one is also saved through the
        // repository.
        AppUtils.initColors(company.getCompany().getColor(),
                company.getCompany().getSecondColor(), company.getCompany().getThirdColor());
        sessionRepository.setClientColor(company.getCompany().getColor());
    }

    private void handleIncomingIntent() {
        // A start URI takes priority over a share action. A SEND or SEND_MULTIPLE action shows its
        // label only once, while the intent has not been consumed, and any other action falls back
        // to the default state.
        if (!TextUtils.isEmpty(startUri)) {
            view.showError(startUri);
        } else if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            if (!sessionRepository.wasIntentConsumed()) view.showLabel(action);
        } else {
            view.showDefaultState();
        }
    }

    @Override
    public void showLoginData(String identificatior, String password, String client) {
        // The credentials are wrapped in an ActionRequest and sent for the cached client id;
        // without a cached config nothing is sent.
        LoginConfig clientResponse = sessionRepository.getCachedUser();
        if (clientResponse != null)
            showAreaItem(new ActionRequest(identificatior, password), clientResponse.getClientId());
    }

    @Override
    public void showMessage(String identificatior, String password) {
        // Shows a change-user notice only when the repository finds a user for these credentials,
        // with the name filling the placeholder.
        UserSession user = sessionRepository.getUserByCredentials(identificatior, password);
        if (user != null) {
            String notification = StringUtils.getString("NOTIFICATION_CHANGE_USER_MSG");
            notification = AppUtils.replacePlaceholder(notification, user.getName());
            view.showMessageFor(notification, user);
        }
    }

    @Override
    public void hideProgress() {
        // Only when login is false, so the cache flag written here is always false.
        if (!login) {
            sessionRepository.setCacheFlag(this.login);
            view.hideMainContent();
            sessionRepository.requestCompanyConfig(true);
        }
    }

    /**
     * The first setup of the screen is the same sequence as dismissDialog: session state first,
     * then either the client info request or the screen setup for the stored session.
     */
    @Override
    public void start() {
        dismissDialog();
    }

    @Override
    public void dismissDialog() {
        // Login state is restored before the stored session is read. With no session only client
        // info is requested, otherwise the full screen setup below runs in order.
        restoreSession();

        UserSession userSession = sessionRepository.getUserData();
        if (userSession == null) {
            sessionRepository.requestClientInfo();
        } else {
            view.initLifecycle();
            // Runs after the lifecycle is set up and can send the user back to the initial screen
            // before the rest of the setup.
            checkAccessState(hasIdentifier);
            view.showEmptyView();

            finishSetup();
            // Colours are applied before the sidebar and user views are shown.
            applyColors(userSession);
            view.showSidebar();
            view.showUserInfo(userSession);
            view.showUserHeader(userSession);
            refreshIfNeeded();

            handleIncomingIntent();
            view.applyDecoration(userSession.getConfig().getDecoration());
            view.showCalendar();
        }
    }

    /**
     * Reads the user from the activity, not from the repository. The activity must implement
     * NavigationHost for the title call. With no user, the saved credentials are cleared and the
     * initial screen is shown.
     */
    private void loadUserFromActivity() {
        view.showMainContent();
        UserSession user = UserSession.fromActivity(view.getActivity());
        if (user != null) {
            sessionRepository.openUserProfile(user);
            view.showUser(user);
            AppUtils.initColors(user.getCompany().getColor(),
                    user.getCompany().getSecondColor(), user.getCompany().getThirdColor());
            view.showUserAvatar(user);
            String email = sessionRepository.getStoredEmail();
            // Both flags are true here, whereas showUserSession passes the computed dataChanged
            // and false.
            view.showUserDetails(user, email, true, true);
            sessionRepository.requestCompanyConfig(true);
            if (view.isRefreshing()) {
                sessionRepository.fetchPushToken();
            }
            ((NavigationHost) view.getActivity()).setTitle2(user.getTitle());
        } else {
            sessionRepository.clearSavedCredentials();
            view.showInitialScreen();
        }
    }

    @Override
    public boolean handleChoice(ActionEvent actionEvent, boolean rememberMe) {
        if (actionEvent == ActionEvent.TAG) {
            if (!listLoaded) {
                sessionRepository.requestCompanyConfig(true);
            }
            if (!dataLoaded) maybeShowPermissions(false);
            if (!sessionRepository.isTokenSent()) sessionRepository.fetchPushToken();
            showPasswordExpiration();
            rememberMe = true;
        } else if (actionEvent == ActionEvent.SESSION_CHANGED) {
            maybeShowPermissions(false);
        }
        return rememberMe;
    }

    @Override
    public void showBiometricResult(HomeData action, boolean notifications) {
        // Marked loaded even when action is null, so later biometric successes take the re-check
        // path.
        dataLoaded = true;
        if (action != null) {
            currentConfig = action;
            // the biometric check is skipped only with fingerprint enabled and neither login nor notifications
            boolean required = !sessionRepository.isFingerprintEnabled() || login || notifications;
            // Because of the && short circuit, isBiometricAllowed is called only when the first
            // condition already requires the check.
            required = required && view.isBiometricAllowed(action);

            WorkingHoursStatus workingHoursStatus = action.getWorkingHoursStatus();
            if (workingHoursStatus != null) {
                sessionRepository.setWorkingHoursIntroEnabled(workingHoursStatus.getIntroduction() == 1);
                sessionRepository.setWorkingHoursConfig(workingHoursStatus.getConfig());
                boolean hasIntro = sessionRepository.shouldShowWorkingHoursIntro();
                // The badge is cleared only with no interval, introduction equal to 1 and the
                // repository still wanting the intro. The view must also implement MenuView for
                // the casts below.
                if (workingHoursStatus.getInterval() == null && workingHoursStatus.getIntroduction() == 1 && hasIntro) {
                    view.clearBadge();
                }
                ((MenuView) view).showStatus(action.getWorkingHoursStatus());
                if (!required) {
                    ((MenuView) view).showDetails(action.getWorkingHoursStatus());
                }
            }
        }
    }

    @Override
    public void showTitle(String clientId) {
        // The field always takes the new value, even an empty one, but only a non-empty id is
        // passed to the repository.
        this.companyId = clientId;
        if (!TextUtils.isEmpty(clientId)) {
            sessionRepository.setClientId(clientId);
        }
    }

    private void updateNotifications(ArrayList<Notification> unreadNotifications) {
        UserSession session = sessionRepository.getUserData();
        // Sessions of type 1 skip the counter entirely.
        if (session.getType() == 1) return;
        String storedUserKey = sessionRepository.getStoredUserKey();
        NotificationCounter notificationCounter = new NotificationCounter();
        // A new counter compares the unread list against the stored user key; its updated flag
        // drives both the counter display and the loading state.
        boolean updated = notificationCounter.updateUnreadCount(unreadNotifications, storedUserKey);
        int unreadCount = notificationCounter.getUnreadCount();
        view.showCounter(updated, unreadCount);
        view.setLoading(updated);
    }

    @Override
    public void showUserSession(UserSession userSession, String message, String companyId) {
        // The session is marked logged in first, whatever the payload.
        sessionRepository.setLoggedIn(true);
        UserSession current = sessionRepository.getUserData();

        if (current != null) {
            // The new session is accepted only if it is non-null, the activity does not handle its
            // maintenance mode, it has the stored user's id and its status is ok. The maintenance
            // check runs only for a non-null session.
            if (userSession != null
                    && !((BaseActivity) view.getActivity()).handleMaintenanceMode(userSession.getConfig().getMode(), userSession.getConfig().getModeMsg())
                    && current.getId().equals(userSession.getId()) && userSession.isStatusOk()) {
                if (!message.equals(companyId)) {
                    // Compared against the stored session and the companyId field before saving,
                    // since saving replaces the stored session.
                    boolean dataChanged = current.isDifferentFrom(userSession, this.companyId);
                    UserSession newSession = sessionRepository.saveUserSession(userSession, message);
                    ((BaseActivity) view.getActivity()).updateBanner();

                    AppUtils.initColors(newSession.getCompany().getColor(),
                            newSession.getCompany().getSecondColor(), newSession.getCompany().getThirdColor());
                    view.showUserAvatar(newSession);
                    view.showUser(newSession);
                    String email = sessionRepository.getStoredEmail();
                    view.showUserDetails(newSession, email, dataChanged, false);

                    if (newSession.getCompany().hasChat()) {
                        // The chat manager is set up with the saved session's user key and id only
                        // for companies with chat.
                        ChatManager.getInstance(view.getActivity(), newSession.getUserKey(), newSession.getId());
                    }
                }
            } else if (userSession == null || userSession.getStatus() == 0 || userSession.getStatus() == -1) {
                view.showHeader();
            }
        }

        // TAG is dispatched on every call, including when no session was stored.
        ResultListenerRegistry.dispatchResult(ActionEvent.TAG, null);
    }

    @Override
    public void showCompanySettings(NotificationsResponse notificationsResponse, boolean viewed, String message) {
        // Set even for a null response, so handleChoice stops re-requesting the config.
        listLoaded = true;

        if (notificationsResponse != null) {
            LifecycleRegistry.notifyPaused();
            view.showTab(notificationsResponse.getTotalUnreadChatMessages());
        }

    }

    @Override
    public void handleDeepLink(Bundle bundle, Uri startUri, String action) {
        // A null bundle keeps the previous login and hasIdentifier values, and a null URI keeps
        // the previous startUri, but action is always overwritten.
        if (bundle != null) {
            login = bundle.getBoolean("login", false);
            hasIdentifier = !TextUtils.isEmpty(bundle.getString("identifier", ""));
        }
        if (startUri != null) this.startUri = startUri.toString();
        this.action = action;
    }

    @Override
    public void showMenuIcon() {
        // Copying the user's expiration into the repository makes isPasswordExpiring false while
        // that value stays non-empty.
        UserSession userData = sessionRepository.getUserData();
        if (userData != null) {
            sessionRepository.setPasswordExpiration(userData.getPasswordExpiration());
        }
    }

    private void clearEmptyStoredValue() {
        // Replaces a stored empty date with "" so the TextUtils.isEmpty check in
        // isPasswordExpiring passes again.
        if (DateUtils.isEmptyDate(sessionRepository.getPasswordExpiration())) {
            sessionRepository.setPasswordExpiration("");
        }
    }

    @Override
    public void showUserProfile(UserSession session) {
        // loadUserFromActivity reads the user again from the activity; the passed session only
        // supplies the name in the message.
        sessionRepository.openUserProfile(session);
        loadUserFromActivity();
        sessionRepository.setCacheFlag(login);
        String message = StringUtils.getString("ACCOUNT_CHANGED_MSG");
        message = AppUtils.replacePlaceholder(message, session.getName());
        view.showMessageText(message);
    }

    @Override
    public CompanyAreaNavigation getNavigator() {
        UserSession session = sessionRepository.getUserData();
        CompanyArea area;

        if (session.usesHomeArea()) {
            if (companyId.equals(String.valueOf(-7))) {
                return null;
            }
            area = AppUtils.createHomeArea(session.getCompany().getHomeIcon());
        } else {
            ArrayList<CompanyArea> areaList = session.getCompany().getAreas();
            if (areaList.isEmpty()) return null;
            area = areaList.get(0);
            if (companyId.equals(area.getId())) {
                return null;
            }
        }

        return new CompanyAreaNavigation(area, session);
    }

    @Override
    public void showCredentials(String type, String id, String action) {
        // type must parse as an integer, or parseInt throws NumberFormatException. Type 15 opens
        // the profile and returns.
        if (Integer.parseInt(type) == 15) {
            UserSession user = sessionRepository.getUserData();
            if (user != null) {
                view.showProfile(user);
            }
            return;
        }
        boolean back, save;
        // For example "7" gives back=false, save=false; "9" gives back=false, save=true; "3" gives
        // back=true, save=false.
        back = !(Integer.parseInt(type) == 7);
        save = Integer.parseInt(type) == 9;
        if (save) back = false;

        // An id the repository cannot resolve leaves the screen unchanged.
        CompanyArea areaPage = sessionRepository.findArea(id, back);

        if (areaPage != null) {
            view.showAreaView(areaPage, back, save, 0);
        }
    }

    @Override
    public void onBiometricSuccess() {
        // With data loaded, the stored config is checked again and the result is discarded;
        // otherwise biometric login is requested with true.
        if (dataLoaded) {
            if (currentConfig != null) view.isBiometricAllowed(currentConfig);
        } else {
            maybeShowPermissions(true);
        }
    }

    @Override
    public void showUserMenu(UserSession user, SessionMode mode) {
        // Resets the profile, tabs, language, cache flag and chat instance before building the
        // dialog text.
        sessionRepository.openUserProfile(user);
        loadUserFromActivity();
        view.hideTab();
        view.hideMainContent();
        ensureLanguage(user);
        sessionRepository.setCacheFlag(login);
        maybeShowPermissions(false);
        ChatManager.resetInstance();

        StringBuilder header = new StringBuilder();
        // Expired-session and deleted-account modes put their message and a blank line before the
        // account-changed text; other modes show that text alone.
        if (mode == SessionMode.ERROR_AUTHORIZATION) {
            String msg = StringUtils.getString("EXPIRED_SESSION");
            header.append(msg).append("\n").append("\n");
        } else if (mode == SessionMode.DELETE_ACCOUNT) {
            String msg = StringUtils.getString("ACCOUNT_SUCCESSFULLY_DELETED");
            header.append(msg).append("\n").append("\n");
        }
        header.append(AppUtils.replacePlaceholder(StringUtils.getString("ACCOUNT_CHANGED_MSG"), user.getName()));

        view.showDialog(StringUtils.getString("ACCOUNT_CHANGED"), header.toString());
    }

    private void maybeShowPermissions(boolean haveStrongBox) {
        // Both events are always dispatched. Biometric login is requested only when logged in and
        // neither dispatch returned true, and the flag is passed through unchanged.
        boolean isHome = ResultListenerRegistry.dispatchResult(ActionEvent.PROFILE_CHANGED, null);
        boolean isChat = ResultListenerRegistry.dispatchResult(ActionEvent.CHAT_CHANGED, null);
        if (sessionRepository.isLoggedIn() && !isHome && !isChat) {
            sessionRepository.requestBiometricLogin(haveStrongBox);
        }
    }

    @Override
    public void showEmptyList() {
        view.hideTab();
        loadUserFromActivity();
        UserSession user = sessionRepository.getUserData();
        // The language is settled before the message text is fetched.
        ensureLanguage(user);
        showPasswordExpiration();
        String message = StringUtils.getString("ACCOUNT_CHANGED_MSG");
        message = AppUtils.replacePlaceholder(message, user.getName());
        view.showTitleText(message);
    }

    @Override
    public void showDialogFor(OutgoingMessage message) {
        boolean size;
        CompanyArea companyArea = message.getDestination().getCompanyArea();
        // Area id "-2" goes to the dialog view; every other destination opens an area page.
        if (message.getDestination().getCompanyArea().getId().equals(String.valueOf(-2))) {
            view.showDialogView(message);
        } else {
            // size is false only when a category exists and its type is not 8; with no category or
            // type 8 it is true.
            if (message.getDestination().getCategory() != null && message.getDestination().getCategory().getType() != 8) {
                size = false;
            } else {
                size = true;
            }
            // An area without a type is resolved again through the repository, and an unresolved
            // area shows nothing.
            if (TextUtils.isEmpty(companyArea.getType())) companyArea = sessionRepository.findArea(companyArea.getId(), size);
            if (companyArea != null) view.showAreaView(companyArea, size, false, 0);
        }
    }

    @Override
    public void showLoadingDialog() {
        // Makes the next onBiometricSuccess take the request path instead of the re-check.
        dataLoaded = false;
    }

    @Override
    public void showEmptyState() {
        // Affects later restoreSession, hideProgress and the biometric requirement.
        login = false;
    }

    @Override
    public void refreshList() {
        sessionRepository.loadCachedUser();
    }

    @Override
    public void showSearch() {
        ((NavigationHost) view).refreshView();
    }

    @Override
    public void showNotifications() {
        // Passes false, unlike the other config requests in this class, which pass true.
        sessionRepository.requestCompanyConfig(false);
    }

    @Override
    public void showAreaItem(ActionRequest request, int id) {
        sessionRepository.requestAreaPage(request, id);
    }

    @Override
    public void showRetry() {
        sessionRepository.loginWithStoredCredentials();
    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showAreaSection(ActionRequest actionRequest, int clientId) {
        sessionRepository.requestAreaList(actionRequest, clientId);
    }

    @Override
    public void showOfflineMessage() {
        sessionRepository.clearSession();
    }

    @Override
    public UserSession getUserData() {
        return sessionRepository.getUserData();
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showBiometricPrompt(HomeData data) {
        // Stores the config without marking data as loaded.
        currentConfig = data;
    }

    @Override
    public void showWorkingHours() {
        sessionRepository.refreshView();
    }

    @Override
    public String getStoredEmail() {
        return sessionRepository.getStoredEmail();
    }

    @Override
    public String getStoredPassword() {
        return companyId;
    }

    @Override
    public void showPasswordExpiry(String s) {
        // Writes the same field as showTitle, but does not pass it to the repository.
        this.companyId = s;
    }

    @Override
    public HomeData getBiometricState() {
        return currentConfig;
    }

    @Override
    public void hideMenuIcon() {
        view.hideRefresh();
    }

    @Override
    public void showAreaPage(CompanyArea companyArea, boolean showMenu, boolean isOpen, int index) {
        // Passed straight through to the view with the same arguments.
        view.showAreaView(companyArea, showMenu, isOpen, index);
    }

    @Override
    public void hideKeyboard() {
        sessionRepository.showMenu();
    }

    @Override
    public void showAreaDetails(ActionRequest request) {
        sessionRepository.requestAreaWithSettings(request);
    }

}
