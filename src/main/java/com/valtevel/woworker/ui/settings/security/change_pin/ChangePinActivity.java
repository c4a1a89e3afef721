/*
 * Hosts the PIN change screen as the view side of a CodePresenter. onCreate builds the layout,
 * creates the presenter, restores its state from the launching intent's extras, sets the title,
 * and then asks the presenter to update the fields. The presenter reads three code inputs through
 * the getters and sets up buttons, labels and dialogs through the CodeScreenView callbacks. Save
 * clicks go to presenter.submit, secondary-button clicks go to presenter.showLoading, and the
 * confirm dialog's positive choice goes to presenter.resendCode. On success the activity
 * relaunches itself with a boolean extra and finishes.
 */
package com.valtevel.woworker.ui.settings.security.change_pin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.binding.ActivityChangePinBinding;
import app.dialog.DialogUtils2;
import app.util.StringUtils;
import app.verification.CodePresenter;
import app.verification.CodeScreenView;
import app.verification.CodeView;

public class ChangePinActivity extends BaseActivity implements CodeScreenView {

    private CodeView presenter;
    private ActivityChangePinBinding binding;

    @Override
    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        binding = ActivityChangePinBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        presenter = new CodePresenter(this);
        if (getIntent() != null) {
            // State is restored before updateFields so the presenter can fill the screen from the
            // extras, including the boolean that showSuccessMessage puts on the relaunch intent.
            presenter.restoreState(getIntent().getExtras());
        }

        showInitialMessage();
        presenter.updateFields();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivity() {
        // Serves as the source context of the relaunch intent built in showSuccessMessage.
        return this;
    }

    public void showInitialMessage() {
        setupToolbar(binding.toolbar);
        showTitleWithColor(StringUtils.translate(strings.StringDecoder.decode(-229349203350246L)), AppUtils.primaryColor);
    }

    @Override
    public void clearFields() {
        // Sets the save button's text, colour and click handler; the code inputs themselves are
        // not touched here.
        binding.saveButton.setText(StringUtils.translate(strings.StringDecoder.decode(-228765087797990L)));
        binding.saveButton.setColorButton(AppUtils.primaryColor);
        binding.saveButton.setOnButtonClickListener(view -> onSaveClick(view));
    }

    @Override
    public void clearErrors() {
        // Resets the tint of all three code inputs and leaves their text unchanged.
        AppUtils.applyDefaultTint(binding.firstCodeInput);
        AppUtils.applyDefaultTint(binding.thirdCodeInput);
        AppUtils.applyDefaultTint(binding.secondCodeInput);
    }

    @Override
    public void showSuccessMessage() {
        // Starts a fresh instance of this screen with a decoded boolean extra set to true and
        // closes the current one, so restoreState in the new instance receives that flag.
        Intent intent = new Intent(getActivity(), ChangePinActivity.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean(strings.StringDecoder.decode(-229301958709990L), true);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void showProgress() {
        // Shows a confirmation dialog built from decoded, translated texts; only its positive
        // choice calls onDiscardConfirmed, which asks the presenter to resend the code.
        DialogUtils2.showConfirmDialog(this, strings.StringDecoder.decode(-229138749952742L), StringUtils.translate(strings.StringDecoder.decode(-229143044920038L)), StringUtils.translate(strings.StringDecoder.decode(-229233239233254L)), StringUtils.translate(strings.StringDecoder.decode(-229271893938918L)), (dialog, which) -> onDiscardConfirmed(dialog, which));
    }

    @Override
    public void hideProgress() {
        // Shows an information dialog whose OK button finishes the activity.
        DialogUtils2.showInfoDialog(this, strings.StringDecoder.decode(-229044260672230L), StringUtils.translate(strings.StringDecoder.decode(-229048555639526L)), getString(android.R.string.ok), (dialog, which) -> closeOnDialogConfirm(dialog, which));
    }

    @Override
    public void showDialog(String message, String title) {
        DialogUtils2.showMessageDialog(this, message, title);
    }

    @Override
    public void errorService(HappyException error) {
        handleError(error);
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public String getFirstCode() {
        // Falls back to a decoded default when the input returns null text; the second and third
        // getters use the same pattern.
        String sCode = strings.StringDecoder.decode(-229031375770342L);
        if (binding.firstCodeInput.getText() != null) {
            sCode = binding.firstCodeInput.getText().toString();
        }
        return sCode;
    }

    @Override
    public String getSecondCode() {
        String sCode = strings.StringDecoder.decode(-229039965704934L);
        if (binding.secondCodeInput.getText() != null) {
            sCode = binding.secondCodeInput.getText().toString();
        }
        return sCode;
    }

    @Override
    public String getThirdCode() {
        String sCode = strings.StringDecoder.decode(-229035670737638L);
        if (binding.thirdCodeInput.getText() != null) {
            sCode = binding.thirdCodeInput.getText().toString();
        }
        return sCode;
    }

    @Override
    public void lockInputs() {
        // Changes the hint and label of the first code input only; the other inputs keep their
        // texts.
        binding.firstCodeInput.setHint(StringUtils.translate(strings.StringDecoder.decode(-228868167013094L)));
        binding.firstCodeLabel.setText(StringUtils.translate(strings.StringDecoder.decode(-228949771391718L)));
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Text, colour and listener are set on every call whatever the flag, so only visibility
        // depends on it: true shows the button, and false removes it from the layout with GONE.
        binding.secondaryActionButton.setText(StringUtils.translate(strings.StringDecoder.decode(-228795152569062L)));
        binding.secondaryActionButton.setTextColor(AppUtils.primaryColor);
        binding.secondaryActionButton.setOnClickListener(view -> onCancelClick(view));
        if (enabled) {
            binding.secondaryActionButton.setVisibility(View.VISIBLE);
        } else {
            binding.secondaryActionButton.setVisibility(View.GONE);
        }
    }

    private void closeOnDialogConfirm(DialogInterface dialogInterface, int i) {
        finish();
    }

    //region - OnClick
    private void onSaveClick(View view) {
        presenter.submit();
    }

    private void onCancelClick(View view) {
        // The secondary button's click is routed to presenter.showLoading.
        presenter.showLoading();
    }
    //endregion

    private void onDiscardConfirmed(DialogInterface dialogInterface, int i) {
        // Reached only from the positive button of the dialog built in showProgress.
        presenter.resendCode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item closes the screen before the default handling runs.
        finish();
        return super.onOptionsItemSelected(item);
    }

}
