/*
 * Drives the main messenger screen. It stores the launch intent's login flag, link and action, and
 * on start it either asks the interactor to refresh the session or, when a session is stored, sets
 * up the screen, theme, push registration and intent handling. It implements MainView, so
 * MessengerInteractor calls back into it with loaded users, tokens and notifications, and it
 * forwards errors and loading state to MainScreen. The flags loaded and entriesUpdated record
 * which callbacks have already arrived, so the LOGIN_COMPLETED branch of handleEvent repeats only
 * the work still outstanding. onIntentReceived must run before onStart, because onStart uses the
 * values it stores.
 */
package messenger;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import app.request.ActionRequest;

import app.base.BaseActivity;
import app.chat.ChatManager;
import app.events.ActionEvent;
import app.events.ResultListenerRegistry;
import app.rating.RatingCounter;
import app.response.HomeData;
import app.response.NotificationsResponse;
import app.response.UserSession;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import lifecycle.LifecycleRegistry;

public class MainPresenter implements MainView {

    private final MessengerActions interactor;
    private final MainScreen view;

    /**
     * Set from the intent's login extra and copied into the interactor's stored do_login flag by
     * applyLoginFlag.
     */
    private boolean loginRequested = false;
    private boolean loaded = false;
    private boolean entriesUpdated;
    private HomeData user;
    private String action;
    private String pendingUri;
    /**
     * Starts empty rather than null, so getMessengerId returns a string until a setter passes
     * null.
     */
    private String messengerId = "";

    public MainPresenter(MainScreen view) {
        this.view = view;
        // The interactor is built from the screen's context and given this presenter as its
        // callback target, and its results come back through the MainView methods below.
        this.interactor = new MessengerInteractor(view.getContext());
        this.interactor.attachView(this);
    }

    private void checkSessionState() {
        // Does nothing unless shouldCleanCache is true; the rating counter then chooses between
        // logging out to the login screen, prompting for a fingerprint, or neither.
        if (!interactor.shouldCleanCache()) return;

        RatingCounter ratingCounter = new RatingCounter(view.getContext());
        if (ratingCounter.shouldShowRating()) {
            interactor.logout();
            view.showLogin();
        } else if (ratingCounter.hasReachedLimit()) {
            view.showFingerprintPrompt();
        }
    }

    private void tryBiometricLogin(boolean biometric) {
        // Both dispatches run before the login flag is checked, and a true result from either one
        // blocks the profile request.
        boolean profilePending = ResultListenerRegistry.dispatchResult(
                ActionEvent.PROFILE_PENDING, null);
        boolean notificationsPending = ResultListenerRegistry.dispatchResult(
                ActionEvent.NOTIFICATIONS_PENDING, null);

        if (interactor.isLoginRequested() && !profilePending && !notificationsPending) {
            interactor.requestBiometricLogin(biometric);
        }
    }

    private void registerPush() {
        if (view.shouldRegisterPush()) {
            interactor.registerFcmToken();
        }
    }

    private void handleIntent() {
        // A pending link takes priority over share actions and is cleared once opened, so it opens
        // only once.
        if (!TextUtils.isEmpty(pendingUri)) {
            view.openUrl(pendingUri);
            pendingUri = null;
        } else if ("android.intent.action.SEND".equals(action) ||
                   "android.intent.action.SEND_MULTIPLE".equals(action)) {
            // Shared content opens only while the interactor's intent_consumed preference is
            // false.
            if (!interactor.isIntentConsumed()) {
                view.openSharedContent(action);
            }
        } else {
            view.showDefault();
        }
    }

    private void applyLoginFlag() {
        interactor.setLoginRequested(loginRequested);
    }

    private void applyTheme(UserSession user) {
        AppUtils.initColors(
                user.getTheme().getColor(),
                user.getTheme().getSecondColor(),
                user.getTheme().getThirdColor());
    }

    // --- MainView ---

    @Override
    public void onRefresh() {
        // Ignored when the intent asked for login; otherwise it requests fresh notifications with
        // update_cache set and shows the update dialog.
        if (!loginRequested) {
            interactor.requestUpdateCache(true);
            view.showUpdateDialog();
        }
    }

