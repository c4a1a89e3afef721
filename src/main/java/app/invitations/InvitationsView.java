/*
 * Callbacks the invitations presenter drives: a loaded coworker or invitations response, service
 * errors, and a loading indicator with its text and cancel flag.
 */
package app.invitations;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.InvitationsResponse;

public interface InvitationsView {

    void onCoworkerLoaded(Coworker coworker);

    void onInvitationsLoaded(InvitationsResponse response);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String loadingText, boolean cancelable);
}
