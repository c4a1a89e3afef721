package session;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import com.valtevel.woworker.ui.wall.WallServer;
import java.util.HashMap;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A login's session is read back by UserSession.load. The cache's own SQL stops at hidden strings
 * in tests, so its rows are kept in a map here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LoginReadBackTest.Rows.class, instrumentedPackages = "app.storage")
public class LoginReadBackTest {

    /**
     * Stands in for the cache's storage calls. instrumentedPackages is needed because Robolectric
     * shadows app classes only in packages it instruments.
     */
    @Implements(SecureCacheDatabase.class)
    public static class Rows {
        /**
         * Static, so every cache instance shares the rows; it is emptied after each test.
         */
        static final Map<String, String> rows = new HashMap<>();

        @Implementation
        protected void storeValue(String key, String value) {
            rows.put(key, value);
        }

        @Implementation
        protected String readValue(String key) {
            return rows.get(key);
        }

        @Implementation
        protected void deleteRecord(String key) {
            rows.remove(key);
        }
    }

    @After
    public void close() {
        // Clears both the session and the rows, so no login leaks into the next test.
        UserSession.clear();
        Rows.rows.clear();
    }

    @Test
    public void storedLoginIsReadBackByLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The login's answer, as SessionPresenterImpl.onDetailLoaded hands it to the login screen, which hands it on.
        String answer = WallServer.ok(-131750366515942L, "{\"id\":\"7\",\"name\":\"Ana\"}");
        // Saves the login through the presenter, with the raw answer, a null and false for the
        // last three arguments.
        new SessionPresenterImpl(context).saveUserSession(ResponseParser.parseUserSession(answer), "ana", "secret", answer, null, false);

        // load must find the user in the rows that saveUserSession wrote.
        assertEquals("7", UserSession.load(context).getId());
    }
}
