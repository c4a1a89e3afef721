/*
 * Performs the coworker picker's network calls and passes their results to the registered view.
 * Each request method reads the session, builds a URL from its token, the device language and the
 * app version, may tell the view to show a loading message, and starts a request with this object
 * as listener. Each callback reads the view field once and, when it is set, passes on the data or
 * error and ends loading. With no session a request is skipped; with no view the results are
 * dropped.
 */
package app.dravilio;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import posts.PostContent;

import app.prefs.ApiResponse;

import requests.CoworkerFilterRequest;
import requests.CoworkerListRequest;
import requests.CoworkerPageRequest;
import requests.CoworkerSearchRequest;
import requests.StoryRequest;

import app.response.UserSession;

import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class CoworkerRemoteSource implements CoworkerDataSource, CoworkerListRequest.CoworkerListRequestListener, CoworkerSearchRequest.StorySearchListener, CoworkerPageRequest.CoworkerPageRequestListener, CoworkerFilterRequest.CoworkerFilterRequestListener, StoryRequest.StoryRequestListener {
    private static final String tag = StringDecoder.decode(-518271653352166L);
    private final Context context;
    private CoworkerView view;
    private final SecureCacheDatabase userStore;

    /**
     * Not cached here: each request calls it again and uses whatever the session lookup returns at
     * that time.
     */
    @Override
    public UserSession getUserData() {
        return UserSession.get(this.context);
    }

    public CoworkerRemoteSource(Context context) {
        this.context = context;
        this.userStore = SecureCacheDatabase.getInstance(context);
    }

    @Override // app.dravilio.CoworkerDataSource
    public void requestStory(String advisorId, int areaId, int branchId, int messageType) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The coworker id is also put into a bundle sent along with the story request.
        String query = UrlBuilder.getStoryUrl(userData.getToken(), advisorId, areaId, branchId, messageType, DeviceInfo.getLanguage(this.context), DeviceInfo.getAppVersion(this.context));
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(-517949530804966L), advisorId);
        // The view is copied to a local before the null check; a missing view only skips the
        // loading message, and the request still runs.
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.startLoading(StringUtils.translate(StringDecoder.decode(-518018250281702L)), false);
        }
        StoryRequest.execute(query, bundle, this);
    }

    @Override // app.dravilio.CoworkerDataSource
    public void requestPage(int areaId, int branchId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String query = UrlBuilder.getPageUrl(userData.getToken(), areaId, branchId, DeviceInfo.getLanguage(this.context), DeviceInfo.getAppVersion(this.context));
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.startLoading(StringUtils.translate(StringDecoder.decode(-518065494921958L)), false);
        }
        CoworkerPageRequest.execute(query, this);
    }

    @Override // app.dravilio.CoworkerDataSource
    public void requestSearch(int areaId, String search, boolean showLoading) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.getSearchUrl(userData.getToken(), areaId, search, DeviceInfo.getLanguage(this.context), DeviceInfo.getAppVersion(this.context));
        CoworkerView pickerView = this.view;
        // The loading message appears only when the caller asks for it; the presenter's text
        // watcher passes false.
        if (pickerView != null && showLoading) {
            pickerView.startLoading(StringUtils.translate(StringDecoder.decode(-517915171066598L)), false);
        }
        // Searches go through the filter request class, with this object as its listener.
        CoworkerFilterRequest.execute(url, this);
    }

    @Override // app.dravilio.CoworkerDataSource
    public void requestCoworkers(int areaId, int branchId, ArrayList<Coworker> selectedContacts) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The screen's current picks are sent in the URL, and unlike the other requests no loading
        // message is shown.
        String query = UrlBuilder.getCoworkersUrl(userData.getToken(), areaId, branchId, selectedContacts, DeviceInfo.getLanguage(this.context), DeviceInfo.getAppVersion(this.context));
        CoworkerListRequest.execute(query, this);
    }

    @Override // app.dravilio.CoworkerDataSource
    public void requestCoworkersFor(String type, PostContent filter, boolean blocked, ArrayList<Coworker> selectedList) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.getFilteredCoworkersUrl(userData.getToken(), type, filter, blocked, selectedList, 0, DeviceInfo.getLanguage(this.context), DeviceInfo.getAppVersion(this.context));
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.startLoading(StringUtils.translate(StringDecoder.decode(-517876516360934L)), false);
        }
        // The filtered list goes through the search request class, with this object as its
        // listener.
        CoworkerSearchRequest.execute(url, this);
    }

    @Override // app.dravilio.CoworkerDataSource
    public void setView(CoworkerView view) {
        this.view = view;
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers) {
        // The view stores the list and asks for the page, then loading ends.
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.showCoworkers(coworkers);
            this.view.finishLoading();
        }
    }

    /**
     * Passes selected ids on; the presenter then builds or refreshes its list.
     */
    @Override
    public void onIdsLoaded(ArrayList<String> selectedIds) {
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.setSelectedIds(selectedIds);
            this.view.finishLoading();
        }
    }

    @Override
    public void onError(ApiResponse apiResponse) {
        // Loading ends before the view shows its failure state.
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.finishLoading();
            this.view.onLoadFailed();
        }
    }

    @Override
    public void onStory(Story story) {
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.showStory(story);
            this.view.finishLoading();
        }
    }

    @Override
    public void onFailure(HappyException ex) {
        // Both failure callbacks share failureCall, so they report the same way.
        failureCall(ex);
    }

    @Override
    public void failureCall(HappyException ex) {
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.errorService(ex);
            this.view.finishLoading();
        }
    }

    @Override
    public void onSuccess(ApiResponse response, Bundle bundle) {
        // Only ends loading; the response and bundle are not read.
        CoworkerView pickerView = this.view;
        if (pickerView != null) {
            pickerView.finishLoading();
        }
    }
}
