package app.session2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import app.base.BaseActivity;
import app.lock.BiometricChecker;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.StringUtils;
import strings.StringDecoder;

import com.valtevel.woworker.ui.biometric.BiometricActivity;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.splash.SplashActivity;

/**
 * Moves one activity between the session screens: the main screen, the login screen (logout,
 * removed or deleted account, rejected legal text), the biometric check and a full restart.
 * The session it acts on is the one given to the constructor, or the stored current session.
 */
public class SessionManager {

    /**
     * May be null; every action then does nothing and getContext returns null.
     */
    private final Activity activity;
    /**
     * Loaded lazily by currentSession and set back to null whenever the stored session is cleared.
     */
    private UserSession session;
    private BiometricListener loginListener;

    public SessionManager(Activity activity) {
        this(activity, null);
    }

    public SessionManager(Activity activity, UserSession session) {
        this.activity = activity;
        this.session = session;
    }

    public Context getContext() {
        return activity;
    }

    /** The session this manager acts on: the given one, else the stored current session. */
    private UserSession currentSession() {
        // Loaded at most once while non-null; a null result is read again on the next call.
        if (session == null && activity != null) {
            session = UserSession.load(activity);
        }
        return session;
    }

    private boolean isUsable() {
        // Navigation and dialogs are skipped once the activity is finishing.
        return activity != null && !activity.isFinishing();
    }

    /** Opens the main screen as the root of a fresh task and closes this activity. */
    public void goToMainScreen() {
        if (!isUsable()) return;
        Intent intent = new Intent(activity, MainLeftActivity.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so back cannot return to
        // this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Asks whether to close the session; confirming logs out to the login screen. */
    public void showLogoutDialog() {
        if (!isUsable()) return;
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(StringUtils.translate("LOGOUT"))
                .setMessage(StringUtils.translate("LOGOUT_QUESTION"))
                .setPositiveButton(StringUtils.translate("ACCEPT"), (d, which) -> refreshSession(false, SessionMode.NORMAL))
                .setNegativeButton(StringUtils.translate("CANCEL"), (d, which) -> d.dismiss())
                .create();
        dialog.show();
    }

    /**
     * Ends the session and opens the login screen with the given mode. With removeData the
     * session's stored user entry is deleted as well, so the account is no longer offered.
     */
    public void refreshSession(boolean removeData, SessionMode mode) {
        // Storage is cleared even when the activity is finishing; only opening the login screen is
        // skipped then.
        if (activity == null) return;
        SecureCacheDatabase cache = SecureCacheDatabase.getInstance(activity);
        UserSession target = currentSession();
        // The user entry goes first because its id is read from the session that is about to be
        // dropped.
        if (removeData && target != null && target.getId() != null) {
            cache.removeKey(target.getId());
        }
        cache.deleteRecord(CacheKeys.sessionKey());
        // Both the shared instance and the copy held here go, so currentSession cannot hand back
        // the ended session.
        UserSession.clearInstance();
        session = null;
        openLogin(mode);
    }

    /** A rejected mandatory step: the user goes back through login. */
    public void resolveLogin() {
        refreshSession(false, SessionMode.NORMAL);
    }

    private void openLogin(SessionMode mode) {
        if (!isUsable()) return;
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // NORMAL travels as no extra at all.
        if (mode != null && mode != SessionMode.NORMAL) {
            // The login screen checks for the first key and reads the mode from the second one to
            // explain why it is shown.
            intent.putExtra(StringDecoder.decode(-482868237931238L), mode);
            intent.putExtra(StringDecoder.decode(-482919777538790L), mode);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Makes the stored session of the given client current. Without a client id, or without a
     * stored session, nothing can be resumed and the login screen opens instead.
     */
    public void loadUserSession(String clientId) {
        if (activity == null) return;
        if (TextUtils.isEmpty(clientId)) {
            openLogin(SessionMode.NORMAL);
            return;
        }
        // The client id stays stored even when no session is found and login opens.
        SecureCacheDatabase.getInstance(activity).storeValue(CacheKeys.clientId(), clientId);
        session = UserSession.reload(activity);
        // Only a BaseActivity is told the session is ready; other activities only hold it here.
        if (session == null) {
            openLogin(SessionMode.NORMAL);
        } else if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).onSessionReady(session, SessionMode.NORMAL);
        }
    }

    /** Reads the current session again from storage, dropping the one held here. */
    public void reload() {
        if (activity == null) return;
        // Leaves session null when nothing is stored.
        session = UserSession.reload(activity);
    }

    /** Installs the given session as the current one. */
    public void setSession(UserSession userSession) {
        // A null session is ignored and the one held here is kept.
        if (activity == null || userSession == null) return;
        // The held session becomes what restore returns, not the object passed in.
        session = UserSession.restore(SecureCacheDatabase.getInstance(activity), userSession);
    }

    public void setLoginListener(BiometricListener listener) {
        this.loginListener = listener;
    }

    /**
     * Asks for the biometric check when the device can do it and there is a session to protect.
     * useCache keeps the session already loaded; otherwise it is read again from storage. When no
     * check is possible, or it passes, the login listener is told.
     */
    public void checkBiometric(boolean useCache) {
        if (activity == null) return;
        // Without useCache the held session is replaced by a fresh read, even when that read is
        // null.
        UserSession user = useCache ? currentSession() : (session = UserSession.reload(activity));
        if (user != null && new BiometricChecker(activity).isFingerprintAvailable()) {
            Intent intent = new Intent(activity, BiometricActivity.class);
            if (activity instanceof BaseActivity) {
                // BiometricActivity finishes with result code 136 when the check passes.
                ((BaseActivity) activity).launchForResult(intent, result -> {
                    // Any other result code, a cancel included, leaves the listener untold.
                    if (result.getResultCode() == 136) notifyBiometricSuccess();
                });
            } else {
                // Without launchForResult no result comes back, so in this branch the listener is
                // never told.
                activity.startActivity(intent);
            }
        } else {
            notifyBiometricSuccess();
        }
    }

    private void notifyBiometricSuccess() {
        // With no listener set the notice is lost; set it before checkBiometric.
        if (loginListener != null) loginListener.onBiometricSuccess();
    }

    /** Forgets every stored value and starts the app again from the splash screen. */
    public void resetAndRestart() {
        if (activity == null) return;
        // Unlike refreshSession, which removes only the active-user row and at most one user
        // entry, this drops every stored value. It also runs when the activity is finishing.
        SecureCacheDatabase.getInstance(activity).clearAll();
        UserSession.clearInstance();
        session = null;
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Shows the activity's progress dialog while a session step runs. */
    public void show() {
        // Does nothing for activities that are not a BaseActivity.
        if (activity instanceof BaseActivity) ((BaseActivity) activity).showProgressDialog();
    }

    public void hide() {
        if (activity instanceof BaseActivity) ((BaseActivity) activity).dismissProgressDialog();
    }
}
