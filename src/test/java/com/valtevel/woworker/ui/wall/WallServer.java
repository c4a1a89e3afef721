package com.valtevel.woworker.ui.wall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** A local server answering the given paths (any other call gets an error) and a signed-in user. */
public class WallServer extends ExternalResource {

    /**
     * One server per rule instance: started in before, shut down in after.
     */
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers;
    private String serverUrl;

    public WallServer(Map<String, String> answers) {
        this.answers = answers;
    }

    public static String d(long id) {
        return StringDecoder.decode(id);
    }

    /** A successful answer carrying data under the given key. */
    public static String ok(long dataKey, String data) {
        return "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(dataKey) + "\":" + data + "}";
    }

    @Override
    protected void before() throws Throwable {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest r) {
                // The lookup uses the full path, query string included, so a query on a path needs
                // its own key; an unmatched path gets 500.
                String body = answers.get(r.getPath());
                return body != null ? new MockResponse().setBody(body) : new MockResponse().setResponseCode(500);
            }
        });
        server.start();
        // setProperty returns the previous value, kept so after can put it back.
        serverUrl = System.setProperty("server.url", server.url("/").toString());
        // The shared client is cleared so the next one is built after server.url points at this
        // server.
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        // Every test starts signed in as user "7" of company "1".
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()),
                ResponseParser.parseUserSession(ok(-131750366515942L,
                        "{\"id\":\"7\",\"name\":\"Ana\",\"company\":{\"id\":\"1\"},\"config\":{}}")));
    }

    @Override
    protected void after() {
        // The session is cleared before the URL is restored and the server stops.
        UserSession.clear();
        System.setProperty("server.url", serverUrl);
        try {
            server.shutdown();
        } catch (Exception ignored) {
        }
    }

    /** The body of the next call to the path, then the main looper run until done. */
    public String take(String path, BooleanSupplier done) throws InterruptedException {
        // Requests to other paths are skipped. If none arrives within 5 s, request is null and the
        // loop throws.
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (!request.getPath().equals(path));
        // Up to 50 rounds of 100 ms and a looper idle, about 5 s, until done holds; the body is
        // returned either way.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return request.getBody().readUtf8();
    }

    /** Opens a screen; the photo view asks for its inflater under a hidden service name. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The service is set on the base context before setup, because the views inflated in
        // onCreate already ask for it.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        ((ShadowContextImpl) Shadow.extract(controller.get().getBaseContext()))
                .setSystemService(d(-178814618145510L), LayoutInflater.from(controller.get()));
        return controller.setup().get();
    }
}
