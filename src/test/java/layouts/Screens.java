package layouts;

import android.view.View;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.robolectric.RuntimeEnvironment;

import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** Shared steps of the layout tests: signing in, a local server, drawing a view tree. */
final class Screens {

    /**
     * Static helpers only.
     */
    private Screens() {
    }

    /**
     * Tests use the same ids as the app, so keys match what the app reads and writes.
     */
    static String d(long id) {
        return StringDecoder.decode(id);
    }

    /** A server answer: the status envelope with the data under its key. */
    static String reply(long dataKey, String data) {
        // Three envelope fields set to 1, then the data under the decoded key, e.g. reply(k, "[]")
        // ends with "<key>":[] and a closing brace.
        return "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131419654034150L)
                + "\":1,\"" + d(dataKey) + "\":" + data + "}";
    }

    /**
     * Parsed as a server reply would be, then restored as the current session through the app's
     * database.
     */
    static UserSession signIn() throws Exception {
        UserSession user = ResponseParser.parseUserSession(reply(-131750366515942L,
                "{\"id\":\"7\",\"name\":\"Ana\",\"company\":{\"id\":\"c1\",\"areas\":[]},\"config\":{}}"));
        return UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), user);
    }

    /** A local server answering the given bodies in turn; the app's shared client is rebuilt to reach it. */
    static MockWebServer server(String... bodies) throws Exception {
        MockWebServer server = new MockWebServer();
        for (String body : bodies) {
            server.enqueue(new MockResponse().setBody(body));
        }
        // Set before the client is cleared, so the rebuilt client picks up this server's URL.
        System.setProperty("server.url", server.url("/").toString());
        // Clearing the cached client by reflection makes the next call build a new one; otherwise
        // a client from an earlier test keeps the old URL. Renaming the field breaks this.
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        return server;
    }

    static void draw(View root) {
        // An exact 1080x1920 px measure, so sizes never depend on the test window.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // Lays out at the origin at the same size as measured.
        root.layout(0, 0, 1080, 1920);
    }
}
