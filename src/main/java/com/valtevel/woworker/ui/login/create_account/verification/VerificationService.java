/*
 * Checks a typed code against the server and reports the outcome to the presenter. The presenter
 * must be given through setPresenter before requestVerification is called. A result counts as
 * success only when the config is non-null and its status is 1; every other answer becomes a
 * ConnectionServiceException.
 */
package com.valtevel.woworker.ui.login.create_account.verification;

import android.content.Context;

import app.remote.calls.LoadSession;
import app.response.ClientConfig;
import app.response.LoginConfig;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

class VerificationService implements LoadSession.SessionCallback {

    private final Context context;
    private final SecureCacheDatabase preferences;
    private VerificationPresenter presenter;

    protected VerificationService(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(this.context);
    }

    /**
     * With no user the client id keeps a fixed default. The progress message is shown before the
     * request starts, and the answer arrives later in onSessionLoaded or failureCall.
     */
    public void requestVerification(LoginConfig user, String email, String code) {
        String id = StringDecoder.decode(-486476010459878L);
        if (user != null) {
            id = String.valueOf(user.getClientId());
        }

        String url = UrlBuilder.buildVerifyUrl(id, email, code, DeviceInfo.getLocale(context),
                DeviceInfo.getAppVersion(context));

        presenter.startLoading(StringUtils.translate(StringDecoder.decode(-486480305427174L)), false);
        LoadSession.request(url, this);
    }


    @Override
    public void failureCall(HappyException h) {
        presenter.finishLoading();
        if (presenter != null) {
            presenter.errorService(h);
        }
    }

    @Override
    public void onSessionLoaded(ClientConfig config, String version) {
        presenter.finishLoading();
        if (config != null && config.getStatus() == 1) {
            presenter.onCodeVerified(version, config);
        } else {
            presenter.errorService(new ConnectionServiceException());
        }
    }

    public void setPresenter(VerificationPresenter presenter) {
        this.presenter = presenter;
    }
}
