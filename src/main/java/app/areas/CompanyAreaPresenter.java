/*
 * Connects the areas screen to the network and to a local cache. Each method that sends a request
 * first reads the session through getUserData and does nothing without one. It then builds a URL
 * from the session token, app version and language, and passes it to a request helper with this
 * object as the callback. The two load methods return the cached groups at once and start a
 * refresh; their callbacks rewrite the cache and redraw only when the fresh text differs. Every
 * callback skips all work, caching included, while no view is attached through attachView.
 */
package app.areas;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;
import app.remote.calls.AreaDetailRequest;
import app.remote.calls.CompanyAreaRequest;
import app.remote.calls.FetchItemCall;
import app.remote.calls.FetchRecordCall;
import app.request.ItemLoader;
import app.requests.MeetingRoomRequest;
import app.requests.TimetableRequest;
import app.selection.AreaSelector;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;
import app.response.CompanyAreaGroups;
import app.response.UserSession;
import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Implementation of the contract to manage group requests.
 */
public class CompanyAreaPresenter implements CompanyAreaContract,  FetchRecordCall.FetchRecordListener, ItemLoader.ItemCallback, AreaDetailRequest.AreaDetailCallback, CompanyAreaRequest.CompanyAreaCallback, FetchItemCall.FetchItemListener, TimetableRequest.TimetableCallback, MeetingRoomRequest.MeetingRoomCallback {

    /**
     * Used for device info, for the session lookup and for opening the cache, so it must outlive
     * pending requests.
     */
    private final Activity activity;
    private CompanyAreaView view;
    private final static String tag = StringDecoder.decode(-246945684361958L);
    /**
     * Holds the raw response text of both loads, under one key per user for each load.
     */
    private final SecureCacheDatabase repository;

    public CompanyAreaPresenter(Activity activity) {
        this.activity = activity;
        this.repository = SecureCacheDatabase.getInstance(activity);
    }

    /**
     * Shows the loaded area detail.
     */
    @Override
    public void onCompanyAreaLoaded(CompanyArea response) {
        // finishLoading runs whenever a view is attached, even for a null response, so loading
        // ends even when no area arrives.
        if (this.view != null) {
            if (response != null) {
                this.view.showAreaDetail(response);
            }
            this.view.finishLoading();
        }
    }

    /**
     * The bundle is ignored, a null response is dropped, and unlike most callbacks this one never
     * calls finishLoading.
     */
    @Override
    public void onAreaDetailLoaded(CompanyArea response, Bundle bundle) {
        if (this.view != null && response != null) {
            this.view.onAreaSelected(response);
        }
    }

    /**
     * Caches the response and updates the view when it differs from the cached one.
     */
    @Override
    public void onRecordLoaded(CompanyAreaGroups response, final Bundle bundle, final String responseResult) {
        if (view != null) {
            // oldValue comes from the callback bundle; loadRequestData puts the cached text into
            // the extras it sends, so this is the value the fresh response is compared against.
            final String oldValue = bundle.getString(StringDecoder.decode(-246919914558182L));

            // If the cache held "X" and the server returns "X", the store and onAreasLoaded are
            // skipped; a null oldValue never equals, so a first load always stores and redraws.
            if (!responseResult.equals(oldValue)) {
                UserSession user = getUserData();
                // Without a session the view is still updated, but nothing is cached.
                if (user != null) {
                    repository.storeValue(CacheKeys.requestDataKey(user.getId()), responseResult);
                }
                this.view.onAreasLoaded(response);
            }
            // Runs whether or not the data changed, so the progress ends in both cases.
            this.view.finishLoading();
        }
    }

