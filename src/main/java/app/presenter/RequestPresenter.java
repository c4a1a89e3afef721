/*
 * Serves content cache-first. fetchData builds a cache key from the endpoint and user id, returns
 * the parsed cached copy at once and starts a ContentService request whose reply comes back to
 * handleResponse or failureCall. The Bundle sent with the request carries the user id, cached body
 * and endpoint, so the later reply can rebuild the key and compare bodies without shared state.
 * Results and errors go to the RequestView registered through setView. While none is set, replies
 * are dropped and nothing is written to the cache.
 */
package app.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.content.ContentService;

import app.response.ContentItem;
import app.response.UserSession;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class RequestPresenter implements RequestContract, ContentService.ContentCallback {
    private final Context context;
    private final SecureCacheDatabase storage;
    private RequestView view;

    public RequestPresenter(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    // Returns the cached content right away and requests a fresh copy in the background
    @Override
    public ContentItem fetchData(String endpoint) {
        UserSession userSession = getUserData();
        // Fallback domain and user id, used only when no session is stored; otherwise the
        // session's values replace them.
        String domain = strings.StringDecoder.a(-422949149184742L);
        String userId = strings.StringDecoder.a(-422953444152038L);

        if (userSession != null) {
            domain = userSession.getDomain();
            userId = userSession.getId();
        }

        // Starts as an empty ContentItem, so callers get an empty item rather than null when the
        // cache is empty or parsing throws (the parse error is swallowed).
        ContentItem cached = new ContentItem();
        String cachedResponse = storage.readValue(CacheKeys.buildKey(endpoint, userId));
        if (!TextUtils.isEmpty(cachedResponse)) {
            try {
                cached = ResponseParser.parseContentItem(cachedResponse);
            } catch (HappyException ignored) {

            }
        } else {
            // An empty cache makes the view show a translated message before the network request
            // is sent.
            if (view != null) view.showMessage(StringUtils.translate(strings.StringDecoder.a(-422957739119334L)));
        }

        String url = UrlBuilder.buildContentUrl(domain, endpoint,
                DeviceInfo.getLanguage(context),
                DeviceInfo.getAppVersion(context));

        Bundle callParams = new Bundle();
        callParams.putString(strings.StringDecoder.a(-422992098857702L), userId);
        callParams.putString(strings.StringDecoder.a(-423026458596070L), cachedResponse);
        callParams.putString(strings.StringDecoder.a(-423052228399846L), endpoint);

        ContentService.requestContent(url, callParams, this);

        return cached;
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    // Caches and delivers the response only when it differs from the cached one
    @Override
    public void handleResponse(ContentItem response, Bundle params, String responseStr) {
        if (view != null) {
            // An identical body skips both the cache write and onDataLoaded, leaving on screen
            // what fetchData returned; finishLoading runs in either case.
            if (!responseStr.equals(params.getString(strings.StringDecoder.a(-423103768007398L)))) {
                storage.storeValue(CacheKeys.buildKey(
                        params.getString(strings.StringDecoder.a(-423129537811174L)),
                        params.getString(strings.StringDecoder.a(-423181077418726L))),
                        responseStr);

                view.onDataLoaded(response);
            }
            view.finishLoading();
        }
    }

    @Override
    public void setView(RequestView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // Reads the session from context on every call; callers treat null as no session.
        return UserSession.load(context);
    }
}
