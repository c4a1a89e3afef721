/*
 * Supplies location lists for a company area by reading the cache first and then asking the
 * service. getLocations parses cached raw data stored under a key built from the area id and the
 * user id, returns it, and starts a service call carrying both ids in its extras.
 * onLocationsResponse reads those ids back to store the raw response under the same key and hands
 * the parsed list to the presenter. Failures are forwarded to the presenter's errorService.
 */
package app.location;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import locationui.LocationView;

import java.util.ArrayList;

import network.ServiceCall;

import strings.StringDecoder;

public class LocationRepository implements LocationSource, ServiceCall.Callback {

    private static final String TAG = StringDecoder.decode(-508835610202854L);

    private final Context context;
    private final SecureCacheDatabase storage;
    /**
     * Null until setPresenter runs; while null, responses are neither cached nor delivered and
     * failures are dropped.
     */
    private LocationView presenter;

    public LocationRepository(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onLocationsResponse(ArrayList<LocationEvent> response, Bundle parameters, String locationData) {
        if (presenter != null) {
            // These ids come from the extras built in getLocations, so the key written here
            // matches the key read there.
            String companyAreaId = parameters.getString(StringDecoder.decode(-508766890726118L));
            String userId = parameters.getString(StringDecoder.decode(-508801250464486L));
            String key = CacheKeys.buildKey(companyAreaId, userId);
            // The raw response text is stored, not the parsed list; getLocations parses it again
            // on its next call.
            storage.storeValue(key, locationData);

            presenter.setLocations(response);
        }

    }

    @Override
    public ArrayList<LocationEvent> getLocations(String companyAreaId) {
        // Without a session the method returns an empty list and sends no request.
        UserSession userSession = getUserData();
        ArrayList<LocationEvent> result = new ArrayList<>();

        if (userSession != null) {
            String key = CacheKeys.buildKey(companyAreaId, userSession.getId());
            String cachedData = storage.readValue(key);
            try {
                // If parsing fails the error is logged, the result stays an empty list and the
                // request is still sent.
                result = ResponseParser.parseLocationEventList(cachedData);
            } catch (HappyException e) {
                Logger.error(
                        StringDecoder.decode(-508337393996518L),
                        StringDecoder.decode(-508470537982694L),
                        e
                );
            }
            String url = UrlBuilder.buildUrl(userSession.getToken(), companyAreaId,
                    DeviceInfo.getLanguage(context),
                    DeviceInfo.getAppVersion(context));
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-508517782622950L), companyAreaId);
            extras.putString(StringDecoder.decode(-508552142361318L), userSession.getId());
            // This repository is the callback, so the result comes back through
            // onLocationsResponse or failureCall.
            ServiceCall.execute(url, extras, this);
        }


        // Returns the cached list, or an empty one when there is no session or parsing failed.
        return result;
    }

    @Override
    public void failureCall(HappyException e) {
        if (presenter != null) {
            presenter.errorService(e);
        }
    }

    @Override
    public void setPresenter(LocationView presenter) {
        this.presenter = presenter;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }


}
