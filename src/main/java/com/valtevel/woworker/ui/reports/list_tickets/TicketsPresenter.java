/*
 * Callbacks of the ticket tabs presenter: loaded ticket types, service errors, loading start and
 * end, plus an emptiness check used on back.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;

interface TicketsPresenter {
    boolean isEmpty();
    void onTicketsLoaded(TicketTypeList tickets);
    void errorService(HappyException t);
    void finishLoading();
    void startLoading(String typeError, boolean showProgress);
}
