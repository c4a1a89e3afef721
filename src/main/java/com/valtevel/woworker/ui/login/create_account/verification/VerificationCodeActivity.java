/*
 * Shows the screen where a code is typed in and serves as the VerificationView that the presenter,
 * built from the launching intent, drives. A button click hands the typed text to the presenter.
 * Its callbacks then brand the screen (showUser), show and hide a progress dialog (showToast,
 * finishLoading), report errors, or open registration (navigateToRegister). Registration runs as a
 * child screen, and its OK result is passed up and closes this screen as well. The shared
 * AppUtils.primaryColor may be replaced by the user's color and is then reused for the status bar,
 * field tint and button.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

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
import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.VerificationCodeBinding;
import app.dialog.DialogUtils2;
import app.response.ClientConfig;
import app.response.LoginConfig;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.EditTextTint;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

public class VerificationCodeActivity extends BaseActivity implements VerificationView {
    private static final String key = StringDecoder.decode(-486909802156774L);

    private VerificationPresenter presenter;
    private VerificationCodeBinding binding;

    /**
     * Only an OK result from the registration screen is forwarded upward and closes this screen;
     * any other result leaves it open.
     */
    private void onRegisterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void navigateToRegister(ClientConfig config, String code) {
        Intent intent = new Intent(getApplicationContext(), RegisterUserActivity.class);
        intent.putExtra(StringDecoder.decode(-486763773268710L), config);

        intent.putExtra(StringDecoder.decode(-486853967581926L), code);
        intent.putExtra(StringDecoder.decode(-486879737385702L), presenter.getUser());
        activityLauncher.launch(intent, this::onRegisterResult);
    }

    /**
     * Builds a pill-shaped background filled and outlined from the given hex color, each parse
     * with its own fallback, then tints the field and its cursor with the shared primary color. A
     * tint failure is only logged, so the background and cursor tint still apply.
     */
    public void applyFieldStyle(EditTextCF field, String color) {
        GradientDrawable wrapper = new GradientDrawable();
        wrapper.setColor(AppUtils.parseHexColor(color, StringDecoder.decode(-486583384642278L)));
        wrapper.setCornerRadius(DeviceInfo.dpToPx(50));
        wrapper.setStroke(DeviceInfo.dpToPx(1), AppUtils.parseHexColor(color, StringDecoder.decode(-486596269544166L)));
        field.setBackground(wrapper);
        try {
            EditTextTint.applyTint(field, AppUtils.primaryColor);
        } catch (EditTextTint.EditTextTintError e) {
            Logger.logError(StringDecoder.decode(-486609154446054L),
                    StringDecoder.decode(-486716528628454L), e);
        }
        AppUtils.tintCursor(field, AppUtils.primaryColor);
    }

    @Override
    public void showDialog(String title, String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissProgressDialog();
        DialogUtils2.showMessageDialog(this, title, msg);
    }

    /**
     * Sets the translated title and an accent-tinted back icon; the home button enabled here is
     * handled in onOptionsItemSelected by closing the screen.
     */
    public void setupToolbar() {
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringUtils.translate(StringDecoder.decode(-486544729936614L)));
            Drawable hamburgerIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.back_contrast_icon, null);
            if (hamburgerIcon != null) {
                hamburgerIcon.setColorFilter(getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);
                getSupportActionBar().setHomeAsUpIndicator(hamburgerIcon);
            }
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void showToast(String msg) {
        setProgressMessage(msg);
        showProgressDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = VerificationCodeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        presenter = new VerificationPresenterImpl(this, getIntent());
        binding.button.setText(StringUtils.translate(StringDecoder.decode(-486514665165542L)));
        binding.button.setClickListener(this::onVerifyClick);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showUser(LoginConfig user) {
        if (user != null) {
            // an empty color keeps the current primary color and leaves the code field unstyled
            boolean validColor = !TextUtils.isEmpty(user.getColor());
            if (validColor) {
                AppUtils.primaryColor = Color.parseColor(user.getColor());
            }
            Drawable hamburgerIcon = ResourcesCompat.getDrawable(getResources(), R.drawable.back_contrast_icon, null);
            if (hamburgerIcon != null) {
                hamburgerIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }
            setStatusBarColor(AppUtils.primaryColor);
            // Without a logo URL the bundled resource named by the user config is loaded instead.
            if (TextUtils.isEmpty(user.getLogo())) {
                imageLoader.forView(binding.logo).loadResource(user.getLogoResource());
            } else {
                imageLoader.forView(binding.logo).loadUrl(user.getLogo(), true, true);
            }
            binding.logo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            // The title keeps its layout text unless a custom description is present and
            // non-empty.
            if (user.getCustomText() != null && !TextUtils.isEmpty(user.getCustomText().getDescription())) {
                binding.title.setText(user.getCustomText().getDescription());
            }
            if (validColor) {
                applyFieldStyle(binding.codeInput, user.getColor());
            }
            // The button takes the user's color when one was given, otherwise whatever primary
            // color was already shared.
            binding.button.setColorButton(AppUtils.primaryColor);
        }
    }

    /**
     * The raw text goes to the presenter unchecked; all checking happens there.
     */
    private void onVerifyClick(View v) {
        presenter.verifyCode(binding.codeInput.getText().toString());
    }

    @Override
    public void errorService(HappyException h) {
        handleError(h);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public Context getContext() {
        return getApplicationContext();
    }
}
