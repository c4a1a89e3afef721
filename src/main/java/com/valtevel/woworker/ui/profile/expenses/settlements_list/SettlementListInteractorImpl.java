/*
 * Loads settlements for a list type in two steps. fetchPage returns whatever is cached for the
 * type and the current user, then starts a network request whose result arrives in onCalendar. The
 * request Bundle carries the type, the cached JSON and the user id, so onCalendar can compare the
 * fresh JSON with the cached copy and rebuild the cache key. Results and errors go to the BaseView
 * set through attach; while no view is attached, both callbacks do nothing.
 */
package com.valtevel.woworker.ui.profile.expenses.settlements_list;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementsResponse;
import app.response.UserSession;

import app.network.CalendarFetcher;

import app.views.BaseView;
import app.views.DataCallback;

import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import handlers.BaseResult;

import strings.StringDecoder;

class SettlementListInteractorImpl implements DataCallback, CalendarFetcher.CalendarCallback {

    private final SecureCacheDatabase cache;
    private final Context context;
    /**
     * Set by attach and possibly null, so each callback checks it first.
     */
    private BaseView view;

    public SettlementListInteractorImpl(Context context) {
        this.context = context;
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onCalendar(SettlementsResponse response, Bundle data, String jsonResponse) {
        if (view != null) {
            String cachedKey = data.getString(StringDecoder.decode(-250909939176166L));
            // Only store and show the response when it differs from the cached one
            if (!jsonResponse.equals(cachedKey)) {
                // A filtered response is shown but never stored under the unfiltered key
                if (!data.getBoolean("filtered")) {
                    // Builds the cache key from the int and the string carried in the request
                    // Bundle.
                    String key = CacheKeys.buildKey(data.getInt(StringDecoder.decode(-250935708979942L)), data.getString(StringDecoder.decode(-250957183816422L)));
                    cache.storeValue(key, jsonResponse);
                }
                view.showDetail(response);
            }
            // finishLoading runs even when the response matched the cache and nothing new was
            // shown.
            view.finishLoading();
        }
    }

    @Override
    public SettlementsResponse fetchPage(int type, BaseResult filter) {
        // With no session user, nothing is requested and an empty response is returned.
        UserSession user = getCurrentUser();
        SettlementsResponse response = new SettlementsResponse();

        if (user != null) {
            // Cached data is returned right away; fresh data arrives in onCalendar
            String cached = cache.readValue(CacheKeys.buildKey(type, user.getId()));

            if (!TextUtils.isEmpty(cached)) {
                try {
                    // On a parse failure, response stays the empty SettlementsResponse created
                    // above.
                    response = ResponseParser.parseDataWrapper(cached);
                } catch (HappyException e) {
                    // Unparsable cached data is ignored
                }
            }

            String url = UrlBuilder.buildUrl(user.getImage(), type, filter, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceModel(context));

            // Shows a loading message only when the cache gave no settlements or a filter is set;
            // otherwise the cached rows are shown until onCalendar runs.
            if (view != null && (response.getSettlements().isEmpty() || filter != null)) {
                view.showMessage(StringUtils.normalize(StringDecoder.decode(-250793975059174L)));
            }

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-250828334797542L), type);
            bundle.putString(StringDecoder.decode(-250849809634022L), cached);
            bundle.putString(StringDecoder.decode(-250875579437798L), user.getId());
            // Marked as filtered only for a non-null filter whose isAvailable is false; onCalendar
            // skips caching those responses.
            bundle.putBoolean("filtered", filter != null && !filter.isAvailable());
            CalendarFetcher.request(url, bundle, this);
        }
        // Returns the cached or empty response right away, before the request completes.
        return response;
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }

    }

    @Override
    public void attach(BaseView view) {
        this.view = view;
    }

    public UserSession getCurrentUser() {
        return UserSession.getInstance(context);
    }

}
