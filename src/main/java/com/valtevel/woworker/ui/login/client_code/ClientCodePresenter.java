/*
 * Sits between the client-code screen and its service: submitCode validates the input and either
 * reports errors in a dialog or asks the service to send the code, and the service's callbacks are
 * relayed to the view. The constructor links the service to this presenter before any call can
 * arrive.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.text.TextUtils;

import clientcode.IClientCodePresenter;
import clientcode.IClientCodeService;
import clientcode.IClientCodeView;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LoginConfig;

import app.util.StringUtils;

import strings.StringDecoder;

/**
 * Presenter para la pantalla de validación del código de cliente
 */

class ClientCodePresenter implements IClientCodePresenter {

    private final IClientCodeView view;
    private final IClientCodeService service;

    protected ClientCodePresenter(IClientCodeView view) {
        this.view = view;
        this.service = new ClientCodeService(view.getContext());
        // Must happen before submitCode, because the service reports progress and results only
        // through this reference.
        service.setPresenter(this);
    }

    @Override
    public void submitCode(String code) {
        String errors = validate(code);
        // An empty error string means validation passed; any text means a rule failed and no
        // request is sent.
        if (TextUtils.isEmpty(errors)) {
            service.sendCode(code);
        } else {
            // The title is two translated parts joined by a fixed separator.
            String title = StringUtils.translate(StringDecoder.decode(-490543344489190L)) +
                    StringDecoder.decode(-490607768998630L) +
                    StringUtils.translate(StringDecoder.decode(-490620653900518L));
            view.showDialog(title, errors);
        }
    }

    private String validate(String code) {
        StringBuilder messages = new StringBuilder();

        // isEmpty covers both null and ""; submitting "" adds one message plus its separator, so
        // the dialog appears.
        if (TextUtils.isEmpty(code)) {
            messages.append(StringUtils.translate(StringDecoder.decode(-490646423704294L)));
            messages.append(StringDecoder.decode(-490745207952102L));
        }

        return messages.toString();
    }

    @Override
    public void onConfigLoaded(LoginConfig config) {
        // The progress dialog is closed before the view finishes with the result.
        view.finishLoading();
        view.onLoginConfigLoaded(config);
    }

    @Override
    public void errorService(HappyException exception) { view.errorService(exception); }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean needLock) {
        // needLock is not used; each loading message opens the view's progress dialog.
        view.showToast(message);
    }
}
