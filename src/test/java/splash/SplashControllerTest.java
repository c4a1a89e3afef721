package splash;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.util.ResponseParser;
import strings.StringDecoder;

/** The splash routes the interactor's mode check and settings download to the view. */
@RunWith(RobolectricTestRunner.class)
public class SplashControllerTest {

    private final List<String> calls = new ArrayList<>();
    private final SplashInteractorImpl interactor = new SplashInteractorImpl(RuntimeEnvironment.getApplication());

    private void startWith(boolean viewHandlesCode) {
        SplashView view = (SplashView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SplashView.class},
                (p, m, a) -> {
                    // Every call is recorded, getContext included, before its answer is returned.
                    calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    // Whether the view takes over the mode code is set per test.
                    if (m.getName().equals("handleCode")) return viewHandlesCode;
                    return m.getReturnType() == boolean.class ? false : null;
                });
        interactor.attachCallback(new SplashController(view));
        // Drops the calls made while attaching the controller.
        calls.clear();
    }

    @Test
    public void modeHandledByTheViewStopsTheSplashBeforeRouting() {
        startWith(true);
        interactor.onModeLoaded(ResponseParser.parseModeInfo("{\"mode\":3,\"mode_msg\":\"closed\"}"));
        // When the view handles the code, nothing else is called after it.
        assertEquals(Arrays.asList("handleCode[3, closed]"), calls);
    }

    @Test
    public void failedModeCheckGoesOnWithAnEmptyMode() {
        startWith(true);
        interactor.onModeError(null);
        // A failed check goes on as mode 0 with this message.
        assertEquals(Arrays.asList("handleCode[0, " + StringDecoder.decode(-559950015992550L) + "]"), calls);
    }

    @Test
    public void unhandledModeSendsAUserWithoutSessionToLoginASecondLater() {
        startWith(false);
        interactor.onModeLoaded(ResponseParser.parseModeInfo("{\"mode\":0}"));
        assertEquals("isAppInForeground", calls.get(calls.size() - 1));
        // Navigation is posted exactly 1000 ms later: at 999 ms only the foreground check has run,
        // and one more millisecond brings navigateToLogin.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertEquals("isAppInForeground", calls.get(calls.size() - 1));
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("navigateToLogin", calls.get(calls.size() - 1));
    }

    @Test
    public void downloadedSettingsOpenHomeAndProgressIsShown() {
        startWith(false);
        interactor.onProgress(40);
        interactor.onComplete();
        // Progress 40 is shown, then completion opens home.
        assertEquals(Arrays.asList("showStatus[40]", "navigateToHome"), calls);
    }
}
