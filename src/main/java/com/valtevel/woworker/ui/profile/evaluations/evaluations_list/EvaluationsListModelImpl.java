/*
 * Loads evaluation data for the current user by building a request URL from the user's domain and
 * device id and name, then running EvaluationsTask with this object as its listener. Responses are
 * cached under a key made from the URL and the user id. The cached text travels with the request
 * in a Bundle so the callback can tell whether the server sent anything new. Callbacks do nothing
 * until setPresenter has been called.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.EvaluationsResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import api.EvaluationsTask;

import strings.StringDecoder;

class EvaluationsListModelImpl implements EvaluationsListModel, EvaluationsTask.Listener {

    private final Context context;
    private final SecureCacheDatabase storage;
    private EvaluationsListPresenter presenter;

    public EvaluationsListModelImpl(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void load(String url, String param) {
        final UserSession user = getUser();
        // Without a session no request is made and no callback follows, so loading never starts or
        // finishes.
        if (user != null) {
            final String idDispositivo = DeviceInfo.getDeviceId(context);
            final String nombreDispositivo = DeviceInfo.getDeviceName(context);
            final String requestUrl = UrlBuilder.buildEvaluationsUrl(user.getDomain(), url, param, idDispositivo, nombreDispositivo);
            final String cache = getCached(url);
            // Progress is shown only when nothing is cached, since cached data is already on
            // screen.
            if (presenter != null && TextUtils.isEmpty(cache)) {
                presenter.startLoading(StringUtils.translate(StringDecoder.decode(-271637451346662L)), false);
            }
            // The Bundle returns the user id, the URL and the cached text to
            // onEvaluationsReceived, which uses them to rebuild the cache key and compare the
            // data.
            final Bundle params = new Bundle();
            params.putString(StringDecoder.decode(-271671811085030L), user.getId());
            params.putString(StringDecoder.decode(-271706170823398L), url);
            params.putString(StringDecoder.decode(-271762005398246L), cache);
            EvaluationsTask.execute(requestUrl, params, this);
        }
    }

    public UserSession getUser() {
        return UserSession.getCurrent(context);
    }

    @Override
    public String getCached(String url) {
        final UserSession userSession = getUser();
        if (userSession != null) {
            return storage.readValue(CacheKeys.buildKey(url, userSession.getId()));
        }
        return StringDecoder.decode(-271633156379366L);
    }

    @Override
    public void failureCall(HappyException e) {
        // The error is reported first, and then loading is ended so the progress dialog closes.
        if (presenter != null) {
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    @Override
    public void onEvaluationsReceived(EvaluationsResponse response, Bundle params, String originalData) {
        if (presenter != null) {
            // Only data that differs from the cache is stored and shown. Example: cached "A" and
            // received "A" just ends loading, while received "B" is stored and redrawn.
            if (!originalData.equals(params.getString(StringDecoder.decode(-271787775202022L)))) {
                storage.storeValue(CacheKeys.buildKey(params.getString(StringDecoder.decode(-271813545005798L)), params.getString(StringDecoder.decode(-271869379580646L))), originalData);
                presenter.handleResponse(response);
            }
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(EvaluationsListPresenter presenter) {
        this.presenter = presenter;
    }
}
