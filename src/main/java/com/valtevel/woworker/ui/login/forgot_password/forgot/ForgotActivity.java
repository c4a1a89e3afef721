/*
 * Runs the screen where a user enters an email to request a password reset. onCreate inflates the
 * layout and sets up the toolbar. It then builds ForgotPresenterImpl, whose constructor reads
 * brand data from the launching Intent and calls bindBrand at once, and init then wires the submit
 * button. Submit passes the field text to the presenter, and the presenter and its model answer
 * through showConfirmation, finishLoading, showMessage, errorService or navigateToVerification.
 * The verification screen is started through activityLauncher. When it returns RESULT_OK, this
 * screen passes RESULT_OK up and closes, so the whole reset flow unwinds together.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.forgot_password.verification_code.VerificationCodeForgotActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ForgotBinding;
import app.dialog.DialogUtils2;
import forgot.ForgotPresenter;
import forgot.ForgotView;
import images.ImageRequest;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;

public class ForgotActivity extends BaseActivity implements ForgotView {

    private static final String TAG = StringDecoder.decode(-478203903447782L);
    /**
     * Assigned in onCreate only after binding exists, because the presenter's constructor calls
     * bindBrand, which reads binding views.
     */
    private ForgotPresenter presenter;

    // Binding
    private ForgotBinding binding;

    // Start ----------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ForgotBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        // The presenter constructor calls bindBrand synchronously, so with a brand present the
        // status bar colour set above is replaced by the primary colour.
        presenter = new ForgotPresenterImpl(this, getIntent());
        // Runs after the presenter is built, so a submit click can never reach a null presenter.
        init();
    }

    // Listeners ------------------------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen without calling setResult, so the caller
        // receives the default cancelled result and does not close.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null Editable skips the call. An empty string is still sent, so that the presenter's
     * validation can show its error alert.
     */
    private void onSubmitClicked(View v) {
        final Editable s = binding.inputEmail.getText();
        if (s != null) {
            presenter.onSubmit(s.toString());
        }
    }

    /**
     * Only RESULT_OK from the verification screen is passed on. Any other result, such as pressing
     * back there, leaves this screen open so the user can retry with another email.
     */
    private void onResultReturned(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // Presenter interface --------------------------------------------------------------------------------------------

    @Override
    public void bindBrand(LoginConfig brand) {
        if (brand != null) {
            // An empty brand colour keeps the current primary colour and leaves the email field
            // unstyled; any other changes a static field that other screens read.
            boolean validColor = !TextUtils.isEmpty(brand.getColor());
            if (validColor) {
                AppUtils.primaryColor = Color.parseColor(brand.getColor());
            }
            final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_with_padding_24, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            // Uses the static primary colour, which is either the brand colour parsed above or
            // whatever value it already held.
            setStatusBarColor(AppUtils.primaryColor);
            // Logo - Carga a través de la url, usando resource por defecto como respaldo
            if (TextUtils.isEmpty(brand.getLogoUrl())) {
                ((ImageRequest) imageLoader.forView(binding.imageLogo)).loadResource(brand.getLogoResource());
            } else {
                ((ImageRequest) imageLoader.forView(binding.imageLogo)).loadUrl(brand.getLogoUrl(), true, true);
            }
            binding.imageLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The layout's default message is replaced only when the brand has a texts object with
            // a non-empty forgot-password text.
            if (brand.getTexts() != null && !TextUtils.isEmpty(brand.getTexts().getForgotPasswordText())) {
                binding.textMessage.setText(brand.getTexts().getForgotPasswordText());
            }

            if (validColor) {
                styleEditText(binding.inputEmail, brand.getColor());
            }
            // The button is coloured even when the brand colour is empty, using the static primary
            // colour unchanged.
            binding.buttonSubmit.setColorButton(AppUtils.primaryColor);
        }
    }

    @Override
    public void showMessage(String title, String text) {
        // Skips the alert while the activity is finishing or destroyed, so that no dialog is
        // attached to a window that is going away. Otherwise it hides any progress dialog first,
        // so the alert is not left under the spinner.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgressDialog();
            DialogUtils2.showAlert(this, title, text);
        }
    }

    @Override
    public void showConfirmation(String message) {
        // Despite the name, this shows a progress dialog carrying the message; the presenter's
        // startLoading calls it when the request begins.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        // Delegates to the base activity's shared error handling; finishLoading is called
        // separately by the model before this.
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void navigateToVerification() {
        // Passes the email and, when present, the brand data.
        // VerificationCodePresenterImpl.readIntentExtras reads the same two extras to rebuild its
        // state.
        final Intent intent = new Intent(getApplicationContext(), VerificationCodeForgotActivity.class);
        intent.putExtra(StringDecoder.decode(-478148068872934L), binding.inputEmail.getText().toString());
        if (presenter.getBrandData() != null) {
            intent.putExtra(StringDecoder.decode(-478173838676710L), presenter.getBrandData());
        }
        activityLauncher.launch(intent, this::onResultReturned);
    }

    @Override
    public Context getContext() {
        // Returns the application context, which the model keeps for device id and language
        // lookups, so the activity itself is not held.
        return getApplicationContext();
    }

    // Private methods ------------------------------------------------------------------------------------------------

    /**
     * Inicializa el botón de envío
     */
    private void init() {
        // The button label comes from the text lookup; the click handler is set only here, after
        // the presenter exists.
        binding.buttonSubmit.setText(StringUtils.getText(StringDecoder.decode(-477907550704358L)));
        binding.buttonSubmit.setOnButtonClickListener(this::onSubmitClicked);
    }

    /**
     * Runs before the presenter is built, so the back arrow and bar start in the accent colour
     * before any brand styling.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringUtils.getText(StringDecoder.decode(-477929025540838L)));
            final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_with_padding_24, null);
            if (drawable != null) {
                drawable.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(drawable);
            }
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Builds a rounded background: a 50dp corner radius gives a pill shape at normal field
     * heights, with a fill and a 1dp stroke derived from the brand colour through
     * AppUtils.toColor. The field is then tinted with the static primary colour in two ways.
     */
    public void styleEditText(final EditTextCF editText, final String color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppUtils.toColor(color, StringDecoder.decode(-477984860115686L)));
        drawable.setCornerRadius(DeviceInfo.dpToPx(50));
        drawable.setStroke(DeviceInfo.dpToPx(1), AppUtils.toColor(color, StringDecoder.decode(-477997745017574L)));
        editText.setBackground(drawable);
        // A tint failure is only logged. The AppUtils.tintEditText call after it still runs.
        try {
            EditTextTint.applyTint(editText, AppUtils.primaryColor);
        } catch (EditTextTint.EditTextTintError e) {
            Logger.error(StringDecoder.decode(-478010629919462L), StringDecoder.decode(-478075054428902L), e);
        }
        AppUtils.tintEditText(editText, AppUtils.primaryColor);
    }
}
