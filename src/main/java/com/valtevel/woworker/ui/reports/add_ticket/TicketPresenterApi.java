/*
 * Requests the ticket screens can make of their presenter: attaching a view, reading the session,
 * and starting list, type, form, detail, comment-page, update and send calls whose results come
 * back through TicketView.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.GenericFieldAnswer;

import app.response.UserSession;

import java.util.ArrayList;

interface TicketPresenterApi {

    void onActionSelected(int action);

    UserSession getUserData();

    void attachView(TicketView view);

    void loadTicketForm(int id);

    void loadTicketType(int typeId);

    void loadCommentPage(String url, int offset, int limit);

    void sendTicketUpdate(int sender, String message, int offset, int limit, ArrayList<GenericFieldAnswer> answers);

    void loadTicketDetail(int id, String id_string);

    void sendTicket(String title, String subject, boolean urgent, int typeValue, ArrayList<GenericFieldAnswer> answers);

    void loadTicketsBy(String filter);
}
