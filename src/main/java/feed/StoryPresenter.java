/*
 * Serves the feed screen. It returns cached story, area, category and settings data synchronously
 * and starts network loaders whose results come back through callback methods on this same object.
 * Each network request is built only when UserSession.getCurrent returns a session, and its URL
 * always carries the device id and OS version. Cached JSON text lives in SecureCacheDatabase under
 * CacheKeys. loadStories and loadMoreStories return the parsed cache at once and pass the cached
 * text in the request Bundle. The matching callback then re-caches and redraws only when the fresh
 * payload differs from that text. Results reach the screen only after setView, and most callbacks
 * do nothing when no view is set.
 */
package feed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;

import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.prefs.ApiResponse;
import app.prefs.EncryptedPrefs;
import app.remote.calls.CoworkerLoader;
import app.remote.calls.DetailLoader;
import app.remote.calls.LoadAttachment;
import app.remote.calls.LoadAward;
import app.remote.calls.LoadHeader;
import app.remote.calls.LogBannerVisitRequest;
import app.remote.calls.RemoveItemRequest;
import app.remote.calls.SubmitAction;
import app.response.CompanyAreaGroups;
import app.response.HomeResponse;
import app.response.LinkPreview;
import app.response.LoginConfig;
import app.response.UserSession;
import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.upload.DocumentCache;
import app.util.DeviceInfo;
import app.util.DocumentDialog;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import settings.AppSettings;

import stats.StatisticsLoader;

import strings.StringDecoder;

import wall.documentary.DocumentMenuListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single instance is the callback for every loader it starts, so answers to different requests
 * all arrive on the same page field and the same view.
 */
