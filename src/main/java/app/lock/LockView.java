package app.lock;

import android.app.Activity;

/**
 * What the lock presenter needs from its screen, including a way to close the app.
 */
public interface LockView {
    void finishView();

    Activity getActivity();

    void showDialog(String title, String message);

    void closeApp();

    /** The session behind the lock is gone; the screen stops waiting for an authentication. */
    void onSessionExpired();
}
