/*
 * Runs the screen where the user types the verification code for a password reset. onCreate sets
 * up the layout and toolbar and builds VerificationCodePresenterImpl. That presenter reads the
 * email and brand from the Intent and calls showData, and init then wires the Next button. Next
 * passes the code to the presenter, and the model's results come back through showToast,
 * finishLoading, errorService and onSuccess. onSuccess starts ChangePasswordActivity. A RESULT_OK
 * from it is passed up to ForgotActivity, which then closes too.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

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
import com.valtevel.woworker.ui.login.forgot_password.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.VerificationCodeBinding;
import app.dialog.DialogUtils2;
import images.ImageRequest;
import app.loading.ItemView;
import app.loading.LoadingView;
import app.response.ClientBranding;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;

public class VerificationCodeForgotActivity extends BaseActivity implements ItemView {

    private static final String TAG = StringDecoder.decode(-477400744563430L);
    /**
     * Typed by its interface; its showMessage method submits the code rather than showing
     * anything.
     */
    private LoadingView presenter;

    // Binding
    private VerificationCodeBinding binding;

    // Start ----------------------------------------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        // The constructor calls showData synchronously, so binding must already be assigned here.
        presenter = new VerificationCodePresenterImpl(this, getIntent());
        // Wires the button only after the presenter exists, so a click never reaches a null
        // presenter.
        init();
    }

    // Listeners ------------------------------------------------------------------------------------------------------

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes without a result, so ForgotActivity stays open.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void onSubmitClicked(View v) {
        final Editable s = binding.inputCode.getText();
        if (s != null) {
            // Validates the code and, if it is non-empty, starts the server check.
            presenter.showMessage(s.toString());
        }
    }

    /**
     * Only RESULT_OK from the change-password screen closes this screen and is passed back; any
     * other result keeps the user here to re-enter the code.
     */
    private void onResultReturned(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // Presenter interface --------------------------------------------------------------------------------------------

    @Override
    public void showDialog(String title, String text) {
        // Only validation errors reach this method, before any loader has started, so there is no
        // progress dialog to dismiss. The guard avoids attaching an alert to a window that is
        // going away.
        if (!isFinishing() && !isDestroyed()) {
            DialogUtils2.showAlert(this, title, text);
        }
    }

    @Override
    public void showToast(String message) {
        // Shows a progress dialog with the message, not a toast; the presenter's startLoading
        // calls it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException e) {
        handleError(e);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onSuccess(ClientBranding user, String email, String codigoValidacion) {
        // Forwards the verified user, the email taken from this screen's Intent, the brand data
        // (possibly null) and the accepted code to the change-password screen.
        final Intent intent = new Intent(getApplicationContext(), ChangePasswordActivity.class);
        intent.putExtra(StringDecoder.decode(-477233240838886L), user);
        intent.putExtra(StringDecoder.decode(-477323435152102L), email);
        intent.putExtra(StringDecoder.decode(-477349204955878L), presenter.getData());
        intent.putExtra(StringDecoder.decode(-477379269726950L), codigoValidacion);
        activityLauncher.launch(intent, this::onResultReturned);
    }

    @Override
    public void showData(LoginConfig brand) {
        // Does nothing when there is no brand, leaving the accent colours set in onCreate.
        if (brand != null) {
            // An empty brand colour falls back to the accent colour and leaves the code field
            // unstyled; this overwrites the shared static primary colour.
            boolean validColor = !TextUtils.isEmpty(brand.getColor());
            AppUtils.primaryColor = validColor ? Color.parseColor(brand.getColor()) : getResources().getColor(R.color.colorAccent);
            final Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_arrow_back_with_padding_24, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            setStatusBarColor(AppUtils.primaryColor);
            // Logo - Carga a través de la url, usando resource por defecto como respaldo
            if (TextUtils.isEmpty(brand.getLogoUrl())) {
                ((ImageRequest) imageLoader.forView(binding.imageLogo)).loadResource(brand.getLogoResource());
            } else {
                ((ImageRequest) imageLoader.forView(binding.imageLogo)).loadUrl(brand.getLogoUrl(), true, true);
            }
            binding.imageLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The layout's default message is replaced only when a non-empty verification-code
            // text exists.
            if (brand.getTexts() != null && !TextUtils.isEmpty(brand.getTexts().getVerificationCodeText())) {
                binding.textMessage.setText(brand.getTexts().getVerificationCodeText());
            }

            if (validColor) {
                styleEditText(binding.inputCode, brand.getColor());
            }
            // The button always takes the static primary colour, which here is the brand colour or
            // the accent colour.
            binding.buttonNext.setColorButton(AppUtils.primaryColor);
        }
    }

    @Override
    public Context getContext() {
        // The application context is what the model keeps for device id and language lookups.
        return getApplicationContext();
    }

    // Private methods ------------------------------------------------------------------------------------------------

    /**
     * Inicializa el botón de envío
     */
    private void init() {
        // The label comes from the text lookup; the click handler is attached only after the
        // presenter exists.
        binding.buttonNext.setText(StringUtils.getText(StringDecoder.decode(-476945478030054L)));
        binding.buttonNext.setOnButtonClickListener(this::onSubmitClicked);
    }

    /**
     * Runs before the presenter is built, so the arrow and bar start in the accent colour.
     */
    public void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringUtils.getText(StringDecoder.decode(-476975542801126L)));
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
     * Gives the code field a pill-shaped background: a 50dp radius with a fill and a 1dp stroke
     * derived from the brand colour. It then tints the field with the primary colour; a failure of
     * the first tint is only logged and the second tint still runs.
     */
    public void styleEditText(final EditTextCF editText, final String color) {
        final GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(AppUtils.toColor(color, StringDecoder.decode(-477005607572198L)));
        drawable.setCornerRadius(DeviceInfo.dpToPx(50));
        drawable.setStroke(DeviceInfo.dpToPx(1), AppUtils.toColor(color, StringDecoder.decode(-477018492474086L)));
        editText.setBackground(drawable);
        try {
            EditTextTint.applyTint(editText, AppUtils.primaryColor);
        } catch (EditTextTint.EditTextTintError e) {
            Logger.error(StringDecoder.decode(-477031377375974L), StringDecoder.decode(-477164521362150L), e);
        }
        AppUtils.tintEditText(editText, AppUtils.primaryColor);
    }
}
