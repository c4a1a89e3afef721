/*
 * Two-way contract between the ticket presenter and the screen-side model. The presenter calls
 * startLoading, finishLoading, errorService and the result methods, while the activity reads the
 * title, status, ticket type and action handler from it and forwards user choices.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.HappyException;

import form.FormActionHandler;
import app.response.ExternalLinkResponse;
import app.response.FieldsForm;
import app.response.SignStatusResponse;
import app.response.TicketResponse;
import app.response.TicketTypeList;
import app.response.TicketUserInfoResponse;

import java.util.ArrayList;

interface TicketView {

    void startLoading(String message, boolean show);

    void errorService(HappyException error);

    void finishLoading();

    void onAttachmentsLoaded(ExternalLinkResponse response);

    void onCommentLoaded(String text);

    void onTypeLoaded(TicketUserInfoResponse response);

    TypeTicket getTicketType();

    void onFormLoaded(TicketTypeList response);

    void onTicketCreated(TicketResponse ticket);

    void showDetail(SignStatusResponse detail);

    String getTitle();

    void setUser(UserInfo user);

    void onTicketLoaded(FieldsForm formData);

    void onResultReceived();

    void onAnswersLoaded(ArrayList<GenericFieldAnswer> answers, int total);

    void onActionApplied(FieldsForm form);

    void onTicketUpdated(TicketResponse ticket);

    /**
     * Status 3 gives the activity its plain, primary-colored toolbar and buttons.
     */
    int getStatus();

    void onBackPressedHandled();

    boolean isEditable();

    /**
     * The activity sets 0 here before re-running the action handler after a confirm.
     */
    void setStatus(int status);

    FormActionHandler getActionHandler();
}
