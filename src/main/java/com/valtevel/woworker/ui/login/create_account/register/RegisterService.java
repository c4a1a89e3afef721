/*
 * Sends the registration request and turns its reply into presenter callbacks. onResult builds the
 * URL from the client id (or a fixed default when there is no LoginConfig), the typed token,
 * device language and app version, announces loading and starts LoadProfile with itself as
 * callback. A reply with status 1 is passed on with its verification value; a null reply or
 * another status becomes a ConnectionServiceException. onSelected must run before onResult.
 */
package com.valtevel.woworker.ui.login.create_account.register;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import callback.ListCallback;
import callback.DataCallback;

import app.response.LoginConfig;
import app.response.ClientConfig;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.storage.SecureCacheDatabase;

import app.remote.calls.LoadProfile;

import strings.StringDecoder;

class RegisterService implements ListCallback, LoadProfile.ProfileCallback {

    private final Context context;
    private final SecureCacheDatabase preferences;

    private DataCallback view;

    protected RegisterService(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onSelected(DataCallback presenter) {
        this.view = presenter;
    }

    @Override
    public void onResult(LoginConfig account, String token) {
        // Default client id, used when the screen was opened without a LoginConfig.
        String accountId = StringDecoder.decode(-487283464311526L);
        if (account != null) {
            // The numeric id becomes its decimal text, so 42 is sent as "42".
            accountId = String.valueOf(account.getClientId());
        }

        String url = UrlBuilder.registerUrl(
                accountId,
                token,
                DeviceInfo.getLanguage(context),
                DeviceInfo.getAppVersion(context)
        );

        // Loading is announced before the request so the progress dialog is open while it runs.
        view.startLoading(StringUtils.translate(StringDecoder.decode(-487287759278822L)), false);
        LoadProfile.request(url, this);
    }

    @Override
    public void onProfileLoaded(ClientConfig config) {
        view.finishLoading();
        // For example, status 1 with verification 1 sends the user to the verification screen,
        // while status 0 shows a connection error.
        if (config != null && config.getStatus() == 1) {
            view.onItemLoaded(config.getVerification(), config);
        } else {
            view.errorService(new ConnectionServiceException());
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        view.finishLoading();
        if (view != null) {
            view.errorService(exception);
        }
    }
}
