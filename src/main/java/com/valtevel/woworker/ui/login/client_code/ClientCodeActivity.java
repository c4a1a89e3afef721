/*
 * Screen that takes a client code, passes it to a presenter for validation and a network request,
 * and returns the resulting login configuration to the screen that launched it. onCreate inflates
 * the binding before setupToolbar and the presenter are used, because both read views from it. The
 * presenter reports back through the view methods: showToast opens the progress dialog,
 * finishLoading closes it, showDialog shows validation alerts, errorService hands failures to the
 * base error handling, and onLoginConfigLoaded ends the screen with RESULT_OK.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;

import clientcode.IClientCodePresenter;
import clientcode.IClientCodeView;

import app.binding.ActivityClientCodeBinding;

import app.util.StringUtils;

import app.dialog.DialogUtils2;

import app.response.LoginConfig;

import strings.StringDecoder;

public class ClientCodeActivity extends BaseActivity implements IClientCodeView {

    private IClientCodePresenter presenter;
    private ActivityClientCodeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityClientCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();

        // Created after the binding and toolbar exist; its constructor asks this view for a
        // context to build its service.
        presenter = new ClientCodePresenter(this);

        binding.submitButton.setText(StringUtils.translate(StringDecoder.decode(-490384430699238L)));
        binding.submitButton.setOnButtonClickListener(this::onSubmitClicked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow arrives as android.R.id.home, and finishing without setResult
        // makes the caller see RESULT_CANCELED.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String message) {
        // Loading messages appear in the base class's progress dialog, not as a toast; the message
        // is set first so the dialog opens with the text.
        setProgressMessage(message);
        showProgressDialog();
    }

    private void onSubmitClicked(View view) {
        Editable codeText = binding.codeInput.getText();
        // When the field has no Editable the tap is ignored; an empty string still reaches the
        // presenter, which rejects it with a dialog.
        if (codeText != null) {
            String code = codeText.toString();
            presenter.submitCode(code);
        }
    }

    @Override
    public void errorService(HappyException exception) { handleError(exception); }

    public void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null) {
            actionbar.setTitle(StringUtils.translate(StringDecoder.decode(-490410200503014L)));

            // Icono de volver
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.iconmonstr_arrow_3, null);
            if (drawable != null) {
                // SRC_ATOP tints the arrow's opaque pixels with the accent colour and keeps its
                // shape.
                drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                // Añadir la flecha
                actionbar.setHomeAsUpIndicator(drawable);
            }
            //activar el botón home con la fecha de drawable.
            actionbar.setDisplayShowHomeEnabled(true);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onLoginConfigLoaded(LoginConfig config) {
        Intent intent = new Intent();
        // The caller must read the configuration with the same key; it travels as a serializable
        // extra.
        intent.putExtra(StringDecoder.decode(-490461740110566L), config);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public Context getContext() { return getApplicationContext(); }

    @Override
    public void showDialog(String title, String message) {
        // Once the activity is finishing or destroyed no dialog is shown, since it would have no
        // live window; otherwise the progress dialog is closed first so the alert is not left
        // beneath it.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgressDialog();
            DialogUtils2.showAlert(this, title, message);
        }
    }
}
