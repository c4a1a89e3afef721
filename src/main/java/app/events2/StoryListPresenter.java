/*
 * Loads a user's stories for a company area and month. fetchStories returns at once what the
 * secure cache holds and asks the network for a fresh copy; onStoriesReceived then writes changed
 * payloads back and hands the stories to the view. A second path, requestStories, sends an
 * attachment request whose answer selects a position in the view. All results go to the
 * EventsPresenter set through setPresenter, and each callback does nothing while that view is
 * null. Every request needs a saved user session, and without one nothing is sent.
 */
package app.events2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import java.util.ArrayList;

import requests.StoryRequest;

import app.prefs.ApiResponse;

import app.remote.calls.LoadAttachment;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

/**
 * Serves stories from the secure cache first, then refreshes them from the network. The cache is
 * overwritten only when the payload changes, and the view is given the network stories either way.
 */
public class StoryListPresenter implements EventsInteractor,
        StoryRequest.StoryCallback, LoadAttachment.AttachmentCallback {

    private static final String TAG = StringDecoder.decode(-517773437145830L);

    /**
     * Set through setPresenter and null until then, so callbacks that arrive earlier drop their
     * results.
     */
    private EventsPresenter view;

    private final SecureCacheDatabase cache;
    private final Context context;

    public StoryListPresenter(Context context) {
        this.context = context;
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void onAttachmentLoaded(ApiResponse apiResponse, Bundle data) {
        if (view != null) {
            // Reads an int from the bundle that came back with the request, selects that position
            // and then ends the loading state.
            int position = data.getInt(StringDecoder.decode(-517717602570982L));
            view.selectPosition(position);
            view.finishLoading();
        }
    }

    @Override
    public void requestStories(String id, int month, int year) {
        UserSession userData = getUserData();
        if (userData != null) {
            // The id and month go into the URL, while year is only put in the request bundle
            // below.
            String url = UrlBuilder.eventReplyUrl(userData.getServerUrl(), id, month, DeviceInfo.getAppVersion(context), DeviceInfo.getLanguage(context));

            if (view != null) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-516940213490406L)), false);
            }

            Bundle data = new Bundle();
            data.putInt(StringDecoder.decode(-516978868196070L), year);
            LoadAttachment.request(url, data, this);
        }
    }

    @Override
    public void failureCall(HappyException e) {
        // Shows the error and ends loading; with no view the failure is dropped.
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public ArrayList<Story> fetchStories(String companyAreaId, int month, int year,
            boolean doNotUpdate) {
        UserSession userData = getUserData();
        // Stays null when there is no session or when parsing the cached text throws.
        ArrayList<Story> storyList = null;
        if (userData != null) {
            String cached = cache.readValue(CacheKeys.storiesKey(companyAreaId, String.valueOf(month),
                    String.valueOf(year), userData.getId()));
            try {
                storyList = ResponseParser.parseStoryList(cached);
            } catch (HappyException e) {
                // A parse failure is only logged, and the network request below still goes out.
                Logger.error(StringDecoder.decode(-517185026626278L), StringDecoder.decode(-517288105841382L), e);
            }

            String url = UrlBuilder.storiesUrl(userData.getServerUrl(), companyAreaId, month, year, doNotUpdate,
                    DeviceInfo.getAppVersion(context), DeviceInfo.getLanguage(context));

            // The loading message is shown only when nothing was cached, since cached stories can
            // be displayed right away.
            if (view != null && TextUtils.isEmpty(cached)) {
                view.startLoading(StringUtils.translate(StringDecoder.decode(-517335350481638L)), false);
            }

            // The four values that make up the cache key travel in the bundle, so
            // onStoriesReceived can rebuild the same key.
            Bundle data = new Bundle();
            data.putString(StringDecoder.decode(-517369710220006L), companyAreaId);
            data.putString(StringDecoder.decode(-517404069958374L), String.valueOf(month));
            data.putString(StringDecoder.decode(-517429839762150L), String.valueOf(year));
            data.putString(StringDecoder.decode(-517451314598630L), userData.getId());
            StoryRequest.request(url, data, this);
        }
        // Returns the cached list, not the network result, which arrives later through
        // onStoriesReceived.
        return storyList;
    }

    @Override
    public void onStoriesReceived(ArrayList<Story> storyList, Bundle data, String source) {
        if (view != null) {
            // Rebuilds the cache key from the bundle strings, in the same argument order
            // fetchStories used.
            String current = cache.readValue(CacheKeys.storiesKey(
                    data.getString(StringDecoder.decode(-517485674336998L)),
                    data.getString(StringDecoder.decode(-517520034075366L)),
                    data.getString(StringDecoder.decode(-517545803879142L)),
                    data.getString(StringDecoder.decode(-517567278715622L))));
            // If the payload is the same as the cached one, only the write is skipped. The view
            // still gets the stories, since a month changed without showing the cache waits for them.
            if (!source.equals(current)) {
                cache.storeValue(CacheKeys.storiesKey(
                        data.getString(StringDecoder.decode(-517601638453990L)),
                        data.getString(StringDecoder.decode(-517635998192358L)),
                        data.getString(StringDecoder.decode(-517661767996134L)),
                        data.getString(StringDecoder.decode(-517683242832614L))
                ), source);
            }
            view.onStoriesLoaded(storyList);
            view.finishLoading();
        }
    }

    @Override
    public UserSession getUserData() {
        // Loads the session from the context on each call instead of keeping it here.
        return UserSession.load(context);
    }

    @Override
    public void setPresenter(EventsPresenter view) {
        this.view = view;
    }
}
