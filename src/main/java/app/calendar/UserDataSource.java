/*
 * Supplies the current user session and ticket type list.
 */
package app.calendar;

import app.response.TicketTypeList;
import app.response.UserSession;

public interface UserDataSource {

    UserSession getUserData();

    TicketTypeList getUserInfo();
}
