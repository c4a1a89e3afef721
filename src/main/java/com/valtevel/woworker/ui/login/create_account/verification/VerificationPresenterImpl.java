/*
 * Validates an entered code and sends it to VerificationService with the contact and user read
 * from the launching intent, then relays the service's results to the view. The constructor
 * registers this presenter with the service before reading the intent. It shows the user straight
 * away, and that user is null when the intent lacks the user extra.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Intent;
import android.text.TextUtils;

import app.response.ClientConfig;
import app.response.LoginConfig;
import app.util.StringUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

class VerificationPresenterImpl implements VerificationPresenter {
    private final VerificationView view;
    private final VerificationService service;

    private String contact;
    private LoginConfig user;

    protected VerificationPresenterImpl(VerificationView view, Intent intent) {
        this.view = view;
        this.service = new VerificationService(view.getContext());
        this.service.setPresenter(this);
        readIntent(intent);
        this.view.showUser(this.user);
    }

    /**
     * Returns an empty string when the code is accepted, or else the translated error text; only
     * null or zero-length codes fail, so whitespace passes.
     */
    private String validateCode(String code) {
        StringBuilder errors = new StringBuilder();
        if (TextUtils.isEmpty(code)) {
            errors.append(StringUtils.translate(StringDecoder.decode(-486372931244774L)));
        }
        return errors.toString();
    }

    private void readIntent(Intent intent) {
        contact = intent.getStringExtra(StringDecoder.decode(-486183952683750L));
        // When this extra is absent, user stays null and is passed as null to the service.
        if (intent.hasExtra(StringDecoder.decode(-486209722487526L))) {
            user = (LoginConfig) intent.getSerializableExtra(StringDecoder.decode(-486239787258598L));
        }
    }


    @Override
    public void verifyCode(String code) {
        String errors = validateCode(code);
        if (TextUtils.isEmpty(errors)) {
            service.requestVerification(user, contact, code);
        } else {
            // No request is sent here; the title joins two translated parts around a decoded
            // string, and the body is the error text.
            view.showDialog(StringUtils.translate(StringDecoder.decode(-486269852029670L)) +
                    StringDecoder.decode(-486334276539110L) + StringUtils.translate(StringDecoder.decode(-486347161440998L)), errors);
        }
    }

    @Override
    public void onCodeVerified(String code, ClientConfig config) {
        // Only the config and the contact from the intent go forward; the verified code is not
        // passed on.
        view.finishLoading();
        view.navigateToRegister(config, contact);
    }

    @Override
    public LoginConfig getUser() {
        return user;
    }

    @Override
    public void errorService(HappyException h) {
        view.errorService(h);

    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String msg, boolean showCancel) {
        view.showToast(msg);
    }
}
