/*
 * Checks the entered code with the server and turns the reply into presenter callbacks. showResult
 * builds the verification URL from the brand id (or a fallback), the email, the code, and the
 * device id and language. It asks the presenter to show a loader and starts UserLoader with a
 * Bundle holding the code. The loader hands that Bundle back in onUserLoaded, which is how the
 * code reaches showItem without this class storing it. attachView must be called before
 * showResult.
 */
package com.valtevel.woworker.ui.login.forgot_password.verification_code;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.UserLoader;
import app.loading.LoadCallback;
import app.loading.LoadingView;
import app.response.ClientBranding;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

class VerificationCodeModelImpl implements LoadCallback, UserLoader.UserCallback {

    private final Context context;
    private LoadingView presenter;

    protected VerificationCodeModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void showResult(LoginConfig brand, String email, String validationCode) {
        // With no brand, a fixed fallback value is sent in place of the brand id.
        final String clientBrand = brand != null ? String.valueOf(brand.getId()) : StringDecoder.decode(-477825946325734L);
        final String uri = UrlBuilder.verificationCodeUrl(clientBrand, email, validationCode, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceLanguage(context));

        presenter.startLoading(StringUtils.getText(StringDecoder.decode(-477830241293030L)), false);
        final Bundle bundle = new Bundle();
        // Stores the code under a key that onUserLoaded reads back, so the code travels with the
        // request.
        bundle.putString(StringDecoder.decode(-477864601031398L), validationCode);
        UserLoader.loadUser(uri, bundle, this);
    }

    @Override
    public void failureCall(HappyException e) {
        // Oculta loader
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(e);
        }
    }

    @Override
    public void onUserLoaded(ClientBranding user, Bundle bundle) {
        // Oculta loader
        presenter.finishLoading();
        // Only a non-null user whose status equals 1 moves on. A null user or any other status
        // becomes a new ConnectionServiceException and goes through errorService, just like a
        // failed call.
        if (user != null && user.getStatus() == 1) {
            // Reads the code back from the Bundle returned with the user.
            final String validationCode = bundle.getString(StringDecoder.decode(-477886075867878L));
            presenter.showItem(user, validationCode);
        } else {
            ConnectionServiceException e = new ConnectionServiceException();
            presenter.errorService(e);
        }
    }

    @Override
    public void attachView(LoadingView view) {
        this.presenter = view;
    }
}
