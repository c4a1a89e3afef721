/*
 * Callbacks the filter model and activity invoke on the presenter: form arrival, form listener
 * access, error reporting and loading indicator control.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.FieldsForm;

import app.form.FormListener;

interface FilterTicketsPresenter {

    void onFormLoaded(FieldsForm form);
    FormListener getFormListener();
    void errorService(HappyException e);
    void finishLoading();
    void startLoading(String message, boolean progress);

}
