package signin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import app.base.BaseActivity;
import app.util.ResponseParser;
import strings.StringDecoder;

/** Google sign-in: without a server client id it stops with a message; a good server token reaches the screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInPresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final SignInView view = (SignInView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SignInView.class},
            (p, m, a) -> {
                if (m.getName().equals("getContext")) return activity;
                calls.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                return null;
            });

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Test
    public void withoutServerClientIdLoadingEndsWithAMessage() {
        new SignInPresenter(view, "", "any");
        assertEquals(Arrays.asList("hideLoading", "showMessage[" + d(-476503096398566L) + "]"), calls);
    }

    @Test
    public void tokenWithStatusOneFromTheServerReachesTheScreen() throws Exception {
        SignInPresenter presenter = new SignInPresenter(view, "", "any");
        calls.clear();
        presenter.onTokenReceived(ResponseParser.parseAccessToken("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L)
                + "\":1,\"" + d(-131419654034150L) + "\":1,\"" + d(-141482762408678L) + "\":{\"id\":\"code\",\"access_token\":\"tok\"}}"));
        assertEquals(Arrays.asList("onTokenReady[code, tok]"), calls);
    }

    @Test
    public void aSignInClosedWithoutDataEndsLoading() {
        BaseActivity screen = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new SignInPresenter((SignInView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SignInView.class},
                (p, m, a) -> m.getName().equals("getContext") ? screen : m.invoke(view, a)), "client", d(-476477326594790L));
        Intent launched = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).receiveResult(launched, Activity.RESULT_CANCELED, null);
        assertEquals(Arrays.asList("hideLoading"), calls);
    }
}
