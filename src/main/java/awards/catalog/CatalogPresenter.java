/*
 * Loads the catalog's products and categories for the signed-in user and reports the results to a
 * CatalogLoadingView. Each fetch sends the last content hash stored for that user together with
 * the user id, and shows a progress message only when no hash is stored. On response, the returned
 * hash is compared with a value read from the request data, and only a different hash passes the
 * data on and stores the new hash; loading then finishes either way. Every callback is skipped
 * while no listener is set, so setListener should run before fetching.
 */
package awards.catalog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import network.fetch.AreaFetcher;
import network.fetch.ChatFetcher;

import app.response.CoinBalanceResponse;
import app.response.UserSession;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

class CatalogPresenter implements CatalogPresenterApi, AreaFetcher.AreaListener, ChatFetcher.ChatListener {

    /**
     * Null until setListener runs; every result callback and the loading message check it.
     */
    private CatalogLoadingView listener;
    private final Context context;
    private final SecureCacheDatabase cache;

    public CatalogPresenter(Context context) {
        this.context = context;
        // Content hashes are read and written here under per-user keys from CacheKeys.
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void fetchProducts() {
        // Without a session no request is sent and no callback follows.
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.getProductsUrl(userSession.getServerUrl(), DeviceInfo.getLanguage(context), DeviceInfo.getVersion(context));
            String hashKey = cache.readValue(CacheKeys.productsHash(userSession.getId()));
            // An empty or missing cached hash shows a blocking loading message; with a stored hash
            // the fetch runs silently.
            if (listener != null && TextUtils.isEmpty(hashKey)) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-313453252940518L)), false);
            }
            Bundle extras = new Bundle();
            // onChatFetched later reads the hash to compare and the user id for the store key back
            // from requestData.
            extras.putString(StringDecoder.decode(-313487612678886L), hashKey);
            extras.putString(StringDecoder.decode(-313513382482662L), userSession.getId());
            ChatFetcher.fetch(url, extras, this);
        }
    }

    @Override
    public void fetchCategories() {
        UserSession userSession = getSession();
        if (userSession != null) {
            String url = UrlBuilder.getCategoriesUrl(userSession.getServerUrl(), DeviceInfo.getLanguage(context), DeviceInfo.getVersion(context));
            String hashKey = cache.readValue(CacheKeys.categoriesHash(userSession.getId()));
            if (listener != null && TextUtils.isEmpty(hashKey)) {
                listener.startLoading(StringUtils.translate(StringDecoder.decode(-313354468692710L)), false);
            }
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-313388828431078L), hashKey);
            extras.putString(StringDecoder.decode(-313414598234854L), userSession.getId());
            AreaFetcher.fetch(url, extras, this);
        }
    }

    @Override
    public void onFetched(CoinBalanceResponse response, Bundle requestData, String hashKey) {
        if (listener != null) {
            // Example: request hash "a" and returned hash "b" pass the data to onItemAdded and
            // store "b" as the categories hash; a returned "a" skips both.
            if (!hashKey.equals(requestData.getString(StringDecoder.decode(-313547742221030L)))) {
                listener.onItemAdded(response);
                cache.storeValue(CacheKeys.categoriesHash(requestData.getString(StringDecoder.decode(-313573512024806L))), hashKey);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void onChatFetched(CoinBalanceResponse response, Bundle requestData, String hashKey) {
        if (listener != null) {
            if (!hashKey.equals(requestData.getString(StringDecoder.decode(-313607871763174L)))) {
                // Same rule as onFetched, but a changed hash goes to onItemRemoved and is stored
                // as the products hash.
                listener.onItemRemoved(response);
                cache.storeValue(CacheKeys.productsHash(requestData.getString(StringDecoder.decode(-313633641566950L))), hashKey);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Reports the failure, then closes any loading message started by a fetch.
        if (listener != null) {
            listener.errorService(exception);
            listener.finishLoading();
        }
    }

    public UserSession getSession() {
        return UserSession.load(context);
    }

    @Override
    public void setListener(CatalogLoadingView listener) {
        this.listener = listener;
    }

    @Override
    public String getFirstLabel() {
        UserSession userSession = getSession();
        // With a session, the cached categories hash is returned even when it is empty; the
        // StringDecoder default is used only without a session.
        String defaultValue = StringDecoder.decode(-313350173725414L);
        return userSession != null ? cache.readValue(CacheKeys.categoriesHash(userSession.getId())) : defaultValue;
    }

    @Override
    public String getSecondLabel() {
        UserSession userSession = getSession();
        // Same as getFirstLabel, but using the products hash.
        String defaultValue = StringDecoder.decode(-313448957973222L);
        return userSession != null ? cache.readValue(CacheKeys.productsHash(userSession.getId())) : defaultValue;
    }
}
