package com.valtevel.woworker.ui.wall.detail_post;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Story;
import java.lang.reflect.Field;
import okhttp3.mockwebserver.Dispatcher;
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
import org.robolectric.shadows.ShadowDialog;
import strings.StringDecoder;

// Post detail: deleting or disabling a comment or the post, once confirmed, reaches its own endpoint.
@RunWith(RobolectricTestRunner.class)
public class DetailPostFragmentTest {

    private final MockWebServer server = new MockWebServer();
    private DetailPostFragment fragment;

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    @Before
    public void open() throws Exception {
        // Every request gets an empty JSON object, so each confirmed action completes without a
        // real backend.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody("{}");
            }
        });
        server.start();
        // The client reads this property, so it must be set before the shared client is cleared
        // and rebuilt.
        System.setProperty("server.url", server.url("/").toString());
        // Clearing the cached shared client makes the next call build one for this server;
        // otherwise a client built by an earlier test keeps its old address.
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        // A signed-in session (user "7", session "s1") so the actions are actually sent.
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()),
                ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\""
                        + d(-131750366515942L) + "\":{\"id\":\"7\",\"session_id\":\"s1\"}}"));
        // The post id "9" and its story go under the extras the activity reads when it opens.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailPostActivity.class)
                .putExtra(d(-436740289172198L), "9")
                .putExtra(d(-437032346948326L), new Gson().fromJson("{\"id\":\"9\"}", Story.class));
        fragment = Robolectric.buildActivity(DetailPostActivity.class, intent).create().start().resume().get().detailPostFragment;
    }

    @After
    public void close() throws Exception {
        // The session is cleared so no later test starts signed in.
        UserSession.clearInstance();
        server.shutdown();
    }

    /** Confirms the dialog just shown, then returns the path of the first request to one of the four endpoints. */
    private String confirm() throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the click's queued work on the main thread before waiting on the server.
        shadowOf(Looper.getMainLooper()).idle();
        // Requests made while the screen loads are skipped; the loop ends with null once none
        // arrives within 5 seconds.
        for (RecordedRequest r; (r = server.takeRequest(5, SECONDS)) != null; ) {
            if (r.getPath().matches("/api/(remove|disable)_(comment|post)")) {
                return r.getPath();
            }
        }
        return null;
    }

    @Test
    public void deletingAndDisablingACommentReachTheirOwnEndpoints() throws Exception {
        fragment.showDeleteCommentDialog("c1", "text");
        assertEquals("/api/remove_comment", confirm());
        // The first confirm consumed the requests up to its match, so this one sees only later
        // requests.
        fragment.showDisableCommentDialog("c1");
        assertEquals("/api/disable_comment", confirm());
    }

    @Test
    public void deletingAndDisablingThePostReachTheirOwnEndpointsAfterTheConfirm() throws Exception {
        fragment.showDeleteDialog();
        assertEquals("/api/remove_post", confirm());
        fragment.showDisableDialog();
        assertEquals("/api/disable_post", confirm());
    }
}
