/*
 * Validates a new password and its confirmation and, when they pass, asks ChangePasswordService to
 * change it using the email, token, user and branding read from the launching intent. At
 * construction it attaches itself to the service as its callback target and pushes the branding to
 * the screen. Service callbacks for loading, errors and success are forwarded to the screen.
 * Validation failures are gathered into one dialog instead of reaching the service.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Intent;
import android.text.TextUtils;

import app.response.ClientBranding;
import app.response.LoginConfig;
import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import solrato.ChangePasswordModel;
import solrato.ChangePasswordScreen;
import solrato.ChangePasswordView;

import strings.StringDecoder;

class ChangePasswordPresenter implements ChangePasswordView {
    private final ChangePasswordScreen view;

    private final ChangePasswordModel service;
    private ClientBranding changeInfo;
    private LoginConfig user;
    private String email;
    private String token;

    protected ChangePasswordPresenter(ChangePasswordScreen view, Intent intent) {
        this.view = view;
        this.service = new ChangePasswordService(this.view.getContext());
        this.service.attachView(this);
        readIntent(intent);
        if (changeInfo != null) {
            this.view.showLogo(changeInfo.getClientLogo());
            this.view.setPasswordLevel(changeInfo.getPasswordLevel());
        }
    }

    /**
     * Collects every failing check into one string, each message followed by a separator; an empty
     * result means the input passed. changeInfo must be non-null here because its password level
     * is read unconditionally. For example, an empty password and an empty confirmation add two
     * messages before the level check runs.
     */
    private String validatePasswords(String password, String confirmPassword) {
        StringBuilder errors = new StringBuilder();

        if (TextUtils.isEmpty(password)) {
            errors.append(StringUtils.translate(StringDecoder.decode(-479101551612646L)));
            errors.append(StringDecoder.decode(-479213220762342L));
        }

        if (TextUtils.isEmpty(confirmPassword)) {
            errors.append(StringUtils.translate(StringDecoder.decode(-479221810696934L)));
            errors.append(StringDecoder.decode(-479337774813926L));
        }

        if (!AppUtils.isValidInput(changeInfo.getPasswordLevel(), password)) {
            errors.append(StringDecoder.decode(-479346364748518L) + StringUtils.translate(StringDecoder.decode(-479359249650406L)));
            errors.append(StringDecoder.decode(-479462328865510L));
        }

        // The match check runs only when no earlier check failed, so a mismatch is never listed
        // alongside other errors.
        if (TextUtils.isEmpty(errors)) {
            if (!password.equals(confirmPassword)) {
                errors.append(StringUtils.translate(StringDecoder.decode(-479470918800102L)));
            }
        }
        return errors.toString();
    }

    private void readIntent(Intent intent) {
        changeInfo = (ClientBranding) intent.getSerializableExtra(StringDecoder.decode(-478830968672998L));
        email = intent.getStringExtra(StringDecoder.decode(-478921162986214L));
        token = intent.getStringExtra(StringDecoder.decode(-478946932789990L));

        user = (LoginConfig) intent.getSerializableExtra(StringDecoder.decode(-478968407626470L));
    }

    @Override
    public void onSubmit(String password, String confirmPassword) {
        String errors = validatePasswords(password, confirmPassword);
        if (TextUtils.isEmpty(errors)) {
            service.changePassword(user, email, password, token);
        } else {
            view.showDialog(StringUtils.translate(StringDecoder.decode(-478998472397542L)) +
                            StringDecoder.decode(-479062896906982L) + StringUtils.translate(StringDecoder.decode(-479075781808870L)),
                    errors);
        }
    }


    @Override
    public void onPasswordChanged() {
        view.showPasswordChanged();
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
