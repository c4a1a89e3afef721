package app.net2;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.TimeUnit;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

// A MockWebServer that the call layer talks to, and views that take every call and do nothing.
public final class LocalServer {

    public static MockWebServer start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{}"));
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        Field shared = ApiClientFactory.class.getDeclaredField("sharedClient");
        shared.setAccessible(true);
        shared.set(null, null);
        return server;
    }

    /** The path of the request that reached the server; its answer is left unhandled. */
    public static String path(MockWebServer server) throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        server.shutdown();
        return request == null ? null : request.getPath();
    }

    @SuppressWarnings("unchecked")
    public static <T> T view(Class<T> type, Object context) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            Class<?> r = m.getReturnType();
            if (r.isInstance(context)) return context;
            if (r == boolean.class) return false;
            if (r.isPrimitive() && r != void.class) return 0;
            return null;
        });
    }
}
