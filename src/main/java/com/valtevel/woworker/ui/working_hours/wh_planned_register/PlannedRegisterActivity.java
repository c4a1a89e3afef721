/*
 * Hosts a generated form for registering planned working hours, with a presenter that loads data,
 * validates and submits it. onCreate sets up the toolbar, creates the presenter, hands it the
 * intent extras and calls showLoading. The refreshForm callback builds five GenericFields and
 * renders them in a FormView placed in formContainer under a fixed id, then wires the save button
 * to presenter.submit. getValidation finds that same FormView by id to read the input back, and
 * onSaveDone closes the screen. Progress messages go through showToast into the progress dialog,
 * which finishLoading dismisses.
 */
package com.valtevel.woworker.ui.working_hours.wh_planned_register;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.binding.PlannedRegisterBinding;

import app.dialog.DialogUtils2;

import app.form.FormView;

import app.form2.PlannedHoursFormPresenter;
import app.form2.ValidationView;

import app.response.FieldsForm;

import strings.StringDecoder;

import app.util.StringUtils;

public class PlannedRegisterActivity extends BaseActivity implements ValidationView {

    /**
     * Public string keys for other classes, decoded once when the class loads.
     */
    public static final String constantKeyOne = StringDecoder.decode(-328910840238822L);
    public static final String constantKeyTwo = StringDecoder.decode(-328953789911782L);
    public static final String constantKeyThree = StringDecoder.decode(-328996739584742L);
    public static final String constantKeyFour = StringDecoder.decode(-329039689257702L);
    public static final String constantKeyFive = StringDecoder.decode(-329082638930662L);

    private PlannedRegisterBinding binding;
    /**
     * The presenter's type is app.form2.FormView, written out in full because app.form.FormView,
     * the rendering view, is imported under the same simple name.
     */
    private app.form2.FormView presenter;

    /**
     * Re-tints the up arrow on every resume. Unlike setupToolbar, it changes the indicator only
     * when the drawable actually loads.
     */
    private void applyToolbarColor() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                actionBar.setHomeAsUpIndicator(upArrow);
            }
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate(StringDecoder.decode(-328219350504166L)));

            Drawable upArrow = ResourcesCompat.getDrawable(getResources(), R.drawable.action_back, null);
            if (upArrow != null) {
                upArrow.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            // If the drawable failed to load this passes null, which makes the action bar fall
            // back to the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void refreshForm() {

        final FieldsForm fieldsForm = buildFormFields();
        final FormView formView = new FormView(this, fieldsForm, null, null);
        // The fixed id is the only link between this view and getValidation, which looks it up
        // with the same number.
        formView.setId(254194947);
        formView.setColorView(AppUtils.primaryColor);
        formView.loadForm();
        binding.formContainer.addView(formView);

        // The extra area is always hidden on this screen.
        binding.extraView.setVisibility(View.GONE);

        // The save button takes the primary color and a translated label, and submits through the
        // presenter.
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setText(StringUtils.translate(StringDecoder.decode(-328335314621158L)));
        binding.saveButton.setOnButtonClickListener(this::onSaveClicked);
    }

    /**
     * Despite the name, the message is shown in a progress dialog, not a toast. finishLoading
     * dismisses it.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = PlannedRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();

        // The presenter receives the intent data before showLoading, so loading starts with the
        // extras already applied.
        presenter = new PlannedHoursFormPresenter(this);

        if (getIntent() != null) {
            presenter.restoreState(getIntent().getExtras());
        }

        presenter.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        applyToolbarColor();
    }

    @Override
    public void showDialog(String title, String message) {

        // getActivity returns this activity, so the cast to BaseActivity holds.
        DialogUtils2.showAlert((BaseActivity) getActivity(), title, message);
    }

    @Override
    public void errorService(HappyException exception) {
        handleError(exception);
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
        // Application context, not the activity.
        return getApplicationContext();
    }

    @Override
    public void onSaveDone() {
        finish();
    }

    @Override
    public GenericFormValidation getValidation() {
        // Needs refreshForm to have run first. Otherwise the lookup finds nothing, and
        // buildFormValidation is called on null.
        FormView formView = binding.formContainer.findViewById(254194947);
        return formView.buildFormValidation();
    }

    /**
     * Builds the field list in a fixed order: type, monday, tuesday, wednesday, thursday. The type
     * field takes its value from presenter.getTypeValue. Monday and tuesday get
     * presenter.getDateFieldData, wednesday gets getHoursFieldData, and thursday gets no extra
     * data. The list order is the order handed to FieldsForm.
     */
    private FieldsForm buildFormFields() {
        final ArrayList<GenericField> genericFields = new ArrayList<>();

        final GenericField typeHoursField = new GenericField(
                StringDecoder.decode(-328395444163302L), presenter.getTypeValue(), 999, 0, 1,
                StringDecoder.decode(-328438393836262L),
                StringDecoder.decode(-328442688803558L), null);

        final GenericField mondayHoursField = new GenericField(
                StringDecoder.decode(-328446983770854L), StringUtils.translate(StringDecoder.decode(-328489933443814L)), 7, 1, 1,
                StringDecoder.decode(-328532883116774L),
                StringDecoder.decode(-328537178084070L),
                null, presenter.getDateFieldData());

        final GenericField tuesdayHoursField = new GenericField(
                StringDecoder.decode(-328541473051366L), StringUtils.translate(StringDecoder.decode(-328584422724326L)), 7, 1, 1,
                StringDecoder.decode(-328618782462694L),
                StringDecoder.decode(-328623077429990L), null, presenter.getDateFieldData());

        final GenericField wednesdayHoursField = new GenericField(
                StringDecoder.decode(-328627372397286L), StringUtils.translate(StringDecoder.decode(-328670322070246L)), 5, 1, 1,
                StringDecoder.decode(-328816350958310L),
                StringDecoder.decode(-328820645925606L), null, presenter.getHoursFieldData());

        final GenericField thursdayHoursField = new GenericField(
                StringDecoder.decode(-328824940892902L), StringUtils.translate(StringDecoder.decode(-328867890565862L)), 1, 1, 1,
                StringDecoder.decode(-328902250304230L),
                StringDecoder.decode(-328906545271526L), null);

        genericFields.add(typeHoursField);
        genericFields.add(mondayHoursField);
        genericFields.add(tuesdayHoursField);
        genericFields.add(wednesdayHoursField);
        genericFields.add(thursdayHoursField);

        FieldsForm fieldsForm = new FieldsForm();
        fieldsForm.setFields(genericFields);
        return fieldsForm;
    }

    /**
     * Saving only asks the presenter to submit; the screen closes later through onSaveDone.
     */
    private void onSaveClicked(View view) {
        presenter.submit();
    }
}
