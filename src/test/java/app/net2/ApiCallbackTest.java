package app.net2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Timeout;
import org.junit.Test;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import strings.StringDecoder;

// Every reply, whatever its status, reaches handleResponse; every failure reaches handleFailure.
public class ApiCallbackTest {

    private final List<String> events = new ArrayList<>();

    private final ApiCallback callback = new ApiCallback() {
        @Override public void onResult(Call<String> call, Response<String> response) { events.add("response " + response.code()); }
        @Override public void onFailed(Call<String> call, Throwable t) { events.add("failure " + t.getMessage()); }
        @Override public void log(String message) { events.add(message); }
    };

    private static Call<String> call(final boolean broken) {
        return new Call<String>() {
            public Response<String> execute() { throw new UnsupportedOperationException(); }
            public void enqueue(Callback<String> cb) { }
            public boolean isExecuted() { return true; }
            public void cancel() { }
            public boolean isCanceled() { return false; }
            public Call<String> clone() { return this; }
            public Timeout timeout() { return Timeout.NONE; }
            public Request request() {
                if (broken) throw new IllegalStateException();
                return new Request.Builder().url("http://host/x")
                        .post(RequestBody.create("a=1", MediaType.get("text/plain"))).build();
            }
        };
    }

    @Test
    public void errorReplyIsLoggedWithItsErrorBodyAndStillHandled() {
        Response<String> reply = Response.error(500, ResponseBody.create("boom", MediaType.get("text/plain")));
        callback.onResponse(call(false), reply);
        assertEquals(StringDecoder.decode(-130307257504486L) + "500" + StringDecoder.decode(-130290077635302L) + "boom",
                events.get(0));
        assertEquals("response 500", events.get(1));
    }

    @Test
    public void failureIsHandledEvenWhenLoggingItBreaks() {
        callback.onFailure(call(true), new RuntimeException("offline"));
        assertEquals(1, events.size());
        assertEquals("failure offline", events.get(0));
    }

    @Test
    public void replyIsHandledEvenWhenLoggingItBreaks() {
        callback.onResponse(call(true), Response.success("{}"));
        assertEquals(List.of("response 200"), events);
    }
}
