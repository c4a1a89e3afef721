/*
 * Splash data and network work: session and first-run flags, user data, config fetch, settings and
 * version checks, reported to an attached SplashCallback.
 */
package splash;

import android.content.Context;

import app.response.UserSession;

public interface SplashInteractor {

    Context getContext();

    void saveFirstRunFlag();

    boolean hasSession();

    void attachCallback(SplashCallback splashFragment);

    void fetchUserData();

    void clearSettings();

    void checkSettings();

    void checkVersion();

    UserSession getUserData();
}
