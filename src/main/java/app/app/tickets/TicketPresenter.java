package app.tickets;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;

import app.response.UserSession;

import java.util.ArrayList;

/**
 * Operations the ticket list screen asks of its presenter.
 */
interface TicketPresenter {

    void attachView(TicketListView view);

    void loadPage(ArrayList<Ticket> tickets, int identity, String status, int page);

    void sendMessage(String message, int postId, int idTicket, ArrayList<GenericFieldAnswer> answers, String statusName);

    /**
     * The user id is passed as a long, while the ticket guid stays a string.
     */
    void getTicketDetail(String guid, long userId, String idB2X);

    String getString(String key);

    UserSession getUserData();

    String getToken(String defaultValue);

    void loadTickets(ArrayList<Ticket> tickets);

    void saveValue(String key, String value);

}
