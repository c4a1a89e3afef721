/*
 * Host-side actions for the lock flow: lock, unlock, and read the user session.
 */
package app.lock;

import app.response.UserSession;

public interface LockDelegate {
    void lockApp();
    void unlockApp();
    UserSession getUserData();
}
