/*
 * Shows a lock screen and runs the system biometric prompt, finishing with result code 136 on
 * success. onCreate raises authInProgress and hands control to LockPresenterImpl through
 * showLockScreen. The presenter then calls back through the LockView methods: closeApp builds and
 * shows the prompt, showDialog and finishView fill in and wire the retry and cancel buttons, and
 * onSessionReady and onSessionExpired clear the flag. authInProgress is static, so every instance
 * and any other class reading it share one value.
 */
package com.valtevel.woworker.ui.biometric;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.binding.BiometricBinding;
import app.response.UserSession;
import app.session2.SessionMode;
import app.lock.LockPresenter;
import app.lock.LockPresenterImpl;
import app.lock.LockView;
import strings.StringDecoder;
import app.util.Logger;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.utils.AppUtils;

import java.util.concurrent.Executor;

public class BiometricActivity extends BaseActivity implements LockView {

    final String logTag = StringDecoder.decode(-394512170717926L);
    /**
     * Cleared only in onAuthenticationSucceeded, onSessionReady and onSessionExpired; prompt
     * errors and the cancel button leave it as it was.
     */
    public static boolean authInProgress;
    BiometricPrompt biometricPrompt;
    private BiometricBinding binding;
    private LockPresenter authPresenter;

    /**
     * The negative button text is required here because, without device-credential fallback,
     * PromptInfo.Builder.build() throws when it is missing.
     */
    private BiometricPrompt.PromptInfo buildPromptInfo() {

        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(this.getString(R.string.app_name))
                .setSubtitle(this.getString(R.string.app_name) + StringDecoder.decode(-394589480129254L) + StringUtils.localize(StringDecoder.decode(-394598070063846L)))
                .setDescription(StringUtils.localize(StringDecoder.decode(-394641019736806L)))
                .setNegativeButtonText(StringUtils.localize(StringDecoder.decode(-394731214050022L)))
                .build();
    }

    @Override
    public void finishView() {
        // Retry starts a new prompt through closeApp; cancel hands over to the presenter's
        // unlockApp.
        binding.retryButton.setOnClickListener(this::onRetryClick);
        binding.cancelButton.setOnClickListener(this::onCancelClick);
    }

    @Override
    public void showDialog(String message, String buttonText) {
        binding.messageText.setText(message);

        binding.retryButton.setTextColor(AppUtils.primaryColor);

        binding.cancelButton.setText(buttonText);
        binding.cancelButton.setTextColor(AppUtils.primaryColor);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BiometricBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Raised before the presenter is created, so the flag is already true while the lock flow
        // runs.
        authInProgress = true;

        authPresenter = new LockPresenterImpl(this);

        // Ahora iniciamos el autenticador
        authPresenter.showLockScreen();
    }

    @Override
    public void onSessionReady(UserSession userSession, SessionMode mode) {
        authInProgress = false;
        authPresenter.lockApp();
    }

    @Override
    public void closeApp() {
        // The main executor makes the callbacks below run on the UI thread, where setResult and
        // finish are called.
        Executor executor = ContextCompat.getMainExecutor(this);

        // Get a reference to BiometricPrompt class object
        biometricPrompt = new BiometricPrompt(BiometricActivity.this, executor, new BiometricPrompt.AuthenticationCallback() {

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Errors, including the user dismissing the prompt or pressing its negative
                // button, are only logged; the activity stays open showing the retry button.
                Logger.debug(StringDecoder.decode(-394267357582054L),
                        String.format(StringDecoder.decode(-394142803530470L), errorCode, errString));
            }

            @Override
            public void onAuthenticationSucceeded(
                    BiometricPrompt.AuthenticationResult result) {
                authInProgress = false;
                // The caller receives result code 136 and this screen closes.
                setResult(136);
                finish();
            }

            @Override
            public void onAuthenticationFailed() {
                // A single unrecognised biometric only triggers this; the system prompt stays up
                // for another attempt.
                Logger.debug(StringDecoder.decode(-394344666993382L), StringDecoder.decode(-394421976404710L));
            }
        });

        BiometricPrompt.PromptInfo promptInfo = buildPromptInfo();

        biometricPrompt.authenticate(promptInfo);
    }

    private void onRetryClick(View view) {
        closeApp();
    }

    private void onCancelClick(View view) {
        authPresenter.unlockApp();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onSessionExpired() {
        authInProgress = false;

    }
}
