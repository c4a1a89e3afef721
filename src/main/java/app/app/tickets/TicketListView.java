package app.tickets;

import android.view.View;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketsPageResponse;
import app.response.TicketsResponse;
import app.response.TicketResponse;

import java.util.ArrayList;

/**
 * Callbacks the ticket list screen offers to the logic that loads and updates tickets.
 */
interface TicketListView {

    void startLoading(String message, boolean cancellable);

    void finishLoading();

    void updateTicket(TicketResponse response, long guid, String message, String idUserTo);

    void setAnswers(ArrayList<GenericFieldAnswer> list);

    ArrayList<GenericFieldAnswer> getAnswers();

    TypeTicket getTicketType();

    void showTickets(TicketsPageResponse response);

    void showResponse(TicketsResponse response);

    void refresh();

    void showTicket(TicketResponse response);

    void showActions(ArrayList<ActionTicket> list);

    void hideProgress();

    void showMessage(String s);

    void errorService(HappyException e);

    /**
     * Called with request days only, and never with an empty list.
     */
    void showCalendar(ArrayList<CalendarDay> selected, int day, int month);

    void onTicketUpdated(TicketResponse response);

    void attachFooter(View footerView);

    int getPage();
}
