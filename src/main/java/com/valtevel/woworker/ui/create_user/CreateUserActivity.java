/*
 * Shows a generic form for a new or existing user and returns what was entered to the caller as a
 * "subform" extra. CreateUserPresenterImpl drives the screen. onCreate builds the presenter and
 * passes the launch extras to restoreState, and onResume passes them again to onViewReady. The
 * presenter then calls back initFields, initViews, enableDelete and the dialog methods. Save runs
 * validateAndCreate, which reads getFormValidation; a confirmed delete calls submitUser(null)
 * directly, and the back key goes to presenter.submitForm instead of closing the screen. The form
 * is looked up again by the fixed id 15165664, so initFields must run before getFormValidation.
 */
package com.valtevel.woworker.ui.create_user;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.CreateUserBinding;
import app.dialog.DialogUtils2;
import app.form.FormView;
import app.response.FieldsForm;
import app.ui.createuser.CreateUserPresenter;
import app.ui.createuser.CreateUserPresenterImpl;
import app.ui.createuser.CreateUserView;
import app.ui.createuser.NewUserInfo;
import app.util.StringUtils;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class CreateUserActivity extends BaseActivity implements CreateUserView {
    CreateUserPresenter presenter;
    CreateUserBinding binding;

    /**
     * Builds four text fields with fixed string ids, each prefilled from the presenter's stored
     * answers, so the presenter must already exist when this runs.
     */
    private FieldsForm buildFields() {
        ArrayList<GenericField> fields = new ArrayList<>();

        GenericField field = new GenericField("15165665",
                StringUtils.localize("NAME"), 0, 0, 1, "", "",
                presenter.getNameAnswers(), null);
        fields.add(field);

        field = new GenericField("15165666",
                StringUtils.localize("REGISTRY_LASTNAME_PLACEHOLDER"), 0, 0, 1, "", "",
                presenter.getSurnameAnswers(), null);
        fields.add(field);

        field = new GenericField("15165667",
                StringUtils.localize("EMAIL"), 0, 0, 1, "", "",
                presenter.getEmailAnswers(), null);
        // Accepts one or more letters, digits or the listed symbols, an @, then letters, digits,
        // dots or hyphens; for example a.b@x-y.com matches, while a@b_c fails on the underscore.
        field.setValidation("^[a-zA-Z0-9_!#$%&\u2019*+/=?`{|}~^.-]+@[a-zA-Z0-9.-]+$");
        field.setValidationMsg(StringUtils.localize("INVALID_EMAIL"));
        fields.add(field);

        field = new GenericField("15165668", StringUtils.localize("USERNAME"), 0, 0, 1,
                StringUtils.localize("MAIL_MATCHES_USERNAME"), "",
                presenter.getPhoneAnswers(), null);

        // The doubled escapes leave a literal backslash in the class beside the dot and hyphen, so
        // allowed characters are letters, digits, ñ, Ñ, ç, Ç, backslash, dot, underscore, @ and
        // hyphen, at least three of them; for example jo.doe passes and ab is too short.
        field.setValidation("[a-zA-Z0-9\u00f1\u00d1\u00e7\u00c7\\\\._@\\\\-]{3,}");
        field.setValidationMsg(StringUtils.localize("INVALID_USERNAME"));
        fields.add(field);

        FieldsForm fieldsForm = new FieldsForm();
        fieldsForm.setFields(fields);

        return fieldsForm;
    }

    private void applyToolbarStyle() {
        androidx.appcompat.app.ActionBar bar = this.getSupportActionBar();

        if (bar != null) {
            // SRC_ATOP paints the primary color only where the icon is opaque, keeping its shape;
            // if the action bar or drawable is missing, the default up indicator stays.
            Drawable icon = ResourcesCompat.getDrawable(getResources(), 2131231101, null);
            if (icon != null) {
                icon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                bar.setHomeAsUpIndicator(icon);
            }
        }
    }

    @Override
    public void submitUser(NewUserInfo userInfo) {
        hideSoftKeyboard();
        Intent returnIntent = new Intent();
        returnIntent.putExtra("subform", userInfo);

        // A null userInfo still returns RESULT_OK, so callers must treat a null "subform" as a
        // delete.
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    public void setupToolbar() {
        // attachToolbar must come first, or getSupportActionBar returns null and the title and up
        // button are skipped.
        attachToolbar(binding.toolbar);

        androidx.appcompat.app.ActionBar bar = this.getSupportActionBar();

        if (bar != null) {

            bar.setTitle(StringUtils.localize("NEW_USER"));

            bar.setDisplayShowHomeEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showToast(String message) {
        // Shows the message in the progress dialog rather than as a toast; finishLoading dismisses
        // it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CreateUserBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        this.presenter = new CreateUserPresenterImpl(this);
        // restoreState receives the launch extras, which are null when the caller put none.
        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Styled on every resume, after setupToolbar in onCreate has attached the action bar.
        applyToolbarStyle();

        // Runs on every resume, so the presenter may call initFields repeatedly.
        presenter.onViewReady(getIntent().getExtras());
    }

    @Override
    public void initFields() {
        FieldsForm fieldsForm = buildFields();
        FormView form = new FormView(this, fieldsForm, null, null);
        // getFormValidation finds the form again by this id.
        form.setId(15165664);
        form.setColorView(AppUtils.primaryColor);
        form.loadForm();

        // Clearing first keeps repeated initFields calls from stacking several forms in the
        // container.
        binding.formContainer.removeAllViews();
        binding.formContainer.addView(form);
    }

    @Override
    public void initViews() {
        binding.saveButton.setText(StringUtils.localize("SAVE"));
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setButtonClickListener(this::onSaveClick);
    }

    @Override
    public GenericFormValidation getFormValidation() {
        FormView forms = binding.formContainer.findViewById(15165664);

        // Throws NullPointerException if no form with that id is attached yet.
        return forms.buildFormValidation();
    }

    @Override
    public void enableDelete() {
        // The delete button appears only when the presenter calls this.
        binding.deleteButton.setVisibility(View.VISIBLE);
        binding.deleteButton.setText(StringUtils.localize("DELETE"));
        binding.deleteButton.setColorButton(AppUtils.primaryColor);
        binding.deleteButton.setButtonClickListener(this::onDeleteClick);
    }

    private void onSaveClick(View view) {
        presenter.validateAndCreate();
    }

    private void onDeleteClick(View view) {
        presenter.requestDelete();
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        submitUser(null);
    }

    @Override
    public void showDeleteConfirmation(String text, String title) {
        DialogUtils2.showConfirmation(this, text, title,
                StringUtils.localize("DELETE"), StringUtils.localize("CANCEL"),
                this::onDeleteConfirmed);
    }

    @Override
    public void showDialog(String text, String title) {
        // The cast always holds because this activity extends BaseActivity.
        DialogUtils2.showInfoDialog((BaseActivity) getActivity(), text, title);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back closes the screen only if the presenter goes on to
        // submitUser or finish.
        presenter.submitForm();
    }

}
