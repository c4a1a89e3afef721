package calendar2;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;
import app.response.VacationCalendarResponse;

import java.util.ArrayList;

/**
 * View side of the calendar screen, driven by its presenter for loading state, errors, data and
 * paging.
 */
public interface CalendarView {

	void startLoading(String string, boolean show);

	void errorService(HappyException exception);

	void finishLoading();

	void setRequest(VacationCalendarResponse response);

	void showData(TicketTypeList types);

	/**
	 * Shows the entries for the given month and year.
	 */
	void showDays(ArrayList<CalendarDay> days, int actualMonth, int actualYear);

	void showPage(int page);

	/**
	 * Loads the calendar of the given year.
	 */
	default void loadYear(int year) {
		showPage(year);
	}

	/**
	 * Shows the requests of a tapped day.
	 */
	default void showDayRequests(ArrayList<CalendarDay> days, int month, int year) {
		showDays(days, month, year);
	}

	/**
	 * Returns the date the user currently has selected, as a string.
	 */
	String getSelectedDate();

	void hideContent();

	VacationCalendarResponse getRequest();

	default VacationCalendarResponse getResponse() {
		return getRequest();
	}

	void refresh();

	default void reload() {
		refresh();
	}

	void showMessage(String msg);

	/**
	 * Shows the information (such as a holiday name) of a tapped day.
	 */
	default void showDayInfo(String info) {
		showMessage(info);
	}

	/**
	 * The screen's action button was tapped.
	 */
	void onActionClicked();

}
