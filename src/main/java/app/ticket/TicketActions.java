/*
 * Operations a ticket-flow controller offers: opening ticket lists (plain or filtered, with the
 * same parameters), opening a ticket detail, refreshing and reloading, and looking up tickets,
 * levels and link previews. It also covers status updates and actions, feedback through alerts,
 * confirmations and messages, and attaching or uploading documents. setDetailView takes a
 * TicketDetailView, which links this contract to the detail screen's interface.
 */
package app.ticket;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Ticket;

import app.response.LinkPreview;
import app.response.TicketResponse;
import app.response.UserSession;

import java.util.ArrayList;

public interface TicketActions {

    void openTicketList(ArrayList<Ticket> tickets, int statusLabel, String username, int status, String dateType);

    void openTicketDetail(String lastUserName, String ticketId, int position, int levels, boolean first);

    void openFilteredTicketList(ArrayList<Ticket> tickets, int statusLabel, String username, int status, String dateType);

    void refresh();

    UserSession getUserData();

    void reloadTickets();

    void setLoading(String s, boolean b);

    void setDetailView(TicketDetailView ticketDetailView);

    TicketResponse getTicket(String ticketId);

    TicketResponse findLevel(String ticketId, int levelId);

    void showStatus(String status, int levelId, boolean flag);

    LinkPreview findTicket(String id);

    boolean isEditable();

    void showConfirm(String title, String message);

    void updateStatus(int status, String id);

    void showAlert(String title, String message);

    void showMessage(String message);

    void attachDocument(String ticketId, AttachedDocument document);

    void sendAction(int status, String id, ActionTicket action, String lastUser, int levelId, boolean flag);

    void uploadDocument(String ticketId, String level, AttachedDocument document);
}
