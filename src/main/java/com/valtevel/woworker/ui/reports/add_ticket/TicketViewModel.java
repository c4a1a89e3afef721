package com.valtevel.woworker.ui.reports.add_ticket;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.form.FormCallback;
import app.form.FormView;
import app.response.ExternalLinkResponse;
import app.response.FieldsForm;
import app.response.SignStatusResponse;
import app.response.TicketResponse;
import app.response.TicketTypeList;
import app.response.TicketUserInfoResponse;
import form.FormActionHandler;
import options.OptionItem;
import strings.StringDecoder;

/**
 * State of the ticket screen: the ticket type it was opened for, the form of that type and the
 * user the ticket is made for. It asks the ticket presenter for data and turns the results into
 * calls on the screen.
 *
 * Status: 0 while the form is being filled in, 1 while the screen waits for the user to confirm
 * sending, 3 once the ticket is sent (the screen is then read-only).
 */
class TicketViewModel implements TicketView, FormCallback {

    private final AddTicketView view;
    private final TicketPresenterApi api;

    private TypeTicket ticketType;
    private FormView formView;
    private UserInfo user;
    private int status = 0;
    /** The ticket a follow-up (action mode, opened from its detail) is sent for. */
    private Ticket ticket;
    /** The action picked for the follow-up; its label is the screen's title. */
    private ActionTicket action;
    private Bundle extras;
    /** Set once the user was asked to confirm sending for another user. */
    private boolean confirmationAsked = false;

    /**
     * Sends the form: a first run checks it and asks for confirmation, the run after the user
     * confirmed (status reset to 0 by the screen) sends it.
     */
    private final FormActionHandler actionHandler = new FormActionHandler() {
        @Override
        public void execute() {
            if (formView == null || (ticketType == null && ticket == null) || !isEditable()) {
                return;
            }
            GenericFormValidation validation = formView.buildFormValidation();
            if (!TextUtils.isEmpty(validation.getErrors())) {
                formView.showErrorMessage(validation.getErrors());
                return;
            }
            if (status == 1) {
                return;
            }
            if (user != null && !confirmationAsked) {
                // Sending for another user is confirmed first; the screen resets the status to 0
                // and runs the handler again once confirmed.
                confirmationAsked = true;
                status = 1;
                view.showConfirmDialog(user.getValue());
                return;
            }
            sendTicket(validation.getGenericFieldAnswers());
        }
    };

    public TicketViewModel(AddTicketView view, Intent intent) {
        this.view = view;
        this.api = new TicketPresenter(view.getContext());
        this.api.attachView(this);

        extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            ticketType = (TypeTicket) extras.getSerializable(StringDecoder.decode(-385084717503206L));
            if (extras.containsKey(StringDecoder.decode(-385136257110758L))) {
                view.setColor(extras.getInt(StringDecoder.decode(-385136257110758L)));
            }
            // Extras of DetailTicketActivity.showActionTicket: the ticket, its color, the action
            // and the action's form, already loaded by the detail.
            ticket = (Ticket) extras.getSerializable(StringDecoder.decode(-374489033183974L));
            action = (ActionTicket) extras.getSerializable(StringDecoder.decode(-374776795992806L));
        }

