/*
 * Declares the presenter contract for code verification: the view submits a code, and the service
 * reports back through the callback, loading and error methods.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import app.response.ClientConfig;
import app.response.LoginConfig;

import com.valtevel.woworker.utils.exceptions.HappyException;

interface VerificationPresenter {
    void verifyCode(String code);
    void onCodeVerified(String code, ClientConfig config);
    LoginConfig getUser();
    void errorService(HappyException h);
    void finishLoading();
    void startLoading(String msg, boolean showCancel);
}
