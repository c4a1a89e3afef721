/*
 * Contract the filter presenter uses to load a ticket's form and read the session.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import app.response.UserSession;

interface FilterTicketsModel {

    void setPresenter(FilterTicketsPresenter presenter);
    void loadForm(int ticketId);
    UserSession getUserData();

}
