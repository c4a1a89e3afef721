/*
 * Screen where a new password is entered twice; it acts as the ChangePasswordScreen for the
 * presenter it builds from the launching intent. The submit button hands both entries to the
 * presenter. The presenter may call showLogo and setPasswordLevel while it is being constructed,
 * then later shows progress, a validation or server error, or success. On success the screen
 * returns RESULT_OK and closes.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import app.base.BaseActivity;
import app.binding.ChangePasswordBinding;
import app.dialog.DialogUtils2;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.exceptions.HappyException;

import solrato.ChangePasswordScreen;
import solrato.ChangePasswordView;

import strings.StringDecoder;

public class ChangePasswordActivity extends BaseActivity implements ChangePasswordScreen {
    private ChangePasswordView presenter;
    private ChangePasswordBinding binding;

    /**
     * Both fields are read exactly as typed; emptiness, strength and matching are judged by the
     * presenter.
     */
    private void onSubmitClick(View v) {
        String password = binding.passwordInput.getText().toString();
        String confirmPassword = binding.confirmPasswordInput.getText().toString();
        presenter.onSubmit(password, confirmPassword);
    }

    @Override
    public void showPasswordChanged() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void setPasswordLevel(int count) {
        if (count > 0) {
            binding.passwordRulesText.setText(StringUtils.translate(StringDecoder.decode(-478762249196262L) + count));
            binding.passwordRulesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showDialog(String title, String msg) {
        if (isFinishing() || isDestroyed()) {
            return;
        }
        dismissProgressDialog();
        DialogUtils2.showMessageDialog(this, title, msg);
    }

    public void setupToolbar() {
        setToolbar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(StringUtils.translate(StringDecoder.decode(-478706414621414L)));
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
        binding = ChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setStatusBarColor(getResources().getColor(R.color.colorAccent));
        setupToolbar();
        presenter = new ChangePasswordPresenter(this , getIntent());
        binding.button.setText(StringUtils.translate(StringDecoder.decode(-478611925340902L)));
        binding.button.setClickListener(this::onSubmitClick);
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
    public void showLogo(String logo) {
        imageLoader.forView(binding.logo).loadUrl(logo, true, true);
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
