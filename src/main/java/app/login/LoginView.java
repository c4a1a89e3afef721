/*
 * Callbacks AuthManager uses to report sign-in outcomes, and the Activity it runs in.
 */
package app.login;

import android.app.Activity;

public interface LoginView {

    void onAuthenticated(String accountId, String token, String userName);

    void showRetryScreen();

    void showMessage(String message);

    Activity getContext();
}
