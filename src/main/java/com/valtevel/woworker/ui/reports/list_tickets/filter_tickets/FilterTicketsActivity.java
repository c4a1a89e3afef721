/*
 * Hosts the ticket filter form. onCreate inflates the binding and creates the presenter, whose
 * constructor reads the Intent, sets this activity's colour and may start loading the form. Only
 * then are the action bar and buttons styled with that colour. The presenter adds the built
 * FormView to formContainer. Apply hands submission to the presenter's form listener, which calls
 * finishWithResult on success to return the answers with RESULT_OK. Clear returns an empty list
 * the same way.
 */
package com.valtevel.woworker.ui.reports.list_tickets.filter_tickets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;

import app.binding.FilterTicketsBinding;

import app.dialog.DialogUtils2;

import app.form.FormView;

import app.util.StringUtils;

import strings.StringDecoder;

public class FilterTicketsActivity extends BaseActivity implements FilterTicketsView {

    /**
     * Default until the presenter calls setColor during construction, which happens before
     * applyStyle and setupActionBar read it.
     */
    private int color = AppUtils.primaryColor;
    private FilterTicketsBinding binding;

    private FilterTicketsPresenter presenter;

    @Override
    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public void finishWithResult(ArrayList<GenericFieldAnswer> answers) {
        // The form listener is the presenter, and onTicketChanged returns at once for null.
        presenter.getFormListener().onTicketChanged(null);

        // Return the filter answers
        Intent returnIntent = new Intent();
        // The caller reads the answer list back from this Intent extra under the same key.
        returnIntent.putExtra(StringDecoder.decode(-379381000934118L), answers);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        binding = FilterTicketsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Created after the binding exists and before styling, because its constructor calls
        // setColor and the form it adds later goes into binding.formContainer.
        presenter = new FilterTicketsPresenterImpl(this, getIntent());

        // ActionBar
        setupActionBar();

        // View
        applyStyle();

        binding.searchButton.setOnClickButtonListener(this::onApplyClicked);
        binding.clearButton.setOnClickListener(this::onClearClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar up arrow acts as back, so the activity finishes without setResult and the
        // caller receives RESULT_CANCELED.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action bar styling is applied again each time the activity resumes.
        setupActionBar();
    }

    private void onApplyClicked(View view) {
        presenter.getFormListener().onSubmit();
    }

    private void onClearClicked(View view) {
        // An empty list through the same result path tells the caller that all filters were
        // cleared.
        finishWithResult(new ArrayList<>());
    }

    //region Base methods

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showToast(String message) {
        // Despite the name, this shows a progress dialog with the message; finishLoading dismisses
        // it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        // Returns the application context, used by the presenter for resources, while getActivity
        // supplies the activity to the model and FormView.
        return getApplicationContext();
    }

    @Override
    public void addFormView(FormView formView) {
        binding.formContainer.addView(formView);
    }

    //endregion

    //region Style

    private void applyStyle() {
        // View
        binding.searchButton.setText(StringUtils.getString(StringDecoder.decode(-379106123027174L)));
        binding.searchButton.setColorButton(color);
        binding.clearButton.setTextColor(color);
    }

    public void setupActionBar() {
        setSupportActionBar(binding.toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            Drawable upArrow = this.getResources().getDrawable(R.drawable.ic_shape_arrow_back);
            actionBar.setTitle(Html.fromHtml(
                    StringDecoder.decode(-379166252569318L) + StringUtils.getString(StringDecoder.decode(-379265036817126L)) + StringDecoder.decode(-379320871391974L)));

            upArrow.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);

            // The mask drops the alpha byte and keeps the 24 colour bits, e.g. 0x80FF5722 becomes
            // 0x00FF5722, before formatting into a string for Color.parseColor.
            String tempStr = String.format(StringDecoder.decode(-379355231130342L), color & 0x00FFFFFF);

            actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor(tempStr)));
            setStatusBarColor(color);
            actionBar.setHomeAsUpIndicator(upArrow);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setElevation(0f);
        }

    }

    //endregion

    @Override
    public void showDialog(String title, String message) {
        // Skips the dialog when the activity is finishing or destroyed, since it could no longer
        // be shown.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showAlertDialog(this, title, message);
        }
    }
}
