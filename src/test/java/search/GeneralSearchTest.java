package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.search.GeneralSearchActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** The search screen, opened from the wall's search item, sends a typed word and shows what comes back. */
@RunWith(RobolectricTestRunner.class)
public class GeneralSearchTest {

    private final MockWebServer server = new MockWebServer();
    private String serverUrl;

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /** A server answer: the status envelope with the data under its key. */
    private static String reply(long dataKey, String data) {
        return "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131419654034150L)
                + "\":1,\"" + d(dataKey) + "\":" + data + "}";
    }

    private static void resetClient() throws Exception {
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    private static String texts(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The container's texts once they hold the text (5 s at most): answers reach the main looper from OkHttp's thread. */
    private static String shown(View container, String text) throws InterruptedException {
        for (int i = 0; i < 50 && !texts(container).contains(text); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }
        return texts(container);
    }

    private String answered() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return request.getPath() + " " + request.getBody().readUtf8();
    }

    @Before
    public void signIn() throws Exception {
        serverUrl = System.setProperty("server.url", server.url("/").toString());
        resetClient();
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()),
                ResponseParser.parseUserSession(reply(-131750366515942L,
                        "{\"id\":\"7\",\"name\":\"Ana\",\"company\":{\"id\":\"c1\",\"areas\":[]},\"config\":{}}")));
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        UserSession.clear();
        System.setProperty("server.url", serverUrl);
        resetClient();
    }

    /** Opens the screen, waits for the hashtags, searches "tyres" and waits for its hit; returns the list's container. */
    private ViewGroup searchedTyres(Intent intent) throws Exception {
        server.enqueue(new MockResponse().setBody(reply(-135431153488614L, "[{\"hashtag\":\"#tyres\",\"total\":3}]")));
        server.enqueue(new MockResponse().setBody(reply(-134580749964006L, "{\"posts\":[{\"title\":\"Winter tyres\"}]}")));
        GeneralSearchActivity activity = Robolectric.buildActivity(GeneralSearchActivity.class, intent).setup().get();
        assertTrue(answered().startsWith("/api/hashtags"));
        ViewGroup container = activity.findViewById(R.id.container);
        assertTrue(texts(container), shown(container, "#tyres").contains("#tyres"));

        EditText field = activity.findViewById(R.id.searchField);
        field.setText("tyres");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String search = answered();
        assertTrue(search, search.startsWith("/api/wall_search") && search.contains("\"queryData\":\"tyres\""));
        assertTrue(texts(container), shown(container, "Winter tyres").contains("Winter tyres"));
        return container;
    }

    /** The hashtags come before any search; the typed word goes out as the query and its hits replace them. */
    @Test
    public void aWordSearchedIsSentAndItsHashtagsAndResultsShown() throws Exception {
        // app.wall.WallFragment's search item passes the area's id and name (read here under the presenter's keys).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralSearchActivity.class)
                .putExtra(d(-343560973685478L), "5").putExtra(d(-343582448521958L), "Sales");
        assertEquals(View.VISIBLE, searchedTyres(intent).getVisibility());
    }

    /** Opened with no area (as the chat's and feed's search links may), the hashtags and a search's hits still show. */
    @Test
    public void withoutAnAreaTheHashtagsAndResultsStillShow() throws Exception {
        searchedTyres(new Intent(RuntimeEnvironment.getApplication(), GeneralSearchActivity.class));
    }
}
