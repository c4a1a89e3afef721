/*
 * Presenter contract for the invitations screen: it takes its view and layout offsets and exposes
 * the current user session.
 */
package app.invitations;

import app.response.UserSession;

public interface InvitationsPresenter {

    void setView(InvitationsView presenter);

    void setPadding(int xPosition, int yTitlePosition, int xSearchPosition, int yBoxPosition);

    UserSession getUserData();
}
