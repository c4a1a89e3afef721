/*
 * Loads the evaluations for the current user session, reading the cache first. The cached JSON
 * comes from SecureCacheDatabase under a key built from the user id. The request URL is built from
 * the session id, the device model and the app version. A progress message is shown only when
 * nothing is cached. When the response text differs from the value sent along in the extras, it is
 * stored and passed to the presenter, and finishLoading runs either way. Callbacks reach the
 * presenter only after setView.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_group;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import dj.EvaluationsGroupModel;
import dj.EvaluationsGroupPresenterContract;

import app.response.EvaluationsResponse;
import app.response.UserSession;

import nn.RestCall;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

class EvaluationsGroupLoader implements EvaluationsGroupModel, RestCall.Listener {

    /**
     * Set through setView. While it is null, responses and failures are dropped without any
     * callback.
     */
    private EvaluationsGroupPresenterContract presenter;
    private final Context context;
    private final SecureCacheDatabase database;

    public EvaluationsGroupLoader(Context context) {
        this.context = context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    public UserSession getUser() {
        return UserSession.getInstance(context);
    }

    @Override
    public String getStoredData() {
        UserSession user = getUser();
        // This decoded default is returned when there is no user session, and the cache is not
        // read.
        String data = StringDecoder.decode(-281739214426854L);
        if (user != null) {
            data = database.readValue(CacheKeys.forKey(user.getId()));
        }
        return data;
    }

    @Override
    public void requestEvaluations() {
        // Without a session, no request is made and neither loading nor finish callbacks fire.
        UserSession user = getUser();
        if (user != null) {
            String session = user.getSessionId();
            String phoneModel = DeviceInfo.getDeviceModel(context);
            String version = DeviceInfo.getAppVersion(context);

            String url = UrlBuilder.buildUrl(session, phoneModel, version);

            String data = getStoredData();
            // Progress appears only when the cache is empty, because cached data has already been
            // rendered by the presenter.
            if (presenter != null && TextUtils.isEmpty(data)) {
                presenter.startLoading(StringUtils.getText(
                        StringDecoder.decode(-281743509394150L)), false);
            }

            // The user id and the cached JSON travel with the request and come back in onResponse,
            // so the response can be compared and stored under the right user.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-281777869132518L), user.getId());
            extras.putString(StringDecoder.decode(-281812228870886L), data);
            RestCall.execute(url, extras, this);
        }
    }

    @Override
    public void onResponse(EvaluationsResponse response, Bundle extras, String jsonResponse) {
        if (presenter != null) {
            // An identical response is not stored again and not rendered again, but finishLoading
            // still dismisses the progress.
            if (!jsonResponse.equals(extras.getString(StringDecoder.decode(-281837998674662L)))) {
                String key = extras.getString(StringDecoder.decode(-281863768478438L));
                database.storeValue(CacheKeys.forKey(key), jsonResponse);
                presenter.onResponse(response);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            // The error goes to the view first, and then the progress is dismissed.
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void setView(EvaluationsGroupPresenterContract presenter) {
        this.presenter = presenter;
    }
}
