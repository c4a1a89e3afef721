/*
 * Sends a ticket action either to the ticket-detail screen or to the add-ticket screen, chosen by
 * the detail's openDetail flag.
 */
package app.intent;

import android.content.Context;
import android.content.Intent;

import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;

import process.ActionItem;

import strings.StringDecoder;

public class TicketIntentFactory implements IntentFactory {
    
    @Override
    public Intent createIntent(Context context, ActionItem item) {
        Intent intent;
        // True opens the existing ticket by GUID; false opens the add-ticket form prefilled with
        // the category and the same GUID.
        if (item.getDetail().openDetail()) {
            intent = new Intent(context, DetailTicketActivity.class);
            intent.putExtra(StringDecoder.decode(-443809805341414L), item.getDetail().getTicketGuid());
            // The extra is the String "10", not an int, because String.valueOf converts the
            // constant first.
            intent.putExtra(StringDecoder.decode(-443857049981670L), String.valueOf(10));
        } else {
            intent = new Intent(context, AddTicketActivity.class);
            intent.putExtra(StringDecoder.decode(-443878524818150L), item.getDetail().getTicketCategoryId());
            // A fixed true flag goes with every add-ticket intent.
            intent.putExtra(StringDecoder.decode(-443925769458406L), true);
            intent.putExtra(StringDecoder.decode(-443973014098662L), item.getDetail().getTicketGuid());
        }
        
        return intent;
    }
}
