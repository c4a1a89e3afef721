/*
 * Loads the signed-in user's ticket categories in two steps. getCategories returns whatever JSON
 * is cached for that user and fires a request through RequestSender. onResponse then pushes the
 * server data to the presenter and rewrites the cache. The cached JSON travels with the request in
 * a Bundle so the response can be compared with it. The presenter must be set first, or results
 * are dropped.
 */
package com.valtevel.woworker.ui.reports.list_categories;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.TicketTypeList;
import app.response.UserSession;
import app.remote.calls2.RequestSender;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

class CategoriesModelImpl implements CategoriesModel, RequestSender.RequestCallback {
    private static final String TAG = StringDecoder.decode(-364683622847206L);

    /**
     * Set through setPresenter; while it is null, responses are neither shown nor cached.
     */
    private CategoriesPresenter presenter;
    private final SecureCacheDatabase storage;
    private final Context context;

    public CategoriesModelImpl(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onResponse(TicketTypeList response, Bundle extra, String responseData) {
        if (presenter != null) {
            // Only refresh and cache when the response differs from the cached one
            String lastResponse = extra.getString(StringDecoder.decode(-364623493305062L));
            // Equal strings mean the cached list already on screen is current, so only
            // finishLoading runs. If the cached value was null, equals returns false, so the
            // response is shown and stored.
            if (!responseData.equals(lastResponse)) {
                presenter.onCategoriesLoaded(response);
                // Stored under the same per-user key that getCategories reads, using the user id
                // carried in the extras rather than reloading the session.
                storage.storeValue(CacheKeys.forUser(-1, extra.getString(StringDecoder.decode(-364649263108838L))), responseData);
            }
            // Runs after either branch so the progress dialog opened through startLoading is
            // dismissed.
            presenter.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException t) {
        // On failure the list already on screen is left as it is; the presenter reports the error
        // and closes the loading indicator.
        if (presenter != null) {
            presenter.errorService(t);
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(CategoriesPresenter presenter) {
        this.presenter = presenter;
    }

    public UserSession currentUser() {
        return UserSession.load(context);
    }

    @Override
    public TicketTypeList getCategories() {
        UserSession currentUser = currentUser();
        TicketTypeList response = new TicketTypeList();
        // Without a saved session nothing is read or requested, and an empty TicketTypeList is
        // returned.
        if (currentUser != null) {
            String rawJson = storage.readValue(CacheKeys.forUser(-1, currentUser.getId()));
            try {
                response = ResponseParser.parseTypeTicketResult(rawJson);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-364374385201894L), StringDecoder.decode(-364481759384294L), e);
            }

            String url = UrlBuilder.buildUrl(currentUser.getImage(), -1,
                    DeviceInfo.getAppVersion(context), DeviceInfo.getDeviceId(context));
            // The loading message appears only when the cache gave no categories; with cached data
            // the list shows at once and the refresh shows no message.
            if (presenter != null && response.getTicketTypes().isEmpty()) {
                presenter.startLoading(StringUtils.translate(StringDecoder.decode(-364529004024550L)), false);
            }

            // The raw cached JSON and the user id ride along with the request and come back in
            // onResponse's extras, where they drive the comparison and the cache write.
            Bundle extra = new Bundle();
            extra.putString(StringDecoder.decode(-364563363762918L), rawJson);
            extra.putString(StringDecoder.decode(-364589133566694L), currentUser.getId());
            RequestSender.send(url, extra, this);
        }
        // Returns the cached result; server data reaches the presenter only through onResponse.
        return response;
    }
}
