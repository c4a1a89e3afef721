/*
 * Supplies event types for a company from a local cache first and the network second.
 * loadEventTypes returns at once whatever the cache holds for the company and session user, and
 * starts an EventTypesRequest. When that succeeds, onLoaded saves the raw response under the same
 * cache key and passes the parsed list to the attached view, while failureCall forwards errors to
 * it. attachView should run before loading, since both callbacks do nothing without a view.
 */
package eventtypes;

import android.content.Context;
import android.os.Bundle;

import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import com.valtevel.woworker.beans.EventType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import location.LocationView;

import requests.EventTypesRequest;

import java.util.ArrayList;

import strings.StringDecoder;

/**
 * The type Event type model.
 */
public class EventTypeModel implements EventTypeContract, EventTypesRequest.Callback {

    private static final String TAG = StringDecoder.decode(-509883582223078L);

    private final Context context;
    private final SecureCacheDatabase store;
    private LocationView view;

    /**
     * Instantiates a new Event type model.
     *
     * @param context the context
     */
    public EventTypeModel(Context context) {
        this.context = context;
        store = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public ArrayList<EventType> loadEventTypes(String companyId) {
        UserSession user = getUserData();
        // The returned list starts empty and stays so when there is no session user or parsing the
        // cached text throws.
        ArrayList<EventType> localData = new ArrayList<>();
        if (user != null) {
            String key = CacheKeys.eventTypesKey(companyId, user.getId());
            String localString = store.readValue(key);
            try {
                localData = ResponseParser.parseEventTypeList(localString);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-509419725755110L), StringDecoder.decode(-509535689872102L), e);
            }
            String url = UrlBuilder.eventTypesUrl(user.getDomain(), companyId, DeviceInfo.getLocale(context),
                    DeviceInfo.getAppVersion(context));
            // The company and user ids travel with the request so onLoaded can rebuild the cache
            // key for the same pair, even if the session changes meanwhile.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-509582934512358L), companyId);
            extras.putString(StringDecoder.decode(-509617294250726L), user.getId());
            EventTypesRequest.execute(url, extras, this);
        }
        return localData;
    }

    @Override
    public void onLoaded(ArrayList<EventType> eventTypes, Bundle extras, String response) {
        if (view != null) {
            String companyId = extras.getString(StringDecoder.decode(-509814862746342L));
            String userId = extras.getString(StringDecoder.decode(-509849222484710L));
            String key = CacheKeys.eventTypesKey(companyId, userId);
            // The cache is written only while a view is attached, so a response arriving with no
            // view is dropped, not stored.
            store.storeValue(key, response);
            view.onDataLoaded(eventTypes);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
        }
    }

    @Override
    public void attachView(LocationView eventTypeView) {
        this.view = eventTypeView;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }
}
