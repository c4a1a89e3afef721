/*
 * Data source for the comparison screen. Each call builds an endpoint URL from the current
 * session's token, the device language and the app version, and starts a loader with this object
 * as its callback. Results go to the attached presenter, and the source URL is stored in
 * SecureCacheDatabase under a key made from the session or request ids. Every request method
 * except reloadData returns early when there is no current session. Every callback skips the
 * presenter and cache steps while no presenter is attached, so attachView has to run before
 * results arrive.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.remote.calls.ItemLoader;
import app.remote.calls.LoadFeedItem;
import calls.ProfileLoader;
import app.remote.calls2.BundleItemLoader;
import app.remote.calls2.ObjectListLoader;
import app.response.CalendarYearsResponse;
import app.response.LaborCalendarResponse;
import app.response.UserProfile;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;

class CompareVacationsRepository implements  CompareVacationsDataSource,
        BundleItemLoader.BundleItemCallback,
        ObjectListLoader.ObjectListCallback,
        ItemLoader.ItemCallback,
        LoadFeedItem.FeedItemCallback,
        ProfileLoader.ItemCallback {

    /**
     * Used to look up the current session and to read the device language and app version.
     */
    private final Context context;
    /**
     * Null until attachView; each callback checks it before doing anything.
     */
    private ComparePresenter presenter;
    private final SecureCacheDatabase storage;

    public CompareVacationsRepository(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    /**
     * Shows no loading message. The result comes back through one of the callback methods below.
     */
    @Override
    public void loadComparatives() {
        UserSession currentSession = getCurrentUser();

        if (currentSession != null) {
            final String url = UrlBuilder.comparativesUrl(currentSession.getToken(),
                    DeviceInfo.getLanguage(context),
                    DeviceInfo.getAppVersion(context));
            ItemLoader.loadItem(url, this);
        }
    }

    @Override
    public void loadDetail(String userId) {
        UserSession currentSession = getCurrentUser();

        if (currentSession != null) {
            String url = UrlBuilder.detailUrl(currentSession.getToken(), userId,
                    DeviceInfo.getLanguage(context),
                    DeviceInfo.getAppVersion(context));

            // The loading message is shown only when a presenter is attached; the request is sent
            // either way.
            if (presenter != null) {
                String message = StringUtils.getText(StringDecoder.decode(-369219108311782L));
                presenter.startLoading(message, false);
            }

            ObjectListLoader.load(url, this);
        }
    }

    @Override
    public String getCachedUrl(String urlAPI, String companyId, String workCenterId, String areaId) {
        // The key is built from the current user's id and the four arguments. With no session, a
        // decoded default string is returned.
        return getCurrentUser() != null ? storage.readValue(CacheKeys.calendarKey(getCurrentUser().getId(), urlAPI, companyId, workCenterId, areaId)) : StringDecoder.decode(-369253468050150L);
    }

    @Override
    public String getCachedDetail(String userId, String requestId) {
        return getCurrentUser() != null ? storage.readValue(CacheKeys.detailKey(getCurrentUser().getId(), userId, requestId)) : StringDecoder.decode(-369090259292902L);
    }

    @Override
    public void removeRequest(String userId, String requestId, String txtId) {
        UserSession currentSession = getCurrentUser();
        if (currentSession != null) {
            String url = UrlBuilder.removeRequestUrl(currentSession.getToken(), userId, requestId,
                    DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));

            // TextUtils.isEmpty is true for both null and "", so only a non-empty txtId suppresses
            // the loading message.
            if (presenter != null && TextUtils.isEmpty(txtId)) {
                String message = StringUtils.getText(StringDecoder.decode(-369094554260198L));
                presenter.startLoading(message, false);
            }

            // Carries the user, request and session ids through to onBundleItemLoaded, which
            // builds the detail cache key from them.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-369128913998566L), userId);
            bundle.putString(StringDecoder.decode(-369150388835046L), requestId);
            bundle.putString(StringDecoder.decode(-369184748573414L), currentSession.getId());
            BundleItemLoader.load(url, bundle, this);
        }
    }

    @Override
    public void sendRequest(String userId, String requestId, String startDate, String endDate, String txtId) {
        UserSession currentSession = getCurrentUser();
        if (currentSession != null) {
            String url = UrlBuilder.sendRequestUrl(currentSession.getToken(), userId, requestId, startDate, endDate,
                    DeviceInfo.getLanguage(context), DeviceInfo.getAppVersion(context));

            if (presenter != null && TextUtils.isEmpty(txtId)) {
                String message = StringUtils.getText(StringDecoder.decode(-369257763017446L));
                presenter.startLoading(message, false);
            }

            // Carries four values through to onFeedItemLoaded, which reads four bundle keys to
            // build the calendar cache key.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-369292122755814L), userId);
            bundle.putString(StringDecoder.decode(-369343662363366L), requestId);
            bundle.putString(StringDecoder.decode(-369378022101734L), startDate);
            bundle.putString(StringDecoder.decode(-369403791905510L), endDate);

            LoadFeedItem.request(url, bundle, this);
        }
    }

    /**
     * Requests the profile again; onItem stores its source URL under the profile key.
     */
    public void reloadData(String userId) {
        String url = UrlBuilder.reloadUrl(userId,
                getCurrentUser().getToken(),
                DeviceInfo.getLanguage(context),
                DeviceInfo.getAppVersion(context));
        ProfileLoader.load(url, this);
    }

    @Override
    public void attachView(ComparePresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Reports the error and ends loading. With no presenter attached, the error is dropped.
     */
    @Override
    public void failureCall(HappyException error) {
        if (presenter != null) {
            presenter.errorService(error);
            presenter.finishLoading();
        }
    }

    public UserSession getCurrentUser() {
        return UserSession.getCurrent(context);
    }

    @Override
    public void onFeedItemLoaded(LaborCalendarResponse calendar, Bundle bundle, String sourceURL) {
        if (presenter != null) {
            // The presenter gets the calendar first, then the URL is cached under a key from the
            // session id and four bundle values, then loading ends.
            presenter.onCalendarLoaded(calendar);

            UserSession currentSession = getCurrentUser();
            storage.storeValue(CacheKeys.calendarKey(currentSession.getId(),
                    bundle.getString(StringDecoder.decode(-369515461055206L)),
                    bundle.getString(StringDecoder.decode(-369567000662758L)),
                    bundle.getString(StringDecoder.decode(-369601360401126L)),
                    bundle.getString(StringDecoder.decode(-369627130204902L))),
                    sourceURL);
            presenter.finishLoading();
        }
    }

    @Override
    public void onBundleItemLoaded(LaborCalendarResponse calendar, Bundle bundle, String sourceURL) {
        if (presenter != null) {
            presenter.onCalendarLoaded(calendar);
            // The detail cache key is built from three bundle values.
            storage.storeValue(CacheKeys.detailKey(bundle.getString(StringDecoder.decode(-369425266741990L)),
                    bundle.getString(StringDecoder.decode(-369459626480358L)),
                    bundle.getString(StringDecoder.decode(-369481101316838L))), sourceURL);
            presenter.finishLoading();
        }
    }

    @Override
    public void onItem(UserProfile userProfile, String sourceURL) {
        if(presenter != null) {
            // Only the profile's source URL is cached; the presenter gets no profile data, just
            // the end of loading.
            storage.storeValue(CacheKeys.profileKey(userProfile.getId()), sourceURL);

            presenter.finishLoading();
        }
    }

    @Override
    public void onError(HappyException error) {
        failureCall(error);
    }

    @Override
    public void onFeedError(HappyException error) {
        // After reporting the failure, reloads the current user's profile.
        failureCall(error);
        reloadData(getCurrentUser().getId());
    }

    @Override
    public void onItemLoaded(CalendarYearsResponse years, String sourceURL) {
        if (presenter != null) {
            // Hands the years to the presenter and caches their source URL under the session
            // user's years key.
            presenter.onYearsLoaded(years);
            UserSession currentSession = getCurrentUser();
            storage.storeValue(CacheKeys.yearsKey(currentSession.getId()), sourceURL);
            presenter.finishLoading();
        }
    }

    @Override
    public void onObjectsLoaded(ArrayList<Object> model) {
        if (presenter != null) {
            // Hands the loaded options to the presenter before ending loading.
            presenter.onOptionsLoaded(model);
            presenter.finishLoading();
        }
    }
}
