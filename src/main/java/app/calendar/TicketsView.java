/*
 * Operations a tickets screen exposes beyond BaseView: receiving the calendar adapter, messages,
 * service errors, ticket types paired with FAB menu items, and tab selection.
 */
package app.calendar;

import fabmenu.FabMenuItem;
import app.view.BaseView;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface TicketsView extends BaseView {
    void setCalendarAdapter(CalendarAdapter adapter);

    void showMessage(String message);

    void errorService(HappyException happyException);

    void showTicketTypes(ArrayList<TypeTicket> typeTickets, ArrayList<FabMenuItem> fabMenuItems);

    void onTabSelected(int position);
}
