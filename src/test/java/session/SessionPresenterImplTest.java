package session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.UserSession;
import app.util.ResponseParser;
import strings.StringDecoder;

/** A user fetched at login becomes the current session; failures reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionPresenterImplTest {

    private final List<String> calls = new ArrayList<>();
    /**
     * Only the latest view call's arguments are kept.
     */
    private Object[] lastArgs;
    private final SessionPresenterImpl presenter = new SessionPresenterImpl(RuntimeEnvironment.getApplication());

    {
        // Instance initializers run in textual order, so this block must stay below the
        // presenter's declaration or the presenter would still be null.
        presenter.setView((SessionView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SessionView.class},
                (p, m, a) -> {
                    calls.add(m.getName());
                    lastArgs = a;
                    return null;
                }));
    }

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * A user answer whose third envelope field is the given status.
     */
    private static UserSession serverUser(int status) throws Exception {
        return ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\""
                + d(-131419654034150L) + "\":" + status + ",\"" + d(-131750366515942L) + "\":{\"id\":\"7\",\"name\":\"Ana\"}}");
    }

    @Test
    public void loginGoesToTheLoginEndpoint() throws Exception {
        // The server starts before the request, so the request reaches it.
        okhttp3.mockwebserver.MockWebServer server = app.net2.LocalServer.start();
        presenter.requestLogin("{}", "ana", "secret");
        assertEquals("/api/login", app.net2.LocalServer.path(server));
    }

    @Test
    public void loadedUserBecomesTheCurrentSessionAndReachesTheScreen() throws Exception {
        UserSession user = serverUser(1);
        // Status 1 counts as success.
        presenter.onDetailLoaded(user, "a@b.c");
        assertEquals(List.of("finishLoading", "onUserReady"), calls);
        assertSame(user, lastArgs[0]);
        assertEquals("a@b.c", lastArgs[1]);
        // The very same instance becomes the current session.
        assertSame(user, UserSession.getCurrent(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void userWithoutSuccessStatusIsAServiceError() throws Exception {
        UserSession.clear();
        // Status 2 is not a success, so the view gets a service error instead of a user.
        presenter.onDetailLoaded(serverUser(2), "a@b.c");
        assertEquals(List.of("finishLoading", "errorService"), calls);
        assertTrue(lastArgs[0] instanceof ConnectionServiceException);
    }

    @Test
    public void loginErrorWithDetailsShowsAnAlertTaggedByItsHashElseAServiceError() {
        Bundle details = new Bundle();
        details.putString(d(-481940524995302L), "Locked");
        details.putString(d(-481966294799078L), "tab");
        presenter.onUserError(null, details);
        // The alert gets the message, the MD5 hex of the second value, and 0.
        assertEquals(Arrays.asList("Locked", AppUtils.md5Hex("tab"), 0), Arrays.asList(lastArgs));
        presenter.onUserError(null, null);
        // Calls accumulate: the first error produced only showAlert; without details, only
        // finishLoading and errorService follow.
        assertEquals(List.of("showAlert", "finishLoading", "errorService"), calls);
    }
}
