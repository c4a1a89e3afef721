/*
 * View callbacks the verification presenter uses to show the user, report service errors and move
 * to registration.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import app.response.ClientConfig;
import app.response.LoginConfig;
import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

interface VerificationView extends BaseView {
    /**
     * The presenter passes its stored contact as the token.
     */
    void navigateToRegister(ClientConfig config, String token);
    void errorService(HappyException h);
    void showUser(LoginConfig user);
}
