/*
 * Fetches records for a category in two ways at once. fetchRecords returns the first page last
 * cached for the category and user, then sends a network request whose callbacks go to the
 * attached presenter. The request arguments carry the user id, category, page and the raw cached
 * text. This lets onResponse skip a response equal to the cache and store a fresh first page under
 * the same key. Both callbacks end by telling the presenter that loading has finished.
 */
package wiki.records;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.RecordGroup;
import app.response.UserSession;

import strings.StringDecoder;

import app.util.StringUtils;
import app.util.DeviceInfo;
import app.util.UrlBuilder;
import app.util.ResponseParser;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import network.RequestManager;

public class RecordListRepositoryImpl implements RecordListRepository,
        RequestManager.RequestCallback {

    private final Context context;
    private final SecureCacheDatabase cacheStore;

    private RecordListPresenter presenter;

    public RecordListRepositoryImpl(Context context) {
        this.context = context;
        this.cacheStore = SecureCacheDatabase.getInstance(context);
    }

    // <editor-fold desc="RequestManager.RequestCallback">

    @Override
    public void onResponse(RecordGroup object, Bundle args, String rawResponse) {
        if (presenter != null) {
            String cachedResponse = args.getString(StringDecoder.decode(-422614141735654L));

            // Only store and show the response when it differs from the cached one
            if (!rawResponse.equals(cachedResponse)) {
                String categoryId = args.getString(StringDecoder.decode(-422639911539430L));
                String userId = args.getString(StringDecoder.decode(-422691451146982L));
                String cacheKey = CacheKeys.recordsKey(categoryId, userId);
                // A missing page argument defaults to 0, so the response is then handled as a
                // first page.
                int page = args.getInt(StringDecoder.decode(-422725810885350L), 0);
                // The cache key is per category and user, and it holds only the latest first page.
                if (page == 0) {
                    cacheStore.storeValue(cacheKey, rawResponse);
                }

                presenter.onRecordsLoaded(object, page);
            }

            // This runs whether or not the response changed, so the loading state is cleared after
            // every response.
            presenter.finishLoading();
        }
    }

    // </editor-fold desc="RequestManager.RequestCallback">

    // <editor-fold desc="RecordListRepository">

    @Override
    public RecordGroup fetchRecords(String categoryId, int page, int resultsPerPage) {
        UserSession user = currentUser();

        // Fallback server and user id, used when no session exists; both feed the cache key and
        // the URL.
        String server = StringDecoder.decode(-422438048076518L);
        String userId = StringDecoder.decode(-422442343043814L);

        if (user != null) {
            server = user.getServer();
            userId = user.getId();
        }

        // An empty group is returned when nothing is cached or the cached text fails to parse.
        RecordGroup cachedGroup = new RecordGroup();
        String rawCache = cacheStore.readValue(CacheKeys.recordsKey(categoryId, userId));
        if (!TextUtils.isEmpty(rawCache)) {
            try {
                cachedGroup = ResponseParser.parseRecordGroup(rawCache);
            } catch (HappyException ignored) {
            }
        } else if (presenter != null) {
            // With no cached copy, the presenter is given a message, which the fragment shows in
            // its progress dialog.
            presenter.showMessage(StringUtils.translate(StringDecoder.decode(-422446638011110L)));
        }

        String url = UrlBuilder.recordsUrl(
                server, categoryId, page, resultsPerPage,
                DeviceInfo.getDeviceId(context), DeviceInfo.getLanguage(context));
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-422480997749478L), userId);
        // The raw cached text travels with the request so onResponse can compare it with the new
        // response.
        args.putString(StringDecoder.decode(-422515357487846L), rawCache);
        args.putString(StringDecoder.decode(-422541127291622L), categoryId);
        args.putInt(StringDecoder.decode(-422592666899174L), page);
        // Results come back to this object through onResponse or failureCall.
        RequestManager.request(url, args, this);

        return cachedGroup;
    }

    @Override
    public void failureCall(HappyException exception) {
        // A failure skips onRecordsLoaded, so the current list stays as it is.
        if (presenter != null) {
            presenter.errorService(exception);
            presenter.finishLoading();
        }
    }

    @Override
    public void attachPresenter(RecordListPresenter presenter) {
        // Until a presenter is attached, both onResponse and failureCall do nothing.
        this.presenter = presenter;
    }

    // </editor-fold desc="RecordListRepository">

    // <editor-fold desc="Utility">

    public UserSession currentUser() {
        return UserSession.getCurrent(context);
    }

    // </editor-fold desc="Utility">
}
