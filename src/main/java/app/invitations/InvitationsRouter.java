/*
 * Screen-level callbacks for invitations: they receive the ready adapter, loaded or selected
 * coworkers, and service errors.
 */
package app.invitations;

import app.view.BaseView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface InvitationsRouter extends BaseView {

    void onAdapterReady(InvitationsAdapter adapter);

    void onCoworkerLoaded(Coworker coworker);

    void errorService(HappyException exception);

    void onCoworkerSelected(Coworker coworker);
}
