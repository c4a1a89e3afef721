/*
 * Registration screen that asks for a user identifier in userInput, styled from a LoginConfig
 * passed in by the caller, and routes to the next step from the server's answer. RegisterPresenter
 * reads the intent in its constructor and immediately calls showDetail, which applies the client's
 * colour, logo and text. On submit the presenter validates and sends the identifier; the reply
 * leads to onEmpty (verification screen), showItems (user registration screen) or
 * startActivityIntent (a custom registration intent). Each child screen is launched through
 * activityLauncher with handleResult, which closes this screen with the child's code when that
 * code is RESULT_OK or 99.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.ui.login.create_account.verification.VerificationCodeActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ClientConfig;
import app.response.LoginConfig;

import app.base.BaseActivity;

import app.binding.ActivityRegisterBinding;

import app.util.StringUtils;
import app.util.Logger;
import app.util.DeviceInfo;

import app.dialog.DialogUtils2;

import images.ImageRequest;

import strings.StringDecoder;

import callback.DataCallback;
import callback.ScreenView;

public class RegisterActivity extends BaseActivity implements ScreenView {

    // Propiedades estáticas
    private static final String tag = StringDecoder.decode(-487751615746790L);

    private DataCallback presenter;
    private ActivityRegisterBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar();
        setStatusBarColor(getResources().getColor(R.color.colorAccent));

        // Must come after the binding is inflated, because the presenter's constructor calls
        // showDetail, which writes to the logo, description, input and button views.
        presenter = new RegisterPresenter(this, getIntent());

        binding.submitButton.setOnButtonClickListener(this::onSubmitClicked);
        binding.submitButton.setText(StringUtils.translate(StringDecoder.decode(-487322119017190L)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finishing without setResult returns RESULT_CANCELED to the caller.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showToast(String message) {
        // The message is set before the base class's progress dialog is shown, so it opens with
        // the text.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException exception) { handleError(exception); }

    private void onSubmitClicked(View view) {
        // The raw text goes to the presenter even when empty; the presenter then shows an error
        // dialog instead of sending it.
        presenter.showMessage(binding.userInput.getText().toString());
    }

    public void setupToolbar(){
        setSupportActionBar(binding.toolbar);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null) {
            actionbar.setTitle(StringUtils.translate(StringDecoder.decode(-487343593853670L)));

            // Icono de volver
            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.iconmonstr_arrow_3, null);
            if (drawable != null) {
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
    public Activity getActivity() { return this; }

    @Override
    public Context getContext() { return getApplicationContext(); }

    /**
     * Read by the presenter when it builds the custom registration intent, so it reflects the
     * field at that moment.
     */
    @Override
    public String getToken() { return binding.userInput.getText().toString(); }

    @Override
    public void showDetail(LoginConfig account) {
        // Null when the launching intent carried no configuration; the screen then keeps the
        // accent styling set in onCreate.
        if (account != null) {
            // An empty color string keeps the current primary color and leaves the input
            // untinted; any other sets the app-wide primary color used by later screens.
            boolean validColor = !TextUtils.isEmpty(account.getColor());
            if (validColor) {
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                AppUtils.primaryColor = Color.parseColor(account.getColor());
            }

            Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.iconmonstr_arrow_3, null);
            if (drawable != null) {
                drawable.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            // Uses the shared primary colour, so without a config colour the status bar gets
            // whatever value was set before.
            setStatusBarColor(AppUtils.primaryColor);

            // With no logo URL the bundled resource from getLogoResource is shown, otherwise the
            // image is loaded from the URL; both use CENTER_INSIDE so the logo fits without
            // cropping.
            if (TextUtils.isEmpty(account.getLogo())) {
                ((ImageRequest) imageLoader.with(binding.logoImage))
                        .loadResource(account.getLogoResource());
                binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            } else {
                ((ImageRequest) imageLoader.with(binding.logoImage))
                        .loadUrl(account.getLogo(), true, true);
                binding.logoImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }

            // The layout's description stays unless custom text exists and is non-empty.
            if (account.getCustomText() != null && !TextUtils.isEmpty(account.getCustomText().getText())) {
                binding.descriptionText.setText(account.getCustomText().getText());
            }

            if (validColor) {
                applyTint(binding.userInput, account.getColor());
            }
            // The button follows the primary colour even when the config had none, taking the
            // earlier value.
            binding.submitButton.setColorButton(AppUtils.primaryColor);
        }
    }

    @Override
    public void showItems(ClientConfig item) {
        // Passes on the typed identifier, the server's ClientConfig and the incoming LoginConfig,
        // which is added even when null.
        Intent nextIntent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        nextIntent.putExtra(StringDecoder.decode(-487605586858726L), binding.userInput.getText().toString());
        nextIntent.putExtra(StringDecoder.decode(-487631356662502L), item);
        nextIntent.putExtra(StringDecoder.decode(-487721550975718L), presenter.getResult());
        activityLauncher.launch(nextIntent, this::handleResult);
    }

    @Override
    public void onEmpty() {
        Intent nextIntent = new Intent(getApplicationContext(), VerificationCodeActivity.class);
        nextIntent.putExtra(StringDecoder.decode(-487549752283878L), binding.userInput.getText().toString());

        // The LoginConfig extra is added only when one was received.
        if (presenter.getResult() != null) {
            nextIntent.putExtra(StringDecoder.decode(-487575522087654L), presenter.getResult());
        }

        activityLauncher.launch(nextIntent, this::handleResult);
    }

    @Override
    public void startActivityIntent(Intent intent) {
        // A null intent launches nothing and leaves the user on this screen.
        if (intent != null) {
            activityLauncher.launch(intent, this::handleResult);
        }
    }

    private void handleResult(ActivityResult activityResult) {
        // RESULT_OK or 99 from a child closes this screen and passes the same code up; any other
        // code, such as RESULT_CANCELED after a back press, keeps the user here.
        if (activityResult.getResultCode() == Activity.RESULT_OK || activityResult.getResultCode() == 99) {
            setResult(activityResult.getResultCode());
            finish();
        }
    }

    @Override
    public void showDialog(String title, String message) {
        // Skips the alert on a finishing or destroyed activity; otherwise the progress dialog is
        // closed first so the alert is not hidden.
        if (!isFinishing() && !isDestroyed()) {
            dismissProgressDialog();
            DialogUtils2.showAlert(this, title, message);
        }
    }

    public void applyTint(EditTextCF editText, String color) {
        GradientDrawable shape = new GradientDrawable();
        // Fill and border each come from parseHexColor with the config colour and its own fixed
        // second argument; the 50dp radius gives a pill-shaped field.
        shape.setColor(AppUtils.parseHexColor(color, StringDecoder.decode(-487382248559334L)));
        shape.setCornerRadius(DeviceInfo.dpToPx(50));
        shape.setStroke(
                DeviceInfo.dpToPx(1),
                AppUtils.parseHexColor(color, StringDecoder.decode(-487395133461222L))
        );
        editText.setBackground(shape);

        // A tint failure is only logged, so the method continues and the cursor is still tinted.
        try {
            EditTextTint.applyTint(editText, AppUtils.primaryColor);
        } catch (EditTextTint.EditTextTintError err) {
            Logger.error(
                    StringDecoder.decode(-487408018363110L),
                    StringDecoder.decode(-487481032807142L),
                    err
            );
        }

        AppUtils.tintCursor(editText, AppUtils.primaryColor);
    }
}
