/*
 * Model side of the ticket tabs screen: yields a TicketTypeList and is linked to a
 * TicketsPresenter.
 */
package com.valtevel.woworker.ui.reports.list_tickets;

import app.response.TicketTypeList;

interface TicketsModel {
    TicketTypeList getTickets();
    void setPresenter(TicketsPresenter presenter);
}
