/*
 * Supplies categories cache-first. fetchCategories returns the list parsed from a per-user cache
 * entry at once and starts a network request with this object as the ApiClient callback, so
 * results come back through onCategoriesLoaded or failureCall. The cached JSON travels with the
 * request in a Bundle, so the response handler can skip storing and republishing when the server
 * sends identical text. Every result goes to the one CategoryDataCallback set by setListener; with
 * none set, responses are neither stored nor reported.
 */
package app.categories;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.response.WikiListResponse;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.network.ApiClient;

public class CategoryRemoteSource implements CategoryDataSource, ApiClient.Callback {

    /**
     * Used to look up the current user and to read the device language and app version for the
     * request URL.
     */
    private final Context context;
    private final SecureCacheDatabase storage;
    private CategoryDataCallback callback;

    public CategoryRemoteSource(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onCategoriesLoaded(WikiListResponse categoriesFromServer, Bundle extras, String json) {
        if (callback != null) {
            // only store and publish when the response differs from the cached one
            String cachedJson = extras.getString(StringDecoder.decode(-422025731216102L));
            if (!json.equals(cachedJson)) {
                UserSession user = getCurrentUser();
                // Falls back to the same decoded default id that fetchCategories uses, so a
                // signed-out user reads and writes the same cache entry.
                String userId = StringDecoder.decode(-422051501019878L);
                if (user != null) {
                    userId = user.getUserId();
                }
                // The cache is written before the listener is told, so a later fetch already sees
                // the new JSON.
                storage.storeValue(CacheKeys.categoriesKey(userId), json);
                callback.onCategoriesReady(categoriesFromServer);
            }
            // Runs whether or not the data changed, so loading always ends once a response
            // arrives.
            callback.finishLoading();
        }
    }

    @Override
    public WikiListResponse fetchCategories() {
        UserSession owner = getCurrentUser();
        String id = StringDecoder.decode(-421961306706662L);
        if (owner != null) {
            id = owner.getUserId();
        }
        WikiListResponse result = new WikiListResponse();
        // The cache key depends on the user id, so each user keeps a separate cached list.
        String json = storage.readValue(CacheKeys.categoriesKey(id));
        // TextUtils.isEmpty treats both null and "" as no cache, which skips parsing and shows the
        // empty-cache message instead.
        if (!TextUtils.isEmpty(json)) {
            try {
                // A parse failure is swallowed and the empty WikiListResponse created above is
                // returned.
                result = ResponseParser.parseWikiList(json);
            } catch (HappyException ignored) {
            }
        } else if (callback != null) {
            callback.showMessage(StringUtils.localize(StringDecoder.decode(-421965601673958L)));
        }

        String url = UrlBuilder.buildCategoriesUrl(id, DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));
        Bundle extras = new Bundle();
        // When nothing was cached this stores null or empty text; a non-empty server response then
        // differs from it, so it is stored and published.
        extras.putString(StringDecoder.decode(-421999961412326L), json);
        ApiClient.execute(url, extras, this);
        // The cached list is returned before the network result is handled.
        return result;
    }

    @Override
    public void failureCall(HappyException error) {
        // On failure the cache is left as it was; the error is reported first and loading is then
        // ended.
        if (callback != null) {
            callback.errorService(error);
            callback.finishLoading();
        }
    }

    @Override
    public void setListener(CategoryDataCallback listener) {
        this.callback = listener;
    }

    /**
     * Read fresh on every call and may be null; callers then use the default id.
     */
    public UserSession getCurrentUser() {
        return UserSession.getCurrent(context);
    }
}
