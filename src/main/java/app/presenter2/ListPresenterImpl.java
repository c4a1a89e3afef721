/*
 * Turns list and search requests into URLs built from the current session id and device details,
 * shows a loading indicator on the attached view, and starts the fetch with this presenter as its
 * callback. Results come back through onIntervals, onEmpty or failureCall, and each of them ends
 * the view's loading state. The view lives in a mutable field set by attachView. Requests still
 * run before a view is attached, but their results are then dropped.
 */
package app.presenter2;

import android.content.Context;
import android.os.Bundle;

import fetcher.PageFetcher;
import fetcher.SearchFetcher;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;
import app.prefs.ApiResponse;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Implementation of the {@link ListPresenter} contract.
 * Handles coordination between the {@link ListView} and the network layer.
 */
public class ListPresenterImpl implements ListPresenter, PageFetcher.PageCallback, SearchFetcher.SearchCallback {
    // ─────────────────────── Constants ───────────────────────
    private static final String TAG = StringDecoder.decode(-338243804173030L);

    // ───────────────────── Dependencies ─────────────────────
    private final Context context;
    private final SecureCacheDatabase preferences;
    /**
     * Stays null until attachView runs. Every callback returns early while it is null, so it skips
     * finishLoading as well.
     */
    private ListView view;

    // ───────────────────────── Constructor ─────────────────────────
    public ListPresenterImpl(Context context) {
        this.context = context;
        this.preferences = SecureCacheDatabase.getInstance(context);
    }

    // ───────────────────── Presenter Implementation ─────────────────────

    @Override
    public void fetchRecords(int month, int previousMonthOffset, int nextMonthOffset, String state, String searchParam, boolean loader, boolean firstTime) {
        UserSession userSession = getUserData();
        // Without a session there is no id for the URL, so the call returns quietly. No loader is
        // shown and no callback fires.
        if (userSession == null) return;

        String listUrl = UrlBuilder.buildListUrl(
                userSession.getSessionId(),
                month,
                previousMonthOffset,
                nextMonthOffset,
                state,
                searchParam,
                DeviceInfo.getDeviceId(context),
                DeviceInfo.getDeviceModel(context)
        );

        // The loader flag lets callers reload without showing the indicator. Callbacks still call
        // finishLoading either way.
        if (view != null && loader) {
            view.startLoading(
                    StringUtils.getText(StringDecoder.decode(-338050530644710L)),
                    false
            );
        }

        Bundle requestBundle = new Bundle();
        // The firstTime flag travels in the bundle, and onIntervals reads it back under the same
        // key to pass to showIntervals.
        requestBundle.putBoolean(StringDecoder.decode(-338084890383078L), firstTime);

        PageFetcher.request(listUrl, requestBundle, this);
    }

    @Override
    public void searchByText(String searchText) {
        UserSession userSession = getUserData();
        if (userSession == null) return;

        String searchUrl = UrlBuilder.buildSearchUrl(
                userSession.getSessionId(),
                searchText,
                DeviceInfo.getDeviceId(context),
                DeviceInfo.getDeviceModel(context)
        );

        // Unlike fetchRecords, a search always shows the indicator when a view is attached.
        if (view != null) {
            view.startLoading(
                    StringUtils.getText(StringDecoder.decode(-338145019925222L)),
                    false
            );
        }

        SearchFetcher.request(searchUrl, this);
    }

    // ───────────────────── Callback Implementations ─────────────────────

    @Override
    public void onIntervals(ArrayList<Interval> intervals, Bundle metadata) {
        if (view == null) return;

        // Null intervals skip showIntervals, but loading still ends below.
        if (intervals != null) {
            view.showIntervals(intervals, metadata.getBoolean(StringDecoder.decode(-338183674630886L)));
        }

        view.finishLoading();
    }

    @Override
    public void onEmpty(ApiResponse response) {
        if (view == null) return;
        view.finishLoading();
        view.showEmptyState();
    }

    @Override
    public void failureCall(HappyException error) {
        if (view == null) return;
        view.errorService(error);
        view.finishLoading();
    }

    // ───────────────────────── Utility Methods ─────────────────────────

    @Override
    public UserSession getUserData() {
        return UserSession.getInstance(context);
    }

    @Override
    public void attachView(ListView listView) {
        // This replaces any earlier view. Callbacks read the field when they run, so pending
        // requests report to the newest view.
        this.view = listView;
    }
}
