package app.invitations;

import android.content.Context;

import com.valtevel.woworker.beans.Coworker;

/**
 * What the invitations list asks of its host: a context to load images with, and what to open
 * when the footer or a coworker row is tapped.
 */
public interface InvitationsListener {

    Context getContext();

    /**
     * Opens the full invitation list; only called while the server holds more than are shown.
     */
    void openAll();

    /**
     * Called with the coworker of the tapped row.
     */
    void openCoworker(Coworker coworker);
}
