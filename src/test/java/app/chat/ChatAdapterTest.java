package app.chat;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import app.response.UserSession;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.beans.UserChat;
import feeditem.FeedItem;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Chat message list: row kinds (day header, notice, own, other), sticky day header lookup, last good message.
@RunWith(RobolectricTestRunner.class)
public class ChatAdapterTest {

    private final ArrayList<FeedItem> rows = new ArrayList<>();
    private ChatAdapter adapter;

    private static MsgChat message(String guid, String userId, int type) {
        return new MsgChat(guid, "a1", new UserChat(userId, "Name", ""), "hi", type, "2024-05-01 10:00:00", false, 0);
    }

    private static MsgChat header() {
        MsgChat h = new MsgChat();
        h.setHeader(true);
        return h;
    }

    private void add(MsgChat m) {
        rows.add(new FeedItem(5, m, null));
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        UserSession session = new Gson().fromJson("{\"id\":\"me\"}", UserSession.class);
        adapter = new ChatAdapter(activity, session, rows, "me", null, false, null, null, null);
        add(header());
        add(message("g1", "me", 0));
        add(message("g2", "other", 0));
        add(message("g3", "other", 3));
        add(header());
        add(message("g4", "other", 0));
        add(message("g5", "me", 0));
    }

    @Test
    public void rowsAreTypedAsDayHeaderNoticeOwnOrOtherMessage() {
        assertEquals(400, adapter.getItemViewType(0));
        assertEquals(100, adapter.getItemViewType(1));
        assertEquals(200, adapter.getItemViewType(2));
        assertEquals(500, adapter.getItemViewType(3));
    }

    @Test
    public void stickyHeaderIsTheNearestDayHeaderAboveTheRow() {
        assertEquals(0, adapter.getHeaderPosition(3));
        assertEquals(4, adapter.getHeaderPosition(5));
        assertEquals(4, adapter.getHeaderPosition(4));
    }

    @Test
    public void stickyHeaderFallsBackToFirstRowWhenNoHeaderAbove() {
        rows.remove(0);
        assertEquals(0, adapter.getHeaderPosition(1));
    }

    @Test
    public void lastValidMessageSkipsMessagesThatFailedToSend() {
        ((MsgChat) rows.get(6).getItem()).setHasError(true);
        assertEquals("g4", adapter.findLastValidMessage().getGuid());
    }
}
