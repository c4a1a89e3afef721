/*
 * Hosts the change-password screen as the view side of a presenter. onCreate builds the layout,
 * hands itself to a PasswordPresenter, sets the toolbar title, and then lets the presenter
 * initialise the view. The presenter reads the three inputs through the getters. It drives the
 * submit button, the level label, the dialogs and the progress dialog through the PasswordScreen
 * callbacks, and submit clicks go back to presenter.onSubmit. Confirming the success dialog, or
 * choosing any toolbar menu item, finishes the activity.
 */
package com.valtevel.woworker.ui.settings.security.change_password;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ActivityChangePasswordBinding;
import app.dialog.DialogUtils2;
import app.util.StringUtils;

import password.PasswordPresenter;
import password.PasswordScreen;
import password.PasswordView;

public class ChangePasswordActivity extends BaseActivity implements PasswordScreen {

    /**
     * Created in onCreate before initView runs; the submit click handler calls into it, so it must
     * exist before the button is configured.
     */
    private PasswordView presenter;
    private ActivityChangePasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChangePasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new PasswordPresenter(this);
        showInitialMessage();
        // Runs after the toolbar and title are set up, so presenter callbacks made during
        // initialisation find the binding and presenter already in place.
        presenter.initView();
    }

    @Override
    public Context getContext() {
        return this;
    }

    public void showInitialMessage() {
        setupToolbar(binding.toolbar);
        showTitleWithColor(StringUtils.translate(strings.StringDecoder.decode(-230027808183014L)), AppUtils.primaryColor);
    }

    @Override
    public void clearFields() {
        // Only resets the tint of the three inputs; the text already entered stays as it is.
        AppUtils.applyDefaultTint(binding.oldPasswordInput);
        AppUtils.applyDefaultTint(binding.newPasswordInput);
        AppUtils.applyDefaultTint(binding.repeatPasswordInput);
    }

    @Override
    public void setPasswordLevel(int level) {
        // A level of zero or below leaves the label untouched rather than hiding it. For level 3,
        // the decoded prefix with 3 appended is translated as one string and shown.
        if (level > 0) {
            binding.passwordLevelText.setText(StringUtils.translate(strings.StringDecoder.decode(-229868894393062L) + level));
            binding.passwordLevelText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showPasswordRules() {
        binding.submitButton.setColorButton(AppUtils.primaryColor);
        // Clicks reach presenter.onSubmit through onSubmitClick.
        binding.submitButton.setOnButtonClickListener(view -> onSubmitClick(view));
        binding.submitButton.setText(StringUtils.translate(strings.StringDecoder.decode(-229838829621990L)));
    }

    @Override
    public String getOldPassword() {
        // Starts from a decoded default and is replaced by the field text whenever the input
        // returns non-null text; the other two getters follow the same rule.
        String password = strings.StringDecoder.decode(-229937613869798L);
        if (binding.oldPasswordInput.getText() != null) {
            password = binding.oldPasswordInput.getText().toString();
        }

        return password;
    }

    @Override
    public String getNewPassword() {
        String password = strings.StringDecoder.decode(-229941908837094L);
        if (binding.newPasswordInput.getText() != null) {
            password = binding.newPasswordInput.getText().toString();
        }

        return password;
    }

    @Override
    public String getRepeatPassword() {
        String password = strings.StringDecoder.decode(-229946203804390L);
        if (binding.repeatPasswordInput.getText() != null) {
            password = binding.repeatPasswordInput.getText().toString();
        }

        return password;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up button, closes the screen before the default
        // handling runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDialog(String message, String buttonLabel) {
        DialogUtils2.showMessageDialog(this, message, buttonLabel);
    }

    @Override
    public void showPasswordChanged() {
        String title = strings.StringDecoder.decode(-229950498771686L);
        String message = StringUtils.translate(strings.StringDecoder.decode(-229954793738982L));
        String label = getString(android.R.string.ok);
        // Confirming the dialog runs closeOnDialogConfirm, which finishes the activity.
        DialogUtils2.showInfoDialog(this, title, message, label,
                (dialog, which) -> closeOnDialogConfirm(dialog, which));
    }

    @Override
    public void showToast(String message) {
        // The message is shown in the base activity's progress dialog, which finishLoading later
        // dismisses.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    //region - OnClick
    private void onSubmitClick(View view) {
        presenter.onSubmit();
    }
    //endregion

    private void closeOnDialogConfirm(DialogInterface dialogInterface, int i) {
        finish();
    }

}
