/*
 * Drives the filter form. The constructor reads the colour, ticket id and earlier answers from the
 * Intent, passes the colour to the view and, for any id other than -1, asks the model to load the
 * form. When the form arrives, fillAnswers attaches the earlier answers to their fields. A
 * FormView is then built with this object as its listener and added to the view. onSubmit
 * validates and hands the answers back through finishWithResult; it and onTicketChanged use
 * formView, which exists only after onFormLoaded.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.content.Intent;
import android.text.TextUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.FieldsForm;
import app.response.UserSession;

import java.util.ArrayList;

import app.form.FormListener;
import app.form.FormView;

import app.util.StringUtils;

import strings.StringDecoder;

public class FilterTicketsPresenterImpl implements FilterTicketsPresenter, FormListener {

    private final FilterTicketsView view;
    private final FilterTicketsModel model;
    private final UserSession userData;
    private FormView formView;
    private int ticketId; // Id del ticket
    private int color;
    private ArrayList<GenericFieldAnswer> answers = new ArrayList<>();

    public FilterTicketsPresenterImpl(FilterTicketsView view, Intent intent) {
        this.view = view;
        model = new FilterTicketsModelImpl(view.getActivity());
        model.setPresenter(this);
        // The session is read once here and later handed to FormView.
        this.userData = model.getUserData();

        readIntent(intent);
        view.setColor(color);

        // -1 is readIntent's default for a missing extra; in that case no form is requested.
        if (ticketId != -1) {
            model.loadForm(ticketId);
        }
    }

    /**
     * For each field, collects the answers whose field id matches and replaces the field's values
     * with them. For example, answers for fields A, A and B applied to fields A and C give A two
     * values and C an empty list.
     */
    private void fillAnswers(FieldsForm form) {
        for (GenericField field : form.getFields()) {
            ArrayList<GenericFieldAnswer> fieldsAnswers = new ArrayList<>();
            for (GenericFieldAnswer answer : answers) {
                if (field.getId().equals(answer.getFieldId())) {
                    fieldsAnswers.add(answer);
                }
            }

            field.setValues(fieldsAnswers);
        }
    }

    private void readIntent(Intent intent) {
        color = intent.getIntExtra(StringDecoder.decode(-379471195247334L), view.getContext().getResources()
                .getColor(R.color.profile_incidences_1));
        ticketId = intent.getIntExtra(StringDecoder.decode(-379496965051110L), -1);
        // Empty if the extra is missing; fillAnswers iterates over this list.
        answers = (ArrayList<GenericFieldAnswer>) intent.getSerializableExtra(StringDecoder.decode(-379518439887590L));
        if (answers == null) {
            answers = new ArrayList<>();
        }
    }

    // ==============================================================
    // Listeners
    // ==============================================================
    @Override
    public void onTicketChanged(com.valtevel.woworker.beans.Ticket ticket) {
        // The activity passes null from finishWithResult, so nothing is removed in that case.
        if (ticket == null) {
            return;
        }

        // Remove the uploaded documents
        ArrayList<String> documentsNames = new ArrayList<>();
        // Names come from the last path segment of each URL in both document lists, and are then
        // removed from the form.
        for (AttachedDocument doc : ticket.getDocuments()) {
            documentsNames.add(AppUtils.lastPathSegment(doc.getUrl()));
        }
        for (AttachedDocument doc : ticket.getDocumentsInfo()) {
            documentsNames.add(AppUtils.lastPathSegment(doc.getUrl()));
        }

        formView.removeDocuments(documentsNames);
    }

    @Override
    public void onFormLoaded(FieldsForm form) {
        fillAnswers(form);

        // This presenter is passed as the listener, so submit and document events from the form
        // come back here.
        formView = new FormView(view.getActivity(), form, userData, this);
        formView.setColorView(color);
        formView.loadForm();
        view.addFormView(formView);
    }

    // ==============================================================
    // Send funtions
    // ==============================================================
    @Override
    public void onSubmit() {
        GenericFormValidation generateForm = formView.buildFormValidation();
        // Errors from building the answers are shown in a dialog and no result is returned.
        // Otherwise validateForm is a second check, and only a true result finishes the activity.
        if (!TextUtils.isEmpty(generateForm.getErrors())) {
            view.showDialog(StringUtils.getString(StringDecoder.decode(-379608634200806L)), generateForm.getErrors());
        } else {
            boolean continueProccess = formView.validateForm();

            if (continueProccess) {
                this.view.finishWithResult(generateForm.getGenericFieldAnswers());
            }
        }
    }

    /**
     * This and the next two listener callbacks take no action in the filter screen.
     */
    @Override
    public void onNotify(String message) {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onFormCancelled() {

    }

    // ==============================================================
    // Base funtions
    // ==============================================================

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean progress) {
        // The view's showToast opens a progress dialog with the message; the progress flag is not
        // used.
        view.showToast(message);
    }

    @Override
    public FormListener getFormListener() {
        return this;
    }
}
