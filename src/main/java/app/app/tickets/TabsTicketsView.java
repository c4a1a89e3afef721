package app.tickets;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;
import fabmenu.FabMenuItem;

import java.util.ArrayList;

/**
 * Callbacks for the tabbed ticket screen, including progress, refresh and swipe state.
 */
interface TabsTicketsView extends BaseView {

    void showEmpty();

    void showTicket(Ticket ticket);

    void showTypes(ArrayList<TypeTicket> ticketTypes, ArrayList<FabMenuItem> items);

    void showResult(Object o);

    void errorService(HappyException happyException);

    /**
     * Takes the selected days plus a day and a month value.
     */
    void showCalendar(ArrayList<CalendarDay> days, int next, int month);

    void showPlaceholder();

    void showOptions();

    TabsTicketsActivity getTabsActivity();

    void setProgressVisible(boolean b);

    void setOptionsEnabled(boolean b);

    void setRefreshing(boolean b);

    void setSwipeEnabled(boolean b);

    void clearTickets();

    void setAccentColor(int accent_color);
}
