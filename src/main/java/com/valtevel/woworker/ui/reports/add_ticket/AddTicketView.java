/*
 * Contract the ticket screen fulfils for its TicketViewModel: switching between content and empty
 * state, submit button state, dialogs, form injection, and the finishing callbacks for sent or
 * cancelled tickets.
 */
package com.valtevel.woworker.ui.reports.add_ticket;

import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.form.FormView;
import app.view.BaseView;
import options.OptionItem;

import java.util.ArrayList;

interface AddTicketView extends BaseView {

    void setContentVisible(boolean visible);

    void setSubmitEnabled(boolean enabled);

    void setSubmitText(String text);

    void errorService(HappyException happyError);

    /**
     * Sets the accent used by the toolbar on its next refresh.
     */
    void setColor(int color);

    void addContentView(FormView view);

    void onTicketSent();

    void showTypeChooser(ArrayList<OptionItem> items);

    void openExternalContent(String url);

    void onTicketCancelled();

    void showConfirmDialog(String message);

    void showTicketInstructions(TypeTicket ticketType);

    void hideButtons();

}
