/*
 * Sends a password change request to the server and reports the result to the presenter given
 * through attachView, which must be set before changePassword runs. The password is turned into an
 * MD5 hex digest before it is placed in the URL with the client id, email, token, locale and app
 * version.
 */
package com.valtevel.woworker.ui.login.forgot_password.change_password;

import android.content.Context;

import app.remote.calls.ItemReloader;
import app.response.LoginConfig;
import app.prefs.ApiResponse;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import solrato.ChangePasswordModel;
import solrato.ChangePasswordView;

import strings.StringDecoder;

class ChangePasswordService implements ChangePasswordModel, ItemReloader.ItemReloadCallback {
    private final Context context;
    private ChangePasswordView presenter;

    protected ChangePasswordService(Context context) {
        this.context = context;
    }

    /**
     * The progress dialog is closed for every response. Only an OK status reports success; any
     * other status gives no further callback, so the screen stays open.
     */
    @Override
    public void onItemReloaded(ApiResponse response) {
        presenter.finishLoading();
        if (response.isStatusOk()) {
            if (presenter != null) {
                presenter.onPasswordChanged();
            }
        }
    }

    @Override
    public void changePassword(LoginConfig user, String email, String password, String token) {
        // With no user passed in the intent the client id keeps a fixed default.
        String id = StringDecoder.decode(-478573270635238L);
        if (user != null) {
            id = String.valueOf(user.getClientId());
        }
        String pwd = AppUtils.md5Hex(password);
        String url = UrlBuilder.buildChangePasswordUrl(id, email, pwd, token,
                DeviceInfo.getLocale(context),
                DeviceInfo.getAppVersion(context));
        presenter.startLoading(StringUtils.translate(StringDecoder.decode(-478577565602534L)), false);
        ItemReloader.reloadItem(url, this);
    }

    @Override
    public void failureCall(HappyException h) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(h);
        }
    }

    @Override
    public void attachView(ChangePasswordView presenter) {
        this.presenter = presenter;
    }
}
