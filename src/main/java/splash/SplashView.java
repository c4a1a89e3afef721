/*
 * Splash view contract: show progress and offline state, handle mode codes, report foreground
 * state, and navigate home or to login.
 */
package splash;

import app.view.BaseView;

public interface SplashView extends BaseView {


    void showSplash();

    void showStatus(int progress);

    void showNoInternet();

    void navigateToHome();

    void navigateToLogin();

    /**
     * When this returns true, the controller stops processing the error.
     */
    boolean handleCode(int code, String msgCode);

    boolean isAppInForeground();
}
