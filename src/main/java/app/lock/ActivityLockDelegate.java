/*
 * Implements LockDelegate on top of an Activity. lockApp forwards to SessionManager.goToMainScreen
 * and unlockApp to showLogoutDialog. User data is the current UserSession read through that
 * Activity.
 */
package app.lock;

import android.app.Activity;

import app.response.UserSession;
import app.session2.SessionManager;

public class ActivityLockDelegate implements LockDelegate {

    private final Activity activity;
    private final SessionManager lockManager;

    public ActivityLockDelegate(Activity activity) {
        this.activity = activity;
        this.lockManager = new SessionManager(activity);
    }

    @Override
    public void lockApp() {
        lockManager.goToMainScreen();
    }

    @Override
    public void unlockApp() {
        lockManager.showLogoutDialog();
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getCurrent(activity);
    }

}
