package com.valtevel.woworker.ui.profile.evaluations.period_detail.add_notes;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.LevelTicket;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketResponse;
import app.response.UserSession;
import strings.StringDecoder;

/**
 * Presenter of the notes screen. Opened from an evaluation period, it edits the current user's
 * comment on that period and saves it; opened from a ticket, it hands the ticket and its level
 * back to the ticket screen when it closes.
 */
class AddNotesScreenPresenter implements AddNotesCallback {

    private final AddNotesView view;
    private final AddNotesInteractor interactor;

    private UserPeriodComplete period;
    private TicketResponse ticket;
    private LevelTicket level;

    /** The notes as last loaded or saved, to tell whether the text was changed. */
    private String savedNotes = "";
    private boolean saved = false;

    public AddNotesScreenPresenter(AddNotesView view, Intent intent) {
        this.view = view;
        this.interactor = new AddNotesPresenter(view.getContext());
        this.interactor.attachView(this);

        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            period = (UserPeriodComplete) extras.getSerializable(StringDecoder.decode(-293228251943654L));
            ticket = (TicketResponse) extras.getSerializable(StringDecoder.decode(-374832630567654L));
            level = (LevelTicket) extras.getSerializable(StringDecoder.decode(-374922824880870L));
        }

        if (period != null) {
            view.setTitle(period.getEvaluatedName());
            savedNotes = ownComment(period);
        } else if (ticket != null && ticket.getResponse() != null) {
            view.setTitle(ticket.getResponse().getUserName());
        }
        view.setNotes(savedNotes);
    }

    /**
     * The evaluated person edits their own comment; anyone else edits the evaluator's comment.
     */
    private String ownComment(UserPeriodComplete period) {
        UserSession session = UserSession.getInstance(view.getContext());
        String comment;
        if (session != null && session.getId() != null && session.getId().equals(period.getEvaluatedId())) {
            comment = period.getEvaluatedComment();
        } else {
            comment = period.getEvaluatorComment();
        }
        return comment != null ? comment : "";
    }

    @Override
    public void saveNotes() {
        if (saved) {
            return;
        }
        String notes = view.getNotes();
        if (period != null) {
            interactor.updateNotes(period.getId(), notes);
        } else if (ticket != null) {
            savedNotes = notes;
            saved = true;
            view.returnResult(ticket, level);
            view.clearNotesError();
        }
    }

    /**
     * Once the notes are saved the input is locked, which also hides the save item.
     */
    @Override
    public void validateNotes() {
        if (saved) {
            view.clearNotesError();
        }
    }

    @Override
    public boolean hasUnsavedChanges() {
        return !saved && !TextUtils.equals(savedNotes, view.getNotes());
    }

    /**
     * The screen is closing: a ticket screen that opened it gets its ticket and level back.
     */
    @Override
    public void openLevelsScreen() {
        if (ticket != null) {
            view.returnResult(ticket, level);
        }
    }

    @Override
    public void startLoading(String message, boolean cancelable) {
        view.showToast(message);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onNotesSaved(UserPeriodComplete period) {
        if (period != null) {
            this.period = period;
        }
        savedNotes = view.getNotes();
        saved = true;
        view.clearNotesError();
    }

    @Override
    public void onLevelsLoaded(TicketResponse ticket) {
        this.ticket = ticket;
        view.returnResult(ticket, level);
    }
}
