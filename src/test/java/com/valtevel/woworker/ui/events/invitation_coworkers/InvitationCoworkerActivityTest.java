package com.valtevel.woworker.ui.events.invitation_coworkers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import posts.PostContent;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/**
 * Inviting coworkers to a group event: the search's coworkers, then the page's selected ids, each
 * asked once.
 */
@RunWith(RobolectricTestRunner.class)
public class InvitationCoworkerActivityTest {

    private final MockWebServer server = new MockWebServer();

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * Wraps the fields in an envelope whose three status keys are all 1, the accepted status.
     */
    private static String ok(String rest) {
        return "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-132033834357478L) + "\":1," + rest + "}";
    }

    @Before
    public void signInAgainstALocalServer() throws Exception {
        server.start();
        // The shared client is built from server.url. Clearing it makes the next call build a
        // client for the local server.
        System.setProperty("server.url", server.url("/").toString());
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        // Signs in a session for user id 7, read through the same parser the app uses.
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()),
                ResponseParser.parseUserSession(ok("\"" + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}")));
    }

    @After
    public void stop() throws Exception {
        // Clears the session and stops the server so the next test starts with neither.
        UserSession.clear();
        server.shutdown();
    }

    @Test
    public void theCoworkerPageLoadsOnceAndItsIdsSetUpTheList() throws Exception {
        // MockWebServer answers in enqueue order: first the search's coworkers, then the page's
        // selected ids.
        server.enqueue(new MockResponse().setBody(ok("\"" + d(-132802633503462L) + "\":[{\"id\":\"7\",\"complete_name\":\"Ana\"}]")));
        server.enqueue(new MockResponse().setBody(ok("\"" + d(-139124825363174L) + "\":{\"" + d(-139163480068838L) + "\":[\"7\"]}")));
        // As AddEventActivity.openInvitation opens it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvitationCoworkerActivity.class)
                .putExtra(d(-511803432604390L), new PostContent("1", "", "", "", null, "", null, null, "", true, true, false, ""));
        InvitationCoworkerActivity activity = Robolectric.buildActivity(InvitationCoworkerActivity.class, intent).setup().get();
        // Polls up to 100 times at 20 ms, about two seconds, for the background calls to set the
        // adapter.
        for (int i = 0; i < 100 && activity.getRecyclerView().getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(activity.getRecyclerView().getAdapter());
        // Waits another 300 ms after the adapter appears, so a repeated request would still be
        // counted.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one search and one page request.
        assertEquals(2, server.getRequestCount());
    }
}
