package app.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.response.UserSession;
import app.util.StringUtils;
import strings.StringDecoder;

/** The lock screen tells the user the app is locked, then closes; locking opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LockPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final LockPresenterImpl presenter = new LockPresenterImpl((LockView) Proxy.newProxyInstance(
            getClass().getClassLoader(), new Class<?>[]{LockView.class}, (p, m, a) -> {
                // getActivity is answered and not logged. Every other call is logged with its
                // arguments, e.g. "showDialog[title, message]".
                if (m.getName().equals("getActivity")) return activity;
                calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                return null;
            }));
    private final String title = activity.getString(R.string.app_name) + " IS_LOCKED";

    @Test
    public void lockScreenNamesTheSignedInUserThenClosesTheApp() {
        // Texts are set only for the current language, so the presenter must look BIO_LOGOUT up
        // under that language.
        StringUtils.setTexts(StringUtils.getLanguage(), Collections.singletonMap("BIO_LOGOUT", "Bye " + StringDecoder.decode(-34276083733222L)));
        // persist stores the session that showLockScreen reads the name from.
        new Gson().fromJson("{\"name\":\"Ana\"}", UserSession.class).persist();
        presenter.showLockScreen();
        // Order matters: the dialog comes first, then the view finishes, and only then does the
        // app close.
        assertEquals(Arrays.asList("showDialog[" + title + ", Bye Ana]", "finishView", "closeApp"), calls);
    }

    @Test
    public void lockScreenWithoutSessionShowsAnEmptyMessage() {
        // Cleared first so that a session persisted by another test cannot supply a name.
        UserSession.clear();
        presenter.showLockScreen();
        // With no session the message is an empty string, not null, and the dialog is still shown.
        assertEquals("showDialog[" + title + ", ]", calls.get(0));
    }

    @Test
    public void lockingOpensTheMainScreenAndClosesThisOne() {
        presenter.lockApp();
        // lockApp starts MainLeftActivity on the view's activity, then finishes that activity.
        assertEquals(MainLeftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
