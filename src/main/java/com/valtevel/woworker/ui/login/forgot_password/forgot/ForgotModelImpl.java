/*
 * Sends the reset-email request for the forgot-password screen. requestReset builds the URL from
 * the brand id, the email, and the device id and language. It tells the presenter to show a loader
 * and then starts ItemStatusLoader with this object as callback. onStatusLoaded or failureCall
 * later hides the loader and report back. setPresenter must be called before requestReset or any
 * callback, which ForgotPresenterImpl does in its constructor.
 */
package com.valtevel.woworker.ui.login.forgot_password.forgot;

import com.isseiaoki.simplecropview.callback.Callback;
import android.content.Context;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.ItemStatusLoader;
import forgot.ForgotModel;
import forgot.ForgotPresenter;
import app.prefs.ApiResponse;
import app.response.LoginConfig;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

class ForgotModelImpl implements ForgotModel, ItemStatusLoader.ItemStatusCallback {

    /**
     * Used only for the device id and language put into the request URL.
     */
    private final Context context;
    private ForgotPresenter presenter;

    protected ForgotModelImpl(Context context) {
        this.context = context;
    }

    @Override
    public void onStatusLoaded(ApiResponse response) {
        presenter.finishLoading();
        // Only an OK status moves on to the verification screen; any other status only hides the
        // loader.
        if (response.isStatusOk()) {
            if (presenter != null) {
                presenter.onRequestSuccess();
            }
        }
    }

    @Override
    public void requestReset(LoginConfig brand, String email) {
        // With no brand, a fixed fallback value is sent in place of the brand id.
        final String clientBrand = brand != null ? String.valueOf(brand.getId()) : StringDecoder.decode(-478268327957222L);
        final String uri = UrlBuilder.forgotPasswordUrl(clientBrand, email, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceLanguage(context));

        // The loader is started before the request, so finishLoading from a quick callback cannot
        // run before the loader is shown.
        presenter.startLoading(StringUtils.getText(StringDecoder.decode(-478272622924518L)), false);
        ItemStatusLoader.loadItemStatus(uri, this);
    }

    @Override
    public void failureCall(HappyException e) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(e);
        }
    }

    @Override
    public void setPresenter(ForgotPresenter forgotPresenter) {
        this.presenter = forgotPresenter;
    }

}
