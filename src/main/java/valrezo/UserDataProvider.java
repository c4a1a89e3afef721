/*
 * Supplies the current user session to a presenter.
 */
package valrezo;

import app.response.UserSession;

public interface UserDataProvider {
    UserSession getUserData();
}
