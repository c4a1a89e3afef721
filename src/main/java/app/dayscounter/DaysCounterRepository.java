/*
 * Loads days-counter lists for an area and category by combining a per-user cache in
 * SecureCacheDatabase with a network request made through ListRequest. loadDaysCounter parses the
 * cached response for immediate use, then sends the request. The area, category, user id and
 * cached text travel with the request in a Bundle, so the callback can rebuild the cache key and
 * compare responses. Results and failures go to the presenter set by setPresenter, and each
 * callback ends with finishLoading whenever a presenter is set. Without a session nothing is read
 * or requested and null is returned.
 */
package app.dayscounter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.DaysCounterList;
import app.response.UserSession;

import strings.StringDecoder;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.remote.calls.ListRequest;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class DaysCounterRepository implements DaysCounterSource, ListRequest.ListCallback {

    private static final String TAG = StringDecoder.decode(-468222399451878L);

    private final Context context;
    /**
     * May be null until setPresenter runs; every use checks it first.
     */
    private DaysCounterPresenter presenter;
    private final SecureCacheDatabase preferences;

    public DaysCounterRepository(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    // Returns the cached list, if any, and requests a fresh one.
    @Override
    public DaysCounterList loadDaysCounter(String areaId, String categoryId) {
        UserSession session = getSession();
        if (session != null) {
            // The key includes the user id, so different users on one device keep separate cache
            // entries.
            String cacheKey = CacheKeys.buildKey(areaId, categoryId, session.getId());
            String cached = preferences.readValue(cacheKey);
            DaysCounterList list = null;
            if (!TextUtils.isEmpty(cached)) {
                try {
                    // If parsing fails, the error is logged and list stays null, so the caller
                    // sees no cache; the request is still sent.
                    list = ResponseParser.parseDaysCounterResult(cached);
                } catch (HappyException exception) {
                    Logger.error(StringDecoder.decode(-467792902722278L), StringDecoder.decode(-467865917166310L), exception);
                }
            }

            // A per-user value from storage is passed to the URL builder together with the session
            // image, the user id and device details.
            String secret = preferences.readUserValue(session.getId());
            String url = UrlBuilder.buildDaysCounterUrl(session.getImage(), secret, session.getId(), areaId, categoryId, DeviceInfo.getDeviceId(context), DeviceInfo.getDeviceType(context));
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-467913161806566L), areaId);
            extras.putString(StringDecoder.decode(-467938931610342L), categoryId);
            extras.putString(StringDecoder.decode(-467990471217894L), session.getId());
            // The raw cached text, possibly empty, travels with the request so onListLoaded can
            // compare it with the new response.
            extras.putString(StringDecoder.decode(-468024830956262L), cached);
            // The loading message appears only when there is no cache; otherwise the cached list
            // is already on screen.
            if (presenter != null && TextUtils.isEmpty(cached)) {
                presenter.showMessage(StringUtils.resolveString(StringDecoder.decode(-468050600760038L)));
            }
            // Results come back through onListLoaded or failureCall on this object.
            ListRequest.fetchList(url, extras, this);
            return list;
        }
        return null;
    }

    @Override
    public void failureCall(HappyException e) {
        if(presenter != null){
            presenter.errorService(e);
            presenter.finishLoading();
        }
    }

    // Only a response that differs from the cached one is stored and shown.
    @Override
    public void onListLoaded(DaysCounterList daysCounterList, Bundle extras, String resp) {
        if (presenter != null) {
            if (daysCounterList != null) {
                String first = extras.getString(StringDecoder.decode(-468084960498406L));
                // The comparison uses raw text. If nothing was cached, any non-empty response
                // counts as new. If the text is identical, nothing is stored or redrawn, because
                // the cached list is already shown.
                if (!resp.equals(first)) {
                    // The key is rebuilt from the extras, since the repository keeps no area or
                    // category of its own between calls.
                    String cacheKey = CacheKeys.buildKey(extras.getString(StringDecoder.decode(-468110730302182L)), extras.getString(StringDecoder.decode(-468136500105958L)), extras.getString(StringDecoder.decode(-468188039713510L)));
                    preferences.storeValue(cacheKey, resp);
                    presenter.onDataLoaded(daysCounterList);
                }
            }
            // Runs even when the list is null or unchanged, so loading always ends.
            presenter.finishLoading();
        }
    }

    @Override
    public void setPresenter(DaysCounterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public UserSession getSession() {
        // Read again on each call and may be null, which loadDaysCounter checks.
        return UserSession.fromContext(context);
    }
}
