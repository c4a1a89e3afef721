/*
 * Sends a registration to the server and reports the outcome to the bound presenter.
 * onValueSelected builds the register URL from the client id, employee number, names, hashed
 * password, device id and app version. It then starts the loading state and issues
 * LoadSettings.request, with this object as the callback. failureCall and onSettingsLoaded end
 * loading and then forward the error or clear the form. bindView must be called before
 * onValueSelected.
 */
package com.valtevel.woworker.ui.login.create_account.register_user;

import android.content.Context;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.remote.calls.LoadSettings;
import app.response.LoginConfig;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;
import presenter.FieldAnswerListener;
import presenter.GenericFieldView;

class RegisterUserRequest implements FieldAnswerListener, LoadSettings.SettingsCallback
{
    private final Context context;
    private final SecureCacheDatabase store;
    private GenericFieldView presenter;

    protected RegisterUserRequest(Context context) {
        this.context = context;
        this.store = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onValueSelected(LoginConfig config, String employeeNumber, String name, String lastname, String password) {
        // default client id when no login config was passed
        String clientId = StringDecoder.decode(-490345775993574L);
        if (config != null) {
            clientId = String.valueOf(config.getClientId());
        }

        // The password goes into the URL only as its MD5 hex digest.
        String hashPassword = AppUtils.md5Hex(password);
        String url = UrlBuilder.buildRegisterUserUrl(clientId, employeeNumber, name, lastname, hashPassword, DeviceInfo.getDeviceId(this.context), DeviceInfo.getAppVersion(this.context));
        this.presenter.startLoading(StringUtils.localize(StringDecoder.decode(-490350070960870L)), false);
        // The result arrives later, in either onSettingsLoaded or failureCall.
        LoadSettings.request(url, this);
    }

    @Override
    public void bindView(GenericFieldView view) {
        this.presenter = view;
    }

    @Override
    public void failureCall(HappyException exception) {
        this.presenter.finishLoading();
        if (this.presenter != null) {
            this.presenter.errorService(exception);
        }

    }

    @Override
    public void onSettingsLoaded(ApiResponse response) {
        this.presenter.finishLoading();
        // A response whose status is not OK only ends loading, and no error is shown.
        if (response.isStatusOk() && this.presenter != null) {
            this.presenter.clearAnswers();
        }

    }
}
