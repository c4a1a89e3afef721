package app.ticket2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.Ticket;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import strings.StringDecoder;

/** Ticket QR code: the code opened for a ticket carries its guid and the current time in seconds. */
@RunWith(RobolectricTestRunner.class)
public class TicketPresenterTest {

    /**
     * Records the code passed to openTicket and whether content was revealed.
     */
    private final FakeView view = new FakeView();

    @Test
    public void ticketOpensWithACodeHoldingItsGuidAndTheTime() throws Exception {
        Ticket ticket = new Gson().fromJson("{\"guid\":\"G-1\",\"id_user\":\"u9\"}", Ticket.class);
        // Both bounds are whole seconds, so the encoded time must fall between them even when
        // truncated.
        long before = System.currentTimeMillis() / 1000L;
        // All work happens in the constructor: it reads the ticket extra and builds the code at
        // once.
        new TicketPresenter(view, new Intent().putExtra(StringDecoder.decode(-372294304895718L), ticket));
        JSONObject code = new JSONObject(view.code);
        assertEquals("G-1", code.getString(StringDecoder.decode(-372410269012710L)));
        long time = code.getLong(StringDecoder.decode(-372324369666790L));
        assertTrue(time >= before && time <= System.currentTimeMillis() / 1000L);
        assertTrue(view.revealed);
    }

    @Test
    public void noTicketOpensNothing() {
        // Without the ticket extra, openTicket and revealContent are never called.
        new TicketPresenter(view, new Intent());
        assertFalse(view.revealed);
        assertEquals(null, view.code);
    }

    private static class FakeView implements TicketView {
        String code;
        boolean revealed;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void revealContent() { revealed = true; }
        public void setColor(int color) { }
        public void openTicket(Ticket ticket, String stringJson) { code = stringJson; }
    }
}
