/*
 * Contract for the presenter behind the ticket list. It receives its view through attachView and
 * handles page loads, ticket creation, actions, stored values and session data. Every default
 * method only forwards to one abstract method under another name.
 */
package app.tickets;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;

import app.response.UserSession;

import java.util.ArrayList;

interface TicketPresenter {

    void attachView(TicketListView view);

    /**
     * loadPage forwards here with the same arguments.
     */
    void sendTicketsAction(ArrayList<Ticket> tickets, int identity, String status, int page);

    default void loadPage(ArrayList<Ticket> tickets, int identity, String status, int page) {
        sendTicketsAction(tickets, identity, status, page);
    }

    void createTicket(String message, int postId, int idTicket, ArrayList<GenericFieldAnswer> answers, String statusName);

    default void sendMessage(String message, int postId, int idTicket, ArrayList<GenericFieldAnswer> answers, String statusName) {
        createTicket(message, postId, idTicket, answers, statusName);
    }

    void sendAction(String guid, long userId, String idB2X);

    default void getTicketDetail(String guid, long userId, String idB2X) {
        sendAction(guid, userId, idB2X);
    }

    /**
     * getString forwards here; getToken likewise forwards to buildSearchKey.
     */
    String buildDetailKey(String key);

    default String getString(String key) {
        return buildDetailKey(key);
    }

    UserSession getUserData();

    String buildSearchKey(String defaultValue);

    default String getToken(String defaultValue) {
        return buildSearchKey(defaultValue);
    }

    void loadTickets(ArrayList<Ticket> tickets);

    /**
     * saveValue forwards here.
     */
    void updateTicket(String key, String value);

    default void saveValue(String key, String value) {
        updateTicket(key, value);
    }

}
