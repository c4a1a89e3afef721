/*
 * Connects the verification screen to VerificationCodeModelImpl. The constructor creates the
 * model, attaches itself, reads the email and brand from the Intent and calls view.showData.
 * showMessage checks that the code is non-empty before asking the model to verify it. Model
 * callbacks are passed on to the view. On success, showItem hides the loader and hands the user,
 * the stored email and the code to view.onSuccess.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Intent;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.loading.ItemView;
import app.loading.LoadCallback;
import app.loading.LoadingView;
import app.response.ClientBranding;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.StringUtils;

class VerificationCodePresenterImpl implements LoadingView {

    private final ItemView view;
    private final LoadCallback model;
    /**
     * Read once from the Intent and null if the extra is missing; it is used unchanged in the
     * request URL and passed to the next screen.
     */
    private String email;
    private LoginConfig brandData;

    protected VerificationCodePresenterImpl(ItemView view, Intent data) {
        this.view = view;
        model = new VerificationCodeModelImpl(view.getContext());
        model.attachView(this);
        readIntentExtras(data);
        view.showData(brandData);
    }

    @Override
    public void showMessage(String userVerificationCode) {
        final String resultValidation = validateCode(userVerificationCode);
        if (TextUtils.isEmpty(resultValidation)) {
            // An empty validation result means the code passed, so the server check starts.
            model.showResult(brandData, email, userVerificationCode);
        } else {
            // The alert title joins two looked-up texts with a separator; the body is the
            // validation message.
            view.showDialog(StringUtils.getText(StringDecoder.decode(-477619787895526L)) + StringDecoder.decode(-477684212404966L) + StringUtils.getText(StringDecoder.decode(-477697097306854L)),
                    resultValidation);
        }
    }

    @Override
    public void showItem(ClientBranding user, String userVerificationCode) {
        // The loader is hidden before onSuccess starts the next screen.
        view.finishLoading();
        view.onSuccess(user, email, userVerificationCode);
    }

    @Override
    public LoginConfig getData() {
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

    @Override
    public void startLoading(String message, boolean silent) {
        // The silent flag is not used; a progress dialog is always shown through showToast.
        view.showToast(message);
    }

    // Private methods

    private void readIntentExtras(Intent data) {
        // The email extra is read unconditionally; the brand is read only when its extra is
        // present.
        email = data.getStringExtra(StringDecoder.decode(-477533888549606L));
        if (data.hasExtra(StringDecoder.decode(-477559658353382L))) {
            brandData = (LoginConfig) data.getSerializableExtra(StringDecoder.decode(-477589723124454L));
        }
    }

    private String validateCode(String userCode) {
        final StringBuilder errors = new StringBuilder();
        // Only an empty code is rejected; any non-empty text, for example "12", is sent to the
        // server. The caller always passes a non-null string from Editable.toString.
        if (userCode.length() == 0) {
            errors.append(StringUtils.getText(StringDecoder.decode(-477722867110630L)));
        }
        return errors.toString();
    }
}
