/*
 * Screen contract for listing ticket types and requests, extending BaseView with progress, error,
 * empty-state and list-clearing callbacks that a presenter drives.
 */
package calendar2;

import app.view.BaseView;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.VacationCalendarResponse;

import java.util.ArrayList;

import fabmenu.FabMenuItem;

public interface TicketView extends BaseView {

	void showProgress();

	void showRequest(VacationCalendarResponse response);

	void errorService(HappyException exception);

	void showTicketTypes(ArrayList<TypeTicket> types, ArrayList<FabMenuItem> fab);

	/**
	 * Default that forwards unchanged to showTicketTypes, so implementers only need to supply
	 * showTicketTypes.
	 */
	default void showTypes(ArrayList<TypeTicket> types, ArrayList<FabMenuItem> fab) {
		showTicketTypes(types, fab);
	}

	void showDays(ArrayList<CalendarDay> days, int actualMonth, int actualYear);

	void showMessage(String msg);

	int getCount();

	void hideTickets();

	void showTicket(Object item);

	void showTitle(String title);

	void showEmpty();

	void clearTickets();
}
