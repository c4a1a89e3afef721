/*
 * Fetches the current user's reviewer periods from the remote service and caches the raw JSON
 * under a per-user key. load builds the URL from the session token, device language and version.
 * It shows a loading message only when the cache is empty and puts the user id and cached JSON
 * into a Bundle that comes back with the response. successCall stores and forwards the response
 * only when the raw JSON differs from the cached copy, and finishLoading runs either way. Without
 * a session no request is made, and without a listener all results are dropped.
 */
package com.valtevel.woworker.ui.profile.evaluations.evaluations_review;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.evaluation.LoadingView;
import app.evaluation.ReviewerPeriodContract;

import app.response.UserSession;
import app.response.ReviewerPeriodsResponse;

import network.RemoteCaller;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

import app.storage.SecureCacheDatabase;
import app.storage.CacheKeys;

/**
 * Clase que se encarga de hacer la llamada y almacenar en el cache la respuesta de la api
 */
class ReviewLoader implements ReviewerPeriodContract, RemoteCaller.Callback {

    private final Context context;
    private final SecureCacheDatabase cache;
    /**
     * Set by setLoadingListener; while null, successCall and failureCall do nothing at all.
     */
    private LoadingView loadingListener;

    public ReviewLoader(Context context) {
        this.context = context;
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void load() {

        UserSession session = getSession();
        // With no session there is no request and no finishLoading call, so a progress dialog is
        // never opened here.
        if (session != null) {
            String url = UrlBuilder.reviewerPeriodsUrl(session.getToken(), DeviceInfo.getLanguage(context), DeviceInfo.getVersion(context));

            String storedResult = getTitle();
            // When a cached copy exists the request runs silently, since the presenter has already
            // drawn the cached list.
            if (loadingListener != null && TextUtils.isEmpty(storedResult)) {
                String loadingMsg = StringUtils.getText(StringDecoder.decode(-275648950801126L));
                loadingListener.startLoading(loadingMsg, false);
            }

            // Se pasan el user id y el valor cacheado para usarlos al recibir la respuesta
            Bundle args = new Bundle();
            args.putString(StringDecoder.decode(-275683310539494L), session.getId());
            args.putString(StringDecoder.decode(-275717670277862L), storedResult);
            // this is the callback, so the outcome arrives in successCall or failureCall with the
            // same args Bundle.
            RemoteCaller.call(url, args, this);
        }
    }

    @Override
    public String getTitle() {
        UserSession session = getSession();
        return (session != null)
                ? cache.readValue(CacheKeys.reviewerPeriods(session.getId()))
                : StringDecoder.decode(-275644655833830L);
    }

    @Override
    public void failureCall(HappyException ex) {
        if (loadingListener != null) {
            // The error is forwarded before finishLoading so the progress dialog is dismissed
            // after the error is handled.
            loadingListener.errorService(ex);
            loadingListener.finishLoading();
        }
    }

    @Override
    public void successCall(ReviewerPeriodsResponse response, Bundle args, String jsonRaw) {
        if (loadingListener != null) {
            // Only store and show the response when it differs from the cached one
            String storedResult = args.getString(StringDecoder.decode(-275743440081638L));
            // On the first load storedResult is null and equals returns false, so the data is
            // stored and shown. If the new JSON matches the cache, nothing is stored and the list
            // is left untouched.
            if (!jsonRaw.equals(storedResult)) {
                // The key uses the user id captured when the request was made, not the session
                // current at response time.
                cache.storeValue(CacheKeys.reviewerPeriods(args.getString(StringDecoder.decode(-275769209885414L))), jsonRaw);
                loadingListener.showData(response);
            }
            loadingListener.finishLoading();
        }
    }

    @Override
    public void setLoadingListener(LoadingView loadingListener) {
        this.loadingListener = loadingListener;
    }

    public UserSession getSession() {
        return UserSession.getCurrent(context);
    }
}
