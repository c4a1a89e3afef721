/*
 * Callback contract from the ticket list logic back to its screen. It covers loading state,
 * results of ticket actions, loaded pages and ticket lists, error reports, calendar selection and
 * the footer coming on screen. Each default method is an alias that forwards to one abstract
 * method, so an implementer handles each event once.
 */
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

interface TicketListView {

    void startLoading(String message, boolean cancellable);

    void finishLoading();

    /**
     * updateTicket and applyAction both end here with the same arguments.
     */
    void onActionConfirmed(TicketResponse response, long guid, String message, String idUserTo);

    default void updateTicket(TicketResponse response, long guid, String message, String idUserTo) {
        onActionConfirmed(response, guid, message, idUserTo);
    }

    default void applyAction(TicketResponse response, long guid, String message, String idUserTo) {
        onActionConfirmed(response, guid, message, idUserTo);
    }

    void onActionPayload(String payload);

    void setAnswers(ArrayList<GenericFieldAnswer> list);

    ArrayList<GenericFieldAnswer> getAnswers();

    TypeTicket getTicketType();

    /**
     * Receives a loaded page; showTickets forwards here.
     */
    void onResponseLoaded(TicketsPageResponse response);

    default void showTickets(TicketsPageResponse response) {
        onResponseLoaded(response);
    }

    void onTicketsLoaded(TicketsResponse response);

    default void showResponse(TicketsResponse response) {
        onTicketsLoaded(response);
    }

    void refreshTickets();

    default void refresh() {
        refreshTickets();
    }

    void onActionDone(TicketResponse response);

    void onDeleteRequested(TicketResponse response);

    void onActionsReceived(ArrayList<ActionTicket> list);

    default void showActions(ArrayList<ActionTicket> list) {
        onActionsReceived(list);
    }

    /**
     * Same as finishLoading.
     */
    default void hideProgress() {
        finishLoading();
    }

    int getMode();

    void resetSelection();

    void errorService(HappyException e);

    /**
     * The adapters call this with the request days of a tapped calendar cell, and only when that
     * list is non-empty.
     */
    void showCalendar(ArrayList<CalendarDay> selected, int day, int month);

    /**
     * The loading footer is on screen: the next tickets are loaded.
     */
    void onViewAttached(View footerView);

    /**
     * Alias of onViewAttached.
     */
    default void attachFooter(View footerView) {
        onViewAttached(footerView);
    }
}
