/*
 * Receives start, progress, success and error events from the splash interactor.
 */
package splash;

import app.response.ModeInfo;

public interface SplashCallback {

    void onError(ModeInfo data);

    void onSuccess();

    void onStatus(int progress);

    void onStart();
}
