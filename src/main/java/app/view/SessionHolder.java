/*
 * Lets any type that implements it supply the current UserSession.
 */
package app.view;

import app.response.UserSession;

public interface SessionHolder {

    UserSession getUserData();
}