        if (ticket != null) {
            view.setColor(extras.getInt(StringDecoder.decode(-374665126843110L)));
            onTicketLoaded((FieldsForm) extras.getSerializable(StringDecoder.decode(-374562047628006L)));
        } else if (ticketType != null) {
            view.setSubmitEnabled(false);
            api.loadTicketForm(ticketType.getIdTicketCategory());
            api.loadTicketsBy(String.valueOf(ticketType.getIdTicketCategory()));
        } else {
            view.setContentVisible(false);
        }
    }

    private void sendTicket(ArrayList<GenericFieldAnswer> answers) {
        if (ticket != null) {
            api.sendTicket(ticket.getGuid(), extras.getString(StringDecoder.decode(-374519097955046L)),
                    extras.getBoolean(StringDecoder.decode(-374690896646886L)),
                    extras.getInt(StringDecoder.decode(-374738141287142L)), answers);
            return;
        }
        api.sendTicket(ticketType.getName(), ticketType.getDescription(), false,
                ticketType.getIdTicketCategory(), answers);
    }

    @Override
    public void startLoading(String message, boolean show) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException error) {
        // A failed send goes back to the editable form.
        if (status == 1) {
            status = 0;
        }
        confirmationAsked = false;
        view.errorService(error);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void onAttachmentsLoaded(ExternalLinkResponse response) {
        if (response != null && !TextUtils.isEmpty(response.getLink())) {
            view.openExternalContent(response.getLink());
        }
    }

    @Override
    public void onCommentLoaded(String text) {
        if (!TextUtils.isEmpty(text)) {
            view.showDialog(getTitle(), text);
        }
    }

    /**
     * The users the ticket can be made for; the screen offers them and hands the choice back
     * through setUser.
     */
    @Override
    public void onTypeLoaded(TicketUserInfoResponse response) {
        ArrayList<OptionItem> items = new ArrayList<>();
        if (response != null) {
            for (UserInfo info : response.getUserInfo()) {
                items.add(new OptionItem(info.getValue(), info));
            }
        }
        if (!items.isEmpty()) {
            view.showTypeChooser(items);
        }
    }

    @Override
    public TypeTicket getTicketType() {
        return ticketType;
    }

    /**
     * A fresher copy of the ticket type replaces the one the screen was opened with.
     */
    @Override
    public void onFormLoaded(TicketTypeList response) {
        if (response != null && ticketType != null) {
            TypeTicket loaded = response.findTicket(ticketType.getIdTicketCategory());
            if (loaded != null) {
                ticketType = loaded;
            }
        }
        if (ticketType != null) {
            view.showTicketInstructions(ticketType);
        }
    }

    @Override
    public void onTicketCreated(TicketResponse ticket) {
        status = 3;
        view.hideButtons();
        view.onTicketSent();
    }

    @Override
    public void showDetail(SignStatusResponse detail) {
        view.setContentVisible(true);
    }

    @Override
    public String getTitle() {
        return ticketType != null ? ticketType.getName() : action != null ? action.getLabel() : "";
    }

    @Override
    public void setUser(UserInfo user) {
        this.user = user;
        confirmationAsked = false;
    }

    /**
     * The form of the ticket type: each form gets a new FormView, which replaces the one on the
     * screen and so its fields.
     */
    @Override
    public void onTicketLoaded(FieldsForm formData) {
        if (formData == null) {
            view.setContentVisible(false);
            return;
        }
        formView = new FormView(view.getActivity(), formData, api.getUserData(), this);
        formView.loadForm();
        view.addContentView(formView);
        view.setContentVisible(true);
        view.setSubmitText(getTitle());
        view.setSubmitEnabled(true);
    }

    @Override
    public void onResultReceived() {
        // Back from the external content: the form is checked again.
        if (formView != null) {
            view.setSubmitEnabled(isEditable());
        }
    }

    @Override
    public void onAnswersLoaded(ArrayList<GenericFieldAnswer> answers, int total) {
        if (formView != null && answers != null) {
            for (GenericFieldAnswer answer : answers) {
                ArrayList<GenericFieldAnswer> values = new ArrayList<>();
                values.add(answer);
                formView.setFieldValues(answer.getFieldId(), values);
            }
        }
    }

    @Override
    public void onActionApplied(FieldsForm form) {
        onTicketLoaded(form);
    }

    @Override
    public void onTicketUpdated(TicketResponse ticket) {
        status = 3;
        view.hideButtons();
        view.onTicketSent();
    }

    @Override
    public int getStatus() {
        return status;
    }

    @Override
    public void onBackPressedHandled() {
        // Leaving while waiting for a confirmation drops it.
        if (status == 1) {
            status = 0;
            confirmationAsked = false;
        }
    }

    @Override
    public boolean isEditable() {
        return status != 3;
    }

    @Override
    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public FormActionHandler getActionHandler() {
        return actionHandler;
    }

    @Override
    public void onProgress(int current) {
    }

    @Override
    public void onFormComplete() {
        view.setSubmitEnabled(true);
    }

    @Override
    public void onNotify(String text) {
        view.showDialog(getTitle(), text);
    }

    @Override
    public void onRetry() {
        if (ticketType != null) {
            api.loadTicketForm(ticketType.getIdTicketCategory());
        }
    }
}
