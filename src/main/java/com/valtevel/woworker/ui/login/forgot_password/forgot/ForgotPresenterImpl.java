/*
 * Connects the forgot-password screen to ForgotModelImpl. The constructor creates the model,
 * registers itself on it, reads the brand from the Intent and pushes it to the view through
 * bindBrand. For that reason, the view's bindings must be ready before it constructs this object.
 * onSubmit checks the email locally and then either asks the model for a reset or shows an alert.
 * Model callbacks are passed on to the view, and success hides the loader before navigating.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import forgot.ForgotModel;
import forgot.ForgotPresenter;
import forgot.ForgotView;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.StringUtils;

class ForgotPresenterImpl implements ForgotPresenter {

    private ForgotView view;
    private ForgotModel model;
    /**
     * Null when the Intent lacks the extra. bindBrand then does nothing, and the model sends its
     * fallback brand value.
     */
    private LoginConfig brandData;

    protected ForgotPresenterImpl(ForgotView view, Intent data) {
        this.view = view;
        model = new ForgotModelImpl(view.getContext());
        model.setPresenter(this);
        readIntentExtras(data);
        this.view.bindBrand(brandData);
    }

    @Override
    public void onSubmit(String text) {
        final String message = validateEmail(text);
        // An empty validation result means the input passed, so the request goes out with the raw
        // text.
        if (TextUtils.isEmpty(message)) {
            model.requestReset(brandData, text);
        } else {
            // The alert title is made of two looked-up texts joined by a separator; the body is
            // the validation message.
            view.showMessage(StringUtils.getText(StringDecoder.decode(-478367112205030L)) + StringDecoder.decode(-478431536714470L) + StringUtils.getText(StringDecoder.decode(-478444421616358L)),
                    message);
        }
    }

    @Override
    public void onRequestSuccess() {
        // The progress dialog is hidden before the next screen starts, so it is not still open
        // when the user comes back.
        view.finishLoading();
        view.navigateToVerification();
    }

    @Override
    public LoginConfig getBrandData() {
        return brandData;
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * The showDialog flag is ignored; a progress dialog is always shown.
     */
    @Override
    public void startLoading(String message, boolean showDialog) {
        view.showConfirmation(message);
    }

    // Private methods

    private void readIntentExtras(Intent data) {
        // brandData is set only when the extra is present; otherwise it stays null.
        if (data.hasExtra(StringDecoder.decode(-478306982662886L))) {
            brandData = (LoginConfig) data.getSerializableExtra(StringDecoder.decode(-478337047433958L));
        }
    }

    /**
     * Checks emptiness only, with no format check. For example, "abc" returns "" and is sent,
     * while "" returns the looked-up error text plus a suffix.
     */
    private String validateEmail(String text) {
        final StringBuilder errors = new StringBuilder();
        if (TextUtils.isEmpty(text)) {
            errors.append(StringUtils.getText(StringDecoder.decode(-478470191420134L)));
            errors.append(StringDecoder.decode(-478564680700646L));
        }
        return errors.toString();
    }
}