class StoryPresenter implements StoryRepository, DetailLoader.DetailCallback, LoadHeader.HeaderCallback, SubmitAction.ActionCallback, StatisticsLoader.StatisticsCallback, LoadAward.AwardCallback,
        LoadAttachment.AttachmentCallback, DocumentMenuListener, AreaSelectionListener, CoworkerLoader.CoworkerCallback, RemoveItemRequest.RemoveItemCallback {

    private final Context context;
    /**
     * Store for all cached responses read and written here, taken from
     * SecureCacheDatabase.getInstance for the given context.
     */
    private final SecureCacheDatabase preferences;
    /**
     * Holds the last page passed to loadStories or loadMoreStories. onHeaderLoaded reads it later
     * to decide whether to cache, so a newer load call changes how an earlier response is handled.
     */
    private int page = 0;

    /**
     * Null until setView is called.
     */
    private StoryView view;

    public StoryPresenter(Context context) {
        this.context = context;
        preferences = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setView(StoryView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        return UserSession.getCurrent(context);
    }

    /**
     * Returns the area groups cached for the current user. It returns null when there is no
     * session or the cached text fails to parse, because the parse error is swallowed.
     */
    private CompanyAreaGroups loadCachedUserData() {
        CompanyAreaGroups groups = null;
        UserSession session = getUserData();
        if (session != null) {
            String key = CacheKeys.groupsKey(session.getId());
            String data = preferences.readValue(key);
            try {
                groups = ResponseParser.parseAreaGroups(data);
            } catch (HappyException e) {
                /* ignore */
            }
        }
        return groups;
    }

    @Override
    public boolean isInteractiveEnabled() {
        UserSession session = getUserData();
        return session == null ? false : session.getConfig().isInteractiveEnabled();
    }

    /**
     * Reads the entry under CacheKeys.storyKey for the given key and returns null on any parse
     * failure.
     */
    @Override
    public LinkPreview getCachedStory(String key) {
        LinkPreview story = null;
        String data  = preferences.readValue(CacheKeys.storyKey(key));
        try {
            story = ResponseParser.parseLinkPreview(data);
        } catch (HappyException e) {
            /* ignore */
        }
        return story;
    }

    @Override
    public void requestStoriesPage(String areaId, int page, int offset) {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildStoriesUrl(session.getSessionId(), areaId, page,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getOsVersion(context));
            if (view != null) view.showMessage(StringUtils.localize(StringDecoder.decode(-398334691611366L)));
            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-398373346317030L), offset);
            LoadAttachment.request(url, extras, this);
        }
    }

    /**
     * Keeps, in input order, each banner whose id has no flag set in EncryptedPrefs. For example,
     * banners A, B and C with only B flagged give A and C. The list must not be null.
     */
    @Override
    public ArrayList<Banner> filterBanners(ArrayList<Banner> banners) {
        ArrayList<Banner> filtered = new ArrayList<>();
        for (Banner banner : banners) {
            if (!EncryptedPrefs.isFlagSet(context, banner.getId())) {
                filtered.add(banner);
            }
        }
        return filtered;
    }

    /**
     * Returns null without a session. Otherwise it builds an AreaSelector on the view's activity,
     * so the view must already be set, and looks the area up by the id's decimal string.
     */
    @Override
    public CompanyArea selectArea(int areaId) {
        return getUserData() == null ? null :
        new AreaSelector(view.getActivity(), getUserData(), this).getAreaSilently(String.valueOf(areaId), false,
                true, true, 1550);
    }

    /**
     * Company areas go in first and cached group areas second, so on a duplicate id the cached
     * entry wins. For example, company area 5 "A" and cached area 5 "B" leave "B" under key 5. A
     * missing or unparsable cache leaves only the company areas.
     */
    @Override
    public HashMap<String, CompanyArea> getAreasMap() {
        HashMap<String, CompanyArea> map = new HashMap<>();
        UserSession session = getUserData();
        if (session != null) {
            List<CompanyArea> areas = session.getCompany().getAreas();
            for (CompanyArea area : areas) {
                map.put(area.getId(), area);
            }

            // Add areas from local cache.
            String key = CacheKeys.groupsKey(session.getId());
            String data = preferences.readValue(key);
            if (data != null) {
                CompanyAreaGroups groups = null;
                try {
                    groups = ResponseParser.parseAreaGroups(data);
                } catch (HappyException e) {
                    /* ignore */
                }
                if (groups != null) {
                    for (CompanyArea area : groups.getGroups()) {
                        map.put(area.getId(), area);
                    }
                }
            }
        }
        return map;
    }

    @Override
    public void requestBanners() {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildBannersUrl(session.getSessionId(), StringDecoder.decode(-398489310434022L),
                    8, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getOsVersion(context));
            CoworkerLoader.loadCoworkers(url, null, this);
        }
    }

    @Override
    public boolean needsBatteryExemption() {
        UserSession session = getUserData();
        boolean isWhitelisted = session != null && ServerExperiments.getInstace(context).getWhitelist(session.getId());
        if (isWhitelisted) {
            String packageName = context.getPackageName();
            // The service looked up by the decoded name is cast to PowerManager.
            PowerManager pm = (PowerManager) context.getSystemService(StringDecoder.decode(-398192957690598L));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !pm.isIgnoringBatteryOptimizations(packageName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public AppSettings getSettings() {
        String data = StringDecoder.decode(-398218727494374L);
        UserSession session = getUserData();
        if (session != null) {
            data = preferences.readValue(CacheKeys.settingsKey(session.getId()));
        }
        return AppUtils.parseAutoplayState(data);
    }

    @Override
    public void removeCachedField(String areaId, String filter) {
        UserSession session = getUserData();
        if (session != null) {
            String data = preferences.readLinked(areaId, filter, session.getId());
            try {
                JSONObject result = new JSONObject(data);
                JSONObject wallObject = result.getJSONObject(StringDecoder.decode(-398429180891878L));
                wallObject.remove(StringDecoder.decode(-398467835597542L));
                data = result.toString();
                preferences.storeValue(CacheKeys.storiesPageKey(areaId, filter, session.getId()), data);
            } catch (JSONException e) {
              /* ignore */
            }
        }
    }

    @Override
    public void openBanner(Banner banner) {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildBannerVisitUrl(session.getSessionId(), banner.getId(),
                    DeviceInfo.getDeviceId(context), DeviceInfo.getOsVersion(context));
            LogBannerVisitRequest.run(url);
        }
    }

    @Override
    public void onHeaderError(HappyException ex) {
        failureCall(ex);
        if (view != null) view.onRequestFailed();
    }

    @Override
    public void onCoworkersLoaded(ArrayList<Coworker> coworkers, String url, Bundle extras) {
        if (view != null) {
            if (!coworkers.isEmpty()) view.showCoworkers(coworkers);
            view.finishLoading();
        }
    }

    @Override
    public void sendVote(String questionId, Vote vote) {
        UserSession session = getUserData();
        if (session != null) {
            String publicKey = null;
            if (vote.isAnnonymous()) {
                publicKey = preferences.readUserValue(session.getId());
            }
            String url = UrlBuilder.buildVoteUrl(session.getSessionId(), questionId, vote.getValue(), publicKey,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getOsVersion(context));
            if (view != null) view.showMessage(StringUtils.localize(StringDecoder.decode(-398300331872998L)));
            LoadAward.request(url, this);
        }
    }

    @Override
    public void onAwardLoaded(ApiResponse response) {
        if (view != null) {
            view.clearStories();
            view.finishLoading();
        }
    }

    /**
     * Returns null when there is no session or the cached login config fails to parse. In that
     * case loadStories sends no request.
     */
    public LoginConfig getGroupInfo() {
        LoginConfig response = null;
        UserSession session = getUserData();
        if (session != null) {
            String key = CacheKeys.groupInfoKey(session.getId());
            String data = preferences.readValue(key);
            try {
                response = ResponseParser.parseLoginConfig(data);
            } catch (HappyException e) {
                /* ignore */
            }
        }
        return response;
    }

    /**
     * The decoded default is kept only when there is no session. With a session, the stored user
     * value replaces it unconditionally.
     */
    public String getUserKey() {
        String result = StringDecoder.decode(-397763460960998L);
        UserSession session = getUserData();
        if (session != null) {
            result = preferences.readUserValue(session.getId());
        }
        return result;
    }

    @Override
    public void downloadDocument(Document document) {
        DocumentDialog dialog = new DocumentDialog(view.getActivity(), document, this,
                100);
        dialog.show();
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void onStatisticsLoaded(ApiResponse response) {
        if (view != null) {
            view.clearStories();
            view.finishLoading();
        }
    }

    @Override
    public void requestStatistics(int id, int like, int comment) {
        UserSession session = getUserData();
        if (session != null) {
            String userUrl = UrlBuilder.buildStatisticsUrl(session.getSessionId(),
                    id, like, comment, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getOsVersion(context));
            if (view != null) view.showMessage(StringUtils.localize(StringDecoder.decode(-398265972134630L)));
            StatisticsLoader.load(userUrl, this);
        }
    }

    @Override
    public String getUserName() {
        String result = StringDecoder.decode(-398261677167334L);
        UserSession session = getUserData();
        if (session != null) {
            result = preferences.readValue(CacheKeys.userNameKey(session.getId()));
        }
        return result;
    }

    @Override
    public void onDetailLoaded(HomeResponse response, Bundle extras, String data) {
        if (view != null) {
            String lastData = extras.getString(StringDecoder.decode(-398493605401318L));
            if (!TextUtils.isEmpty(lastData) && data.equals(lastData)) {
            // do nothing.
            } else {
                ArrayList<Story> stories = response.getFilteredWall();
                if (stories != null) {
                    String storiesKey = CacheKeys.storiesCacheKey(extras.getString(StringDecoder.decode(-398519375205094L)),
                            extras.getString(StringDecoder.decode(-398545145008870L)), extras.getString(StringDecoder.decode(-398583799714534L)));
                    preferences.storeValue(storiesKey, data);
                    view.showStories(stories);
                }
            }
            view.hideDialog();
            view.finishLoading();
        }
    }

    @Override
    public void cacheValue(String data, String key) {
        preferences.storeValue(key, data);
    }

    @Override
    public void requestComments(String storyId, String comment, boolean interaction, boolean pause) {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildCommentsUrl(session.getSessionId(), storyId, comment, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getOsVersion(context));
            if (view != null) view.showMessage(StringUtils.localize(StringDecoder.decode(-398227317428966L)));
            SubmitAction.request(url, this);
        }
    }

    @Override
    public CompanyArea getFirstArea() {
        CompanyArea area = null;
        UserSession session = getUserData();
        if (session != null && session.getCompany().getAreas() != null && session.getCompany().getAreas().size()>0){
            area = session.getCompany().getAreas().get(0);
        }
        return area;
    }

    @Override
    public HomeResponse loadMoreStories(String areaId, String filter, int page, boolean showLoading,
            boolean noWasCached) {
        UserSession session = getUserData();
        HomeResponse response = null;
        // Set before the session check, so getPage and onHeaderLoaded see this page even when no
        // request goes out.
        this.page = page;
        if (session != null) {
            // send caching key to callback.
            String data = preferences.readLinked(areaId, filter, session.getId());
            try {
                response = ResponseParser.parseHomeResponse(data);
            } catch (HappyException e) {
                /* ignore */
            }
            if (response == null) {
                response = new HomeResponse();
                response.setWall(new ArrayList<>());
            }
            if (EncryptedPrefs.getBoolean(context, StringDecoder.decode(-397948144554726L))) {
                String userUrl;
                String password = getUserKey();
                // The filter "-2" selects the buildFeedUrlForAll URL. Any other filter is sent as
                // a category together with the area and the showLoading flag as 1 or 0.
                if (filter.equals(String.valueOf(-2))) {
                    userUrl = UrlBuilder.buildFeedUrlForAll(session.getSessionId(), password, session.getId(), page, DeviceInfo.getDeviceId(context), DeviceInfo.getOsVersion(context));
                } else {
                    userUrl = UrlBuilder.buildFeedUrlForCategory(session.getSessionId(), password, filter, page, areaId, showLoading?1:0, DeviceInfo.getDeviceId(context), DeviceInfo.getOsVersion(context));
                }
                // The loading message appears when there was no cached text, or when the caller
                // passes noWasCached.
                if (view != null && (TextUtils.isEmpty(data) || noWasCached))
                    view.showMessage(StringUtils.localize(StringDecoder.decode(-397986799260390L)));
                // The cached text, area, filter and user id travel in the extras, so the callback
                // can compare payloads and build the cache key.
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(-398021158998758L), data);
                extras.putString(StringDecoder.decode(-398046928802534L), areaId);
                extras.putString(StringDecoder.decode(-398072698606310L), filter);
                extras.putString(StringDecoder.decode(-398111353311974L), session.getId());
                LoadHeader.request(userUrl, extras, this);
            }
        }
        return response;
    }

    @Override
    public HomeResponse loadStories(String areaId, String filter, int page, boolean showLoading,
            boolean noWasCached) {
        UserSession session = getUserData();
        HomeResponse response = null;
        this.page = page;
        if (session != null) {
            LoginConfig groupInfo = getGroupInfo();
            String data = preferences.readKeyValue(areaId, filter, session.getId());
            try {
                response = ResponseParser.parseHomeResponse(data);
            } catch (HappyException e) {
                /* ignore */
            }
            if (response == null) {
                response = new HomeResponse();
                response.setWall(new ArrayList<>());
            }
            // Without cached group info no request is sent, and only the cached or empty response
            // is returned.
            if (groupInfo != null) {
                String clientId = String.valueOf(groupInfo.getClientId());
                String userUrl = UrlBuilder.buildStoriesListUrl(filter, clientId, areaId, page,
                        (showLoading ? 1 : 0), DeviceInfo.getDeviceId(context),
                        DeviceInfo.getOsVersion(context));
                if (view != null && noWasCached) {
                    view.showMessage(StringUtils.localize(StringDecoder.decode(-397767755928294L)));
                }
                Bundle extras = new Bundle();
                extras.putString(StringDecoder.decode(-397802115666662L), data);
                extras.putString(StringDecoder.decode(-397827885470438L), areaId);
                extras.putString(StringDecoder.decode(-397853655274214L), filter);
                extras.putString(StringDecoder.decode(-397892309979878L), session.getId());
                DetailLoader.loadDetail(userUrl, extras, this);
            }
        }
        return response;
    }

    @Override
    public void onHeaderLoaded(HomeResponse response, Bundle extras, String data) {
        if (view != null) {
            String lastData = extras.getString(StringDecoder.decode(-398618159452902L));
            if (TextUtils.isEmpty(lastData) || !data.equals(lastData)) {
                if (response != null) {
                    if (page == 20) {
                        String storiesKey = CacheKeys.storiesPageKey(extras.getString(StringDecoder.decode(-398643929256678L)),
                                extras.getString(StringDecoder.decode(-398669699060454L)), extras.getString(StringDecoder.decode(-398708353766118L)));
                        preferences.storeValue(storiesKey, data);
                    }
                    view.showStoryList(response);
                }
            }
            view.hideDialog();
            view.finishLoading();
        }
    }

    @Override
    public void onDocumentFilter(String message) {
        if (view != null) {
            view.errorService(new ServiceBadResponseException(message));
        }
    }

    @Override
    public void likeStory(Story story, boolean liked) {
        UserSession session = getUserData();
        if (session != null) {
            String url = UrlBuilder.buildLikeUrl(session.getSessionId(), session.getId(),
                    story.getId(), (liked ? 1 : 0), DeviceInfo.getDeviceId(context),
                    DeviceInfo.getOsVersion(context));
            RemoveItemRequest.run(url, this);
        }
    }

    @Override
    public void onRemoveFailed(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public HashMap<String, Category> getCategoriesMap() {
        UserSession session = getUserData();
        HashMap<String, Category> map = new HashMap<>();
        if (session != null) {
            map = session.getCompany().getMapCategories();

            CompanyAreaGroups response = loadCachedUserData();
            if (response != null) {
                HashMap<String, Category> categoryHashMap = response.getCategoriesById();
                if (categoryHashMap != null) {
                    map.putAll(categoryHashMap);
                }
            }
        }
        return map;

    }

    @Override
    public boolean hasPendingSync(String areaId) {
        return preferences.hasPendingSync(areaId) && preferences.isSyncEnabled();
    }

    @Override
    public void saveSelectedArea(String areaId) {
        preferences.saveSelectedArea(areaId);
    }

    @Override
    public void clearCache() {
        preferences.storeValue(CacheKeys.clearFlagKey(), StringDecoder.decode(-397926669718246L));
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void onDocumentDetails(Document document) {
        // not implemented.
    }

    @Override
    public void onDocumentShare(Document document) {
        // not implemented.
    }

    @Override
    public void onAttachmentLoaded(ApiResponse response, Bundle extras) {
        if (view != null) {
            view.setLikeCount(extras.getInt(StringDecoder.decode(-398742713504486L)));
            view.finishLoading();
        }
    }

    @Override
    public boolean isDocumentSupported(String name) {
        DocumentCache cache = new DocumentCache(context);
        return cache.isSupported(name);
    }

    @Override
    public void onCoworkerSelected(CompanyArea area, boolean showButton, Coworker coworker) {
        // Not implemented.
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean canStay, boolean canLogout, boolean cleanBackstack) {
        if (view != null) view.updateArea(area, cleanBackstack);
    }

    @Override
    public void onAwardError(HappyException ex) {
        failureCall(ex);
    }

    public void onError2(HappyException ex) {
        // Not implemented.
    }

    @Override
    public void onActionSuccess() {
        if (view != null) {
            view.clearStories();
            view.finishLoading();
        }
    }

    @Override
    public void onRemoved() {
        if (view != null) {
            view.showEmptyState();
        }
    }

    @Override
    public boolean shouldShowTutorial() {
        return DeviceInfo.isTablet(context) && EncryptedPrefs.getBoolean(context, StringDecoder.decode(-398145713050342L));
    }

}
