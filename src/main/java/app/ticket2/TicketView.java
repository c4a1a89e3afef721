package app.ticket2;

import app.view.BaseView;

import com.valtevel.woworker.beans.Ticket;

public interface TicketView extends BaseView {

    /**
     * Brings the screen's content in, ahead of the ticket.
     */
    void revealContent();

    default void showLoading() {
        revealContent();
    }

    void setColor(int color);

    /**
     * stringJson is the signed payload built from the ticket.
     */
    void openTicket(Ticket ticket, String stringJson);
}