    /**
     * Requests to join a given group.
     */
    @Override
    public void requestJoin(CompanyArea area) {
        UserSession user = getUserData();
        if (user != null) {
            // The URL carries only the area id plus session and device data; a null area would
            // fail here before any message is shown.
            String url = UrlBuilder.joinAreaUrl(user.getToken(), area.getId(), DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            if (this.view != null) {
                this.view.showMessage(StringUtils.translate(StringDecoder.decode(-246859785016038L)));
            }
            // The request starts before the cache delete below, and the delete does not wait for
            // the response.
            TimetableRequest.execute(url, this);
            // Drops the locally stored entry for this area and user, so later local lookups cannot
            // return the pre-join copy.
            repository.delete(CacheKeys.areaKey(area.getId(), user.getId()));
        }
    }

    /**
     * Removes the received coworker from a private group.
     */
    @Override
    public void removeMember(String coworkerId) {

        // Like the other requests, nothing is sent without a session.
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.removeMemberUrl(user.getToken(), coworkerId ,DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            // Unlike the other requests, no extras bundle is passed.
            MeetingRoomRequest.execute(url, null, this);
        }
    }

    /**
     * Adds new members to the group sending their identifiers.
     */
    @Override
    public void addMembers(ArrayList<String> memberIds) {
        UserSession user = getUserData();
        if (user != null) {
            // Besides the token and memberIds, the URL gets a fixed false flag, a fixed 1 and two
            // constant strings; the caller's ids go in as given.
            String url = UrlBuilder.addMembersUrl(user.getToken(), false,1, StringDecoder.decode(-246786770572006L), null, StringDecoder.decode(-246791065539302L), memberIds, DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            if (this.view != null) {
                this.view.showMessage(StringUtils.translate(StringDecoder.decode(-246795360506598L)));
            }
            CompanyAreaRequest.fetchCompanyArea(url, this);
        }
    }

    /**
     * Removes the given group.
     */
    @Override
    public void deleteItemAt(int pos) {
        UserSession user = getUserData();
        if (user != null) {
            // pos is sent in the URL as it is; no local list is read to turn it into an id.
            String url = UrlBuilder.deleteItemUrl(user.getToken(), StringDecoder.decode(-246855490048742L), pos, DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            FetchItemCall.send(url, false, this);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        // Shared failure path for the requests: the error goes to the view first, then loading is
        // ended so no progress stays on screen.
        if (this.view != null) {
            this.view.errorService(exception);
            this.view.finishLoading();
        }
    }

    /**
     * Obtains the stored {@link CompanyArea} from the database.
     */
    @Override
    public CompanyArea findArea(String areaId) {
        UserSession user = getUserData();
        // TextUtils.isEmpty is also true for null, so a null or "" id returns null without a
        // lookup.
        if (user != null && !TextUtils.isEmpty(areaId)) {
            AreaSelector areaSelector = new AreaSelector(activity, user, null);
            // A new AreaSelector is built on each call, with null as its third argument; the fixed
            // 1550 is passed through unchanged.
            return areaSelector.findLocalArea(areaId, 1550);
        }
        return null;
    }

    /**
     * Reads the cached data, then requests fresh data whose response is handled by the callback.
     */
    @Override
    public CompanyAreaGroups loadRequestData() {
        UserSession user = getUserData();
        CompanyAreaGroups result = null;
        if (user != null) {
            // The cache is read before the request is sent, because its text must travel in the
            // extras for the callback's comparison.
            String cached = repository.readValue(CacheKeys.requestDataKey(user.getId()));

            try {
                // A parse failure is only logged, and result stays null; the network request still
                // goes out below.
                result = ResponseParser.parseRequestResult(cached);
            } catch (HappyException hex) {
                Logger.logError(StringDecoder.decode(-246572022207206L), StringDecoder.decode(-246679396389606L), hex);
            }

            // Both loads request the same areas URL; they differ only in cache key, parser and
            // loader.
            String url = UrlBuilder.areasUrl(user.getToken(), DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            // The message appears only when nothing is cached, since otherwise the returned cached
            // groups can be shown right away.
            if (this.view != null && TextUtils.isEmpty(cached)) {
                this.view.showMessage(StringUtils.translate(StringDecoder.decode(-246726641029862L)));
            }
            Bundle extras = new Bundle();
            // Carries the pre-request cache text to onRecordLoaded, which skips the store and the
            // redraw when the response matches it.
            extras.putString(StringDecoder.decode(-246761000768230L), cached);
            FetchRecordCall.send(url, extras, this);
        }
        // Null when there is no session, no cache or a parse failure; the fresh data arrives later
        // through the callback.
        return result;
    }

    /**
     * Attaches the {@link CompanyAreaView}.
     */
    @Override
    public void attachView(CompanyAreaView view) {
        this.view = view;
    }

    /**
     * Requests the information about the group.
     */
    @Override
    public void sendRequest(String data) {
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.areaDetailUrl(user.getToken(), data, DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            AreaDetailRequest.fetchAreaDetail(url, null, this);
        }
    }

    /**
     * Same cache-then-network pattern as loadRequestData, but with the area-data key,
     * parseCompanyAreaResult and ItemLoader; the three-argument onItemLoaded writes this same key.
     */
    @Override
    public CompanyAreaGroups loadData() {
        UserSession user = getUserData();
        CompanyAreaGroups result = null;
        if (user != null) {
            String cached = repository.readValue(CacheKeys.areaDataKey(user.getId()));

            try {
                result = ResponseParser.parseCompanyAreaResult(cached);
            } catch (HappyException hex) {
                Logger.logError(StringDecoder.decode(-246357273842406L), StringDecoder.decode(-246464648024806L), hex);
            }

            String url = UrlBuilder.areasUrl(user.getToken(), DeviceInfo.getAppVersion(activity), DeviceInfo.getLanguage(activity));
            if (this.view != null && TextUtils.isEmpty(cached)) {
                this.view.showMessage(StringUtils.translate(StringDecoder.decode(-246511892665062L)));
            }
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-246546252403430L), cached);
            ItemLoader.load(url, extras, this);
        }
        return result;
    }

    /**
     * The room is passed on without a null check, and the extras are ignored.
     */
    @Override
    public void onLoaded(MeetingRoom response, Bundle extras) {
        if (this.view != null) {
            this.view.openMeetingRoom(response);
            this.view.finishLoading();
        }
    }

    /**
     * An empty group list is ignored, and this path never calls finishLoading.
     */
    @Override
    public void onItemLoaded(CompanyAreaGroups response) {
        if (this.view != null && !response.getGroups().isEmpty()) {
            this.view.showAreaPreviews(response.getGroups());
        }
    }

    /**
     * The payload is not read; the view is only told to reload from its cache and end loading.
     */
    @Override
    public void onLoaded2(ApiResponse data) {
        if (this.view != null) {
            this.view.reloadFromCache();
            this.view.finishLoading();
        }
    }

    /**
     * Mirrors onRecordLoaded with the area-data key; the extra reselectArea runs even when the
     * data is unchanged, before loading ends.
     */
    @Override
    public void onItemLoaded(CompanyAreaGroups response, final Bundle bundle, final String responseResult) {
        if (this.view != null) {
            final String oldValue = bundle.getString(StringDecoder.decode(-246894144754406L));

            if (!responseResult.equals(oldValue)) {
                UserSession user = getUserData();
                if (user != null) {
                    repository.storeValue(CacheKeys.areaDataKey(user.getId()), responseResult);
                }
                this.view.onAreasLoaded(response);
            }
            this.view.reselectArea();
            this.view.finishLoading();
        }
    }

    /**
     * Forwards the error to the attached view.
     */
    @Override
    public void onAreaError(HappyException error) {
        // Area errors go to the view's coworker error handler, and loading is not ended here.
        if (this.view != null) {
            this.view.onCoworkerError(error);
        }
    }

    /**
     * Utility method to obtain the data of the current session.
     */
    @Override
    public UserSession getUserData() {
        // Read fresh on every call, with nothing kept in this class, so a session that ends
        // between calls stops later requests.
        return UserSession.get(activity);
    }
}
