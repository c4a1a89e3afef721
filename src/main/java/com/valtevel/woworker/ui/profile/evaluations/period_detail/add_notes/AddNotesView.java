package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Context;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketResponse;

/**
 * The notes screen.
 */
interface AddNotesView {

    Context getContext();

    void setColor(int color);

    void setTitle(String title);

    String getNotes();

    void setNotes(String notes);

    void showNotesError(String error);

    void clearNotesError();

    void showToast(String message);

    void errorService(HappyException exception);

    void finishLoading();

    void returnResult(TicketResponse response, LevelTicket level);
}
