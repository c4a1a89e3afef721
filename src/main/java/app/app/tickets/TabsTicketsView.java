/*
 * Contract for the ticket tabs screen. Each abstract method is one screen action, and most default
 * methods only forward to one of them under another name. An implementer therefore writes each
 * action once, and every alias follows it.
 */
package app.tickets;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;
import fabmenu.FabMenuItem;

import java.util.ArrayList;

interface TabsTicketsView extends BaseView {

    void showEmptyView();

    /**
     * showEmpty and showPlaceholder both end in showEmptyView.
     */
    default void showEmpty() {
        showEmptyView();
    }

    default void showPlaceholder() {
        showEmptyView();
    }

    void showContent();

    /**
     * Hiding the empty view is done by showing the content.
     */
    default void hideEmptyView() {
        showContent();
    }

    /**
     * After a ticket is closed the list itself is shown again.
     */
    default void navigateToTickets() {
        showContent();
    }

    void openTicketDetail(Ticket ticket);

    default void showTicket(Ticket ticket) {
        openTicketDetail(ticket);
    }

    default void openTicket(Ticket ticket) {
        openTicketDetail(ticket);
    }

    /**
     * showTypes and setFabMenu pass ticketTypes and items here unchanged.
     */
    void showTypeMenu(ArrayList<TypeTicket> ticketTypes, ArrayList<FabMenuItem> items);

    default void showTypes(ArrayList<TypeTicket> ticketTypes, ArrayList<FabMenuItem> items) {
        showTypeMenu(ticketTypes, items);
    }

    default void setFabMenu(ArrayList<TypeTicket> ticketTypes, ArrayList<FabMenuItem> items) {
        showTypeMenu(ticketTypes, items);
    }

    void errorService(HappyException happyException);

    void showDatePicker(ArrayList<CalendarDay> days, int day, int month);

    default void showCalendar(ArrayList<CalendarDay> days, int day, int month) {
        showDatePicker(days, day, month);
    }

    void openSearch();

    TabsTicketsActivity getTabsActivity();

    void showProgress(boolean visible);

    default void setProgressVisible(boolean visible) {
        showProgress(visible);
    }

    /**
     * Equivalent to showProgress(true), whatever the message.
     */
    default void showLoading(String message) {
        showProgress(true);
    }

    void setupList();

    default void initViews() {
        setupList();
    }

    /**
     * The adapter is typed as Object, so the implementer must cast it to the list's adapter type.
     */
    void setAdapter(Object adapter);

    void setAddButtonVisible(boolean visible);

    /**
     * Without the right to create tickets the add button is not offered.
     */
    default void setCreateMenuEnabled(boolean enabled) {
        setAddButtonVisible(enabled);
    }

    void setFilterButtonVisible(boolean visible);

    default void setMenuVisible(boolean visible) {
        setFilterButtonVisible(visible);
    }

    void setFilterActive(boolean active);

    default void setFiltersActive(boolean active) {
        setFilterActive(active);
    }

    /**
     * setAccentColor forwards here.
     */
    void setColor(int color);

    default void setAccentColor(int color) {
        setColor(color);
    }
}