    @Override
    public void onStart() {
        // Runs first so the stored do_login flag matches the intent's login extra before
        // tryBiometricLogin, registerPush and later interactor calls read it.
        applyLoginFlag();
        UserSession user = interactor.getUserData();
        // With no stored session only a token refresh is started, and all of the screen setup
        // below is skipped.
        if (user == null) {
            interactor.refreshToken();
        } else {
            view.initLifecycle();
            checkSessionState();
            tryBiometricLogin(false);
            view.showMainContent();
            applyTheme(user);
            view.onDataReady();
            view.showUserInfo(user);
            registerPush();
            handleIntent();
        }
    }

    @Override
    public boolean handleEvent(ActionEvent event, boolean consumed) {
        if (event == ActionEvent.LOGIN_COMPLETED) {
            // Each step runs only if its own path has not finished yet: no notifications result
            // has arrived, no profile result has arrived, or this interactor has sent no push
            // token.
            if (!entriesUpdated) {
                interactor.requestUpdateCache(true);
            }
            if (!loaded) {
                tryBiometricLogin(false);
            }
            if (!interactor.isTokenSent()) {
                interactor.registerFcmToken();
            }
            // Other events return the caller's consumed value unchanged.
            consumed = true;
        }
        return consumed;
    }

    @Override
    public void onUserLoaded(HomeData user, boolean biometric) {
        // Set even for a null user, so a later LOGIN_COMPLETED does not request the profile again.
        loaded = true;
        if (user != null) {
            this.user = user;
            // When fingerprint login is on, the user is shown only if the intent asked for login
            // or this result came from a biometric request.
            if (!interactor.isFingerprintEnabled() || loginRequested || biometric) {
                view.showUser(user);
            }
        }
    }

    @Override
    public void onMessengerIdChanged(String messengerId) {
        this.messengerId = messengerId;
        if (!TextUtils.isEmpty(messengerId)) {
            interactor.saveUserId(messengerId);
        }
    }

    @Override
    public void onUserTokenReady(UserSession user, String currentToken, String storedToken) {
        // Login is marked as requested first, because the interactor's notification fetch and push
        // registration both need do_login to be true.
        interactor.setLoginRequested(true);

        if (user != null) {
            boolean maintenance = ((BaseActivity) view.getActivity()).handleMaintenanceMode(
                    user.getAppConfig().getMode(), user.getAppConfig().getModeMsg());

            // The token is updated only outside maintenance mode, only for status 1, and only when
            // the received token differs from the stored one; currentToken must not be null here.
            if (!maintenance && user.getStatus() == 1 && !currentToken.equals(storedToken)) {
                UserSession updated = interactor.updateUserToken(user, currentToken);
                ((BaseActivity) view.getActivity()).updateBanner();
                ChatManager.getInstance(
                        view.getActivity(),
                        updated.getToken(),
                        updated.getId());
            }
        }

        // Dispatched even when user is null, so a connection failure that the interactor reports
        // this way still reaches LOGIN_COMPLETED listeners.
        ResultListenerRegistry.dispatchResult(
                ActionEvent.LOGIN_COMPLETED, null);
    }

    @Override
    public void onDataLoaded(NotificationsResponse response, boolean forceRefresh, String cachedJson) {
        // Set even for a null response, which the interactor sends on failure, so LOGIN_COMPLETED
        // does not fetch again.
        entriesUpdated = true;
        if (response != null) {
            LifecycleRegistry.notifyPaused();
        }
    }

    @Override
    public void onIntentReceived(Bundle extras, Uri uri, String intentAction) {
        if (extras != null) {
            // A missing extra turns login off; when there are no extras at all, the previous value
            // is kept.
            loginRequested = extras.getBoolean("login", false);
        }
        if (uri != null) {
            pendingUri = uri.toString();
        }
        // Stored even when null, which replaces any earlier action.
        action = intentAction;
    }

    @Override
    public void onRequestResult(ActionRequest rq, int op) {
        interactor.submitRequest(rq, op);
    }

    @Override
    public void onLoginRequested() {
        interactor.loginWithStoredCredentials();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onSessionCleared() {
        interactor.clearSession();
    }

    @Override
    public UserSession getUserData() {
        return interactor.getUserData();
    }

    @Override
    public void setCachedUser(HomeData user) {
        this.user = user;
    }

    @Override
    public void onCancelRequested() {
        interactor.cancelPending();
    }

    @Override
    public String getMessengerId() {
        return messengerId;
    }

    @Override
    public void setMessengerId(String id) {
        this.messengerId = id;
    }
}
