/*
 * Presenter contract for the lock screen: show it, lock, unlock.
 */
package app.lock;

public interface LockPresenter {

    void showLockScreen();

    void lockApp();

    void unlockApp();
}
