package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketResponse;

/**
 * The presenter of the notes screen: driven by the screen, and told by the interactor how saving
 * went.
 */
interface AddNotesCallback {

    void saveNotes();

    void validateNotes();

    boolean hasUnsavedChanges();

    void openLevelsScreen();

    void startLoading(String message, boolean cancelable);

    void finishLoading();

    void errorService(HappyException exception);

    /**
     * The period may be null. The presenter then keeps the one it already holds.
     */
    void onNotesSaved(UserPeriodComplete period);

    void onLevelsLoaded(TicketResponse ticket);
}
