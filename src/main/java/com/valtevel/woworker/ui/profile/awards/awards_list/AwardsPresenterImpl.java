package com.valtevel.woworker.ui.profile.awards.awards_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.AwardsResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;
import awards.AwardsPresenter;
import awards.AwardsView;
import network.fetch.ContentFetcher;

/**
 * Default implementation of {@link AwardsPresenter} for the {@link AwardsActivity}.
 *
 * <p>Loads a user's awards from the awards endpoint and keeps the last raw response per user, so
 * the list can be shown from the cache before the request returns. Results, errors and loading
 * state go to the attached {@link AwardsView}.</p>
 */
public class AwardsPresenterImpl implements AwardsPresenter, ContentFetcher.ContentListener {

    private static final String TAG = "AwardsPresenterImpl";
    private static final String ARG_USER_ID = "user_id";

    private final Context context;
    private final SecureCacheDatabase cache;
    private AwardsView view;

    public AwardsPresenterImpl(Context context) {
        this.context = context;
        // The cache is taken once here, and every read and write below goes through it.
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    /** {@inheritDoc} Returns the current session, or null when there is none. */
    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    /** {@inheritDoc} Results of later requests go to this view. */
    @Override
    public void setView(AwardsView view) {
        this.view = view;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Returns the awards of the given user as last received, read from the cache. Without a
     * session, a cached response or a readable one, an empty response is returned.</p>
     */
    @Override
    public AwardsResponse fetchAwards(String userId) {
        AwardsResponse result = new AwardsResponse();
        UserSession session = getUserData();
        if (session == null) {
            return result;
        }

        // The key joins the signed-in user's id with the viewed user's id, so each session keeps
        // its own copy per viewed user. It must match the key onFetched stores under.
        String raw = cache.readValue(CacheKeys.awardsKey(session.getId(), userId));
        if (TextUtils.isEmpty(raw)) {
            return result;
        }

        // A response that cannot be parsed is logged, and the empty response is returned instead
        // of an exception.
        try {
            result = ResponseParser.parseAwards(raw);
        } catch (HappyException e) {
            Logger.error(TAG, "fetchAwards", e);
        }
        return result;
    }

    /**
     * {@inheritDoc}
     *
     * <p>Requests the awards of the given user. Nothing is sent without a session or while the
     * view is still loading.</p>
     */
    @Override
    public void onSearch(String userId) {
        UserSession session = getUserData();
        // While a request is loading, a second one is not sent. With no view attached, the request
        // is still sent.
        if (session == null || (view != null && view.isLoading())) {
            return;
        }

        String params = UrlBuilder.awardsUrl(session.getToken(), userId,
                DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));

        if (view != null) {
            // Loading starts before the fetch, so isLoading blocks repeated searches until
            // finishLoading.
            view.startLoading(null, true);
        }

        // The user id comes back with the response, to store it under the right key.
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        ContentFetcher.fetch(params, args, this);
    }

    /**
     * {@inheritDoc} Stores the raw response and passes the awards on to the view, then reports an
     * empty list.
     */
    @Override
    public void onFetched(AwardsResponse data, Bundle args, String raw) {
        UserSession session = getUserData();
        if (session != null) {
            // The raw text is stored before the view is updated. Without a session nothing is
            // stored, and the awards are still shown.
            cache.storeValue(CacheKeys.awardsKey(session.getId(), args.getString(ARG_USER_ID)), raw);
        }

        if (view != null) {
            view.finishLoading();
            view.showAwards(data);
            // showAwards always runs. showEmpty is added only when the list has no awards.
            if (data.getAwards().isEmpty()) {
                view.showEmpty();
            }
        }
    }

    /** {@inheritDoc} Reports the error to the view and ends the loading. */
    @Override
    public void failureCall(HappyException exception) {
        // Without a view the error is dropped.
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }
}
