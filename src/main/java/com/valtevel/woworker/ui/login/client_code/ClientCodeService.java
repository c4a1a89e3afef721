/*
 * Builds the client-code request URL from the code, device language and app version, starts the
 * call and turns its callbacks into presenter events. A loaded configuration counts as success
 * only when its status is 1; it then gets the call's token attached before going to the presenter,
 * and any other reply becomes a ConnectionServiceException. setPresenter has to be called before
 * sendCode.
 */
package com.valtevel.woworker.ui.login.client_code;

import android.content.Context;

import clientcode.IClientCodePresenter;
import clientcode.IClientCodeService;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LoginConfig;

import app.list.ListType;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.remote.calls.LoadListCall;

import strings.StringDecoder;

class ClientCodeService implements IClientCodeService, LoadListCall.LoadListListener {

    private final Context context;
    private IClientCodePresenter view;

    protected ClientCodeService(Context context) {
        this.context = context;
    }

    @Override
    public void sendCode(String code) {
        String url = UrlBuilder.clientCodeUrl(code, DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));

        // Loading is announced before the call so the progress dialog is open while the request
        // runs.
        view.startLoading(StringUtils.translate(StringDecoder.decode(-490508984750822L)), false);
        // This object is passed as the listener, so onListLoaded, onListError or failureCall
        // carries the outcome.
        LoadListCall.send(url, -1, null,this);
    }

    @Override
    public void onListLoaded(LoginConfig account, int total, ListType result, String token) {
        view.finishLoading();
        // A null response or any status other than 1, such as 0, is treated as a failure.
        if (account != null && account.getStatus() == 1) {
            // The token from the call is stored on the configuration so the receiving screen gets
            // both together.
            account.setLoginToken(token);
            view.onConfigLoaded(account);
        } else {
            view.errorService(new ConnectionServiceException());
        }
    }

    @Override
    public void onListError(HappyException exception) {
        view.finishLoading();
        if (view != null) {
            view.errorService(exception);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        if (view != null) {
            view.errorService(exception);
        }
    }

    @Override
    public void setPresenter(IClientCodePresenter view) {
        this.view = view;
    }
}
