package splash;

import app.response.UserSession;

/**
 * Operations the splash controller needs from its data layer.
 */
public interface SplashInteractor {

    void saveFirstRunFlag();

    boolean hasSession();

    void attachCallback(SplashCallback splashFragment);

    void fetchUserData();

    void clearSettings();

    void checkSettings();

    void checkVersion();

    UserSession getUserData();
}
