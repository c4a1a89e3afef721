/*
 * Contract for a calendar presenter: it binds a CalendarView, exposes configuration and session
 * data, and creates requests.
 */
package calendar2;

import app.response.TicketTypeList;
import app.response.UserSession;
import app.response.VacationCalendarResponse;

public interface CalendarPresenter {
	void attachView(CalendarView view);

	TicketTypeList getConfig();

	UserSession getUserData();

	VacationCalendarResponse createRequest(int requestId, String startDate, boolean fullDay);
}
