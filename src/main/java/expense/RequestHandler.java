/*
 * Serves an expense list in two stages: it returns any cached response at once and starts a
 * network fetch whose result arrives later through the StatsCallback methods. A Bundle carries the
 * request's tab, query, user id, cached text and a caching flag from request to onStats. onStats
 * uses them to rebuild the cache key and decide whether to store the new response. A view must be
 * attached for loading messages, results and errors to reach the UI.
 */
package expense;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.StatsFetcher;
import app.response.ExpensesResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import handlers.BaseResult;

import strings.StringDecoder;

public class RequestHandler implements RequestContract, StatsFetcher.StatsCallback {
    private final Context context;
    private final SecureCacheDatabase storage;
    /**
     * Stays null until attachView; while it is null, callbacks do nothing at all, not even the
     * cache write.
     */
    private ExpenseListView view;

    public RequestHandler(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(this.context);
    }

    @Override
    public ExpensesResponse request(int tabIndex, String searchQuery, BaseResult filter) {
        // Without a session no key or URL can be built, so the method returns an empty response
        // and starts no fetch.
        UserSession userData = getUserData();
        ExpensesResponse saved = new ExpensesResponse();

        if (userData != null) {
            String key = CacheKeys.buildKey(tabIndex, searchQuery, userData.getId());
            String cached = storage.readValue(key);
            if (!TextUtils.isEmpty(cached)) {
                try {
                    // A parse failure is swallowed, leaving saved as the empty response.
                    saved = ResponseParser.parseExpenses(cached);
                } catch (HappyException ignored) {}
            }

            String url = UrlBuilder.buildUrl(
                    userData.getToken(),
                    tabIndex,
                    searchQuery,
                    filter,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            // The message is shown when there is nothing cached to display, or when a filter is
            // set.
            if (view != null && (saved.getExpenses().isEmpty() || filter != null)) {
                view.showMessage(StringUtils.translate(StringDecoder.decode(-250081010488038L)));
            }

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-250115370226406L), tabIndex);
            bundle.putString(StringDecoder.decode(-250136845062886L), searchQuery);
            bundle.putString(StringDecoder.decode(-250149729964774L), cached);
            bundle.putString(StringDecoder.decode(-250175499768550L), userData.getId());
            // True when there is no filter or the filter reports itself available; onStats writes
            // the cache only when this is true.
            bundle.putBoolean(StringDecoder.decode(-250209859506918L), filter == null || filter.isAvailable());

            // This returns at once; fresh data reaches the view later through onStats or
            // failureCall.
            StatsFetcher.request(url, bundle, this);
        }

        return saved;
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.finishLoading();
            view.errorService(e);
        }
    }

    @Override
    public void onStats(ExpensesResponse data, Bundle bundle, String rawResponse) {
        if (view != null) {
            String previous = bundle.getString(StringDecoder.decode(-250239924277990L));
            boolean saveCache = bundle.getBoolean(StringDecoder.decode(-250265694081766L));
            // Store the response only when it differs from the cached one and caching is enabled
            if (!rawResponse.equals(previous) && saveCache) {
                // Rebuilt from the bundled values so it matches the key request read from.
                String key = CacheKeys.buildKey(
                        bundle.getInt(StringDecoder.decode(-250295758852838L)),
                        bundle.getString(StringDecoder.decode(-250317233689318L)),
                        bundle.getString(StringDecoder.decode(-250330118591206L))
                );
                storage.storeValue(key, rawResponse);
            }

            // The view gets the fresh data whether or not it was cached.
            view.onExpensesLoaded(data);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(ExpenseListView view) {
        this.view = view;
    }

    public UserSession getUserData() {
        return UserSession.getSession(context);
    }
}
