/*
 * Drives the splash screen by relaying between the view and a SplashInteractorImpl, registering
 * itself as the interactor's callback at construction. onStart applies saved theme colours and
 * fires the startup calls. The interactor then reports back through onStatus, onError and
 * onSuccess. onError first lets the view handle the mode code; otherwise it routes to home or
 * login, either at once or after one second.
 */
package splash;

import android.os.Handler;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.AppLifecycleListener;

import app.response.ModeInfo;
import app.response.UserSession;

public class SplashController implements SplashCallback {

    private final SplashView view;
    private final SplashInteractor interactor;

    public SplashController(SplashView view) {
        this.view = view;
        this.interactor = new SplashInteractorImpl(view.getContext());
        this.interactor.attachCallback(this);
    }

    @Override
    public void onStart() {

        UserSession session = interactor.getUserData();


        // Theme colours come from the stored session and are set only when one exists.
        if (session != null) {
            AppUtils.initColors(
                    session.getConfig().getColor(),
                    session.getConfig().getSecondColor(),
                    session.getConfig().getThirdColor()
            );
        }

        view.showSplash();

        interactor.saveFirstRunFlag();

        view.showNoInternet();

        interactor.checkVersion();

        interactor.clearSettings();
    }

    @Override
    public void onStatus(int progress) {
        view.showStatus(progress);
    }

    @Override
    public void onError(ModeInfo data) {

        // A true result means the view consumed the code, so neither the settings check nor any
        // routing follows.
        if (view.handleCode(data.getMode(), data.getModeMsg())) {
            return;
        }

        interactor.checkSettings();


        // Routing happens at once only when the app is in the foreground and the lifecycle flag is
        // set. The flag is cleared on both branches, so the next error starts fresh.
        if (view.isAppInForeground() && AppLifecycleListener.isFlagSet()) {

            AppLifecycleListener.clearFlag();
            routeByLogin();

        } else {

            AppLifecycleListener.clearFlag();
            // Delays routing by 1000 ms on the calling thread's Looper; new Handler() needs that
            // thread to have one.
            new Handler().postDelayed(this::routeByLogin, 1000L);
        }
    }

    @Override
    public void onSuccess() {
        view.navigateToHome();
    }

    private void routeByLogin() {

        if (interactor.hasSession()) {

            view.navigateToHome();

        } else {

            view.navigateToLogin();
            // Without a session the user goes to login while user data is fetched in the
            // background.
            interactor.fetchUserData();
        }
    }
}
