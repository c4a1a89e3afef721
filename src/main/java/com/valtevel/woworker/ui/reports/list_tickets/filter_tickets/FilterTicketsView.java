/*
 * Operations the filter presenter calls on its screen: returning chosen answers, reporting service
 * errors, receiving the accent colour and hosting the form view.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;

import app.form.FormView;

interface FilterTicketsView extends BaseView {

    void finishWithResult(ArrayList<GenericFieldAnswer> answers);
    void errorService(HappyException e);
    void setColor(int color);
    void addFormView(FormView formView);

}
