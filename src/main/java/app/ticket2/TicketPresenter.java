/*
 * Prepares a ticket screen from the launching Intent. The constructor reads a color and a
 * serialized Ticket, applies the color, then, if a ticket exists, shows loading and asks the view
 * to open the ticket with a JSON payload. The payload carries the current Unix time in seconds, an
 * MD5 key over time, guid and user id, and the guid.
 */
package app.ticket2;

import android.content.Intent;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.Logger;

import strings.StringDecoder;

public class TicketPresenter {
    private static final String TAG = StringDecoder.decode(-372564887835366L);
    private final TicketView view;
    private Ticket ticket;
    private int color;

    /**
     * The order matters: readIntent fills color and ticket before setColor and requestTicket use
     * them.
     */
    public TicketPresenter(TicketView mView, Intent thisIntent) {
        this.view = mView;
        readIntent(thisIntent);
        mView.setColor(color);
        requestTicket();
    }

    private String createTicketJson() {
        JSONObject jsonObject = new JSONObject();
        long timestamp = System.currentTimeMillis() / 1000L;
        // The key hashes the string concatenation of the three values; for a timestamp of 100,
        // guid "g" and user id 7 the hashed text is "100g7".
        String key = AppUtils.md5Hex(timestamp + ticket.getGuid() + ticket.getIdUser());

        try {
            jsonObject.put(StringDecoder.decode(-372324369666790L), timestamp);
            jsonObject.put(StringDecoder.decode(-372367319339750L), key);
            jsonObject.put(StringDecoder.decode(-372410269012710L), ticket.getGuid());
        } catch (JSONException e) {
            Logger.error(StringDecoder.decode(-372431743849190L), StringDecoder.decode(-372517643195110L), e);
        }

        return jsonObject.toString();
    }

    private void requestTicket() {
        // Without a serialized ticket in the Intent, no loading state is shown and nothing is
        // opened.
        if (ticket != null) {
            view.showLoading();
            view.openTicket(ticket, createTicketJson());
        }
    }

    private void readIntent(Intent intent) {
        // Falls back to the profile_incidences_1 color when the Intent has no color extra.
        color = intent.getIntExtra(
                StringDecoder.decode(-372268535091942L),
                view.getContext().getResources().getColor(R.color.profile_incidences_1)
        );
        ticket = (Ticket) intent.getSerializableExtra(StringDecoder.decode(-372294304895718L));
    }
}
