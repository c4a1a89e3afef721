/*
 * Callbacks for choosing a document or level, retrying, and dismissing.
 */
package app.ticket;

import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.LevelTicket;

public interface TicketDocumentListener {

    void onDocumentSelected(AttachedDocument item);

    void onLevelSelected(LevelTicket item);

    void onRetry();

    void onDismiss();

}
