package com.valtevel.woworker.ui.reports.detail_ticket.qr_code_ticket;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.Ticket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import strings.StringDecoder;

// The ticket's QR code is drawn and loaded into its image through Glide.
@RunWith(RobolectricTestRunner.class)
public class TicketCodeActivityTest {

    @Test
    public void qrCodeReachesItsImage() throws Exception {
        // The ticket, with guid "G-1", travels as a serialized extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketCodeActivity.class)
                .putExtra(StringDecoder.decode(-372294304895718L), new Gson().fromJson("{\"guid\":\"G-1\"}", Ticket.class));
        TicketCodeActivity activity = Robolectric.buildActivity(TicketCodeActivity.class, intent).setup().get();
        ImageView qr = activity.findViewById(R.id.qr_image);
        // Glide sets the drawable later. This polls up to 100 × 20 ms, about 2 s, idling the main
        // looper so the result posted back is applied.
        for (int i = 0; i < 100 && qr.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(qr.getDrawable());
    }
}
