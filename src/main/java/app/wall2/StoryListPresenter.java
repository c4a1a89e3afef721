/*
 * Connects a story list screen to remote requests and a local cache store. Action methods such as
 * loadStoriesPage, voteStory or commentStory build a URL from the current UserSession and may show
 * a loading message. They then send a request with this presenter as the callback. The matching
 * callback caches raw responses where needed and pushes results or errors to the attached view.
 * attachView must be called first: most callbacks skip their work while the view is null, and
 * several actions are not sent at all without it.
 */
package app.wall2;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;
import app.response.HomeResponse;
import app.response.UserProfile;
import app.response.UserSession;

import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;

import app.remote.calls.CompanyAreaRequest;
import app.remote.calls.DeleteEntryCall;
import app.remote.calls.UserProfileLoader;
import app.remote.calls.LoadAward;
import app.remote.calls.LoadHeader;
import app.remote.calls.RemoveItemRequest;
import app.remote.calls.SubmitAction;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.prefs.ApiResponse;

import app.util.DeviceInfo;
import app.util.DocumentDialog;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import wall.documentary.DocumentMenuListener;

import settings.AppSettings;
import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class StoryListPresenter implements StoryPresenterApi, DeleteEntryCall.DeleteEntryListener,
        UserProfileLoader.ItemCallback, LoadHeader.HeaderCallback, AreaSelectionListener,
        CompanyAreaRequest.CompanyAreaCallback, SubmitAction.ActionCallback, LoadAward.AwardCallback,
        DocumentMenuListener, RemoveItemRequest.RemoveItemCallback {

    private static final String TAG = StringDecoder.decode(-264610884850406L);

    private final Context context;
    private final SecureCacheDatabase storage;
    /**
     * Screen that receives results; it stays null until attachView is called, and the guarded
     * callbacks check it before every use.
     */
    private StoryListView view;

    public StoryListPresenter(Context context) {
        this.context = context;
        // The store comes from SecureCacheDatabase.getInstance rather than being constructed here.
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        // Looked up on every call; each caller null-checks the result and does nothing when there
        // is no session.
        return UserSession.get(context);
    }

    @Override
    public void saveCacheKey(String key) {
        storage.put(CacheKeys.cacheKey(), key);
    }

    @Override
    public ArrayList<UserSession> getStoredUsers() {
        // The stored-users entry is read as a raw string, and storage.parseUsers turns it into
        // session objects.
        return storage.parseUsers(storage.get(CacheKeys.users()));
    }

    /**
     * Returns null when there is no session or when the cached area groups cannot be parsed. Parse
     * errors are only logged, so getMergedCategories then simply skips its merge step.
     */
    public CompanyAreaGroups loadCategoriesFromCache() {
        UserSession u = getUserData();
        if (u != null) {
            String cachedGroups = storage.get(CacheKeys.areaGroups(u.getId()));
            try {
                return ResponseParser.parseAreaGroups(cachedGroups);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-264426201256678L), StringDecoder.decode(-264503510668006L), e);
            }
        }
        return null;
    }


    @Override
    public void onAreaSelected(CompanyArea area, boolean addingSelect, boolean isNewAreaReference, boolean trackSelection) {
        if (view != null) {
            view.showArea(area, isNewAreaReference, addingSelect, trackSelection);
        }
    }

    @Override
    public void onAwardError(HappyException e) {
        failureCall(e);
    }

    @Override
    public void onAwardLoaded(ApiResponse awardResponse) {
        if (view != null) {
            view.setAdded(false);
            view.finishLoading();
        }
    }

    @Override
    public void onCoworkerSelected(CompanyArea selectedArea, boolean trackSelection, Coworker coworker) {

    }

    @Override
    public void onHeaderError(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void onCompanyAreaLoaded(CompanyArea companyArea) {
        if (view != null) {
            if (companyArea != null) {
                view.showCompanyArea(companyArea);
            }
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException error) {
        if (view != null) {
            view.finishLoading();
            view.errorService(error);
        }
    }

    @Override
    public void onActionSuccess() {
        if (view != null) {
            view.onActionDone();
            view.finishLoading();
        }
    }

    @Override
    public void attachView(StoryListView view) {
        this.view = view;
    }

    @Override
    public void saveValue(String key, String value) {
        // The arguments are passed to put in the same order as the other put calls in this
        // class: key in the key position, value in the value position.
        storage.put(key, value);
    }

    @Override
    public String getCachedString(String key) {
        return storage.get(CacheKeys.text(key));
    }

    @Override
    public void onItem(UserProfile user, String itemJson) {
        if (view != null) {
            if (user != null) {
                storage.put(CacheKeys.profile(user.getId()), itemJson);
                view.showUserProfile(user);
            } else {
                view.finishLoading();
                view.onItemNotFound();
            }
        }
    }

    /**
     * Starts from a built-in default string and replaces it with the per-user stored autoplay
     * value when a session exists. That stored value may be null if it was never saved.
     * AppUtils.parseAutoplayState then turns whichever string remains into settings.
     */
    @Override
    public AppSettings getCoworkerAvatar() {

        String autoPlay = StringDecoder.decode(-264550755308262L);

        UserSession u = getUserData();
        if (u != null) {

            autoPlay = storage.get(CacheKeys.autoplay(u.getId()));

        }
        return AppUtils.parseAutoplayState(autoPlay);

    }

    @Override
    public ArrayList<Story> getCachedStories(String key) {
        // Reads the stories that onHeaderLoaded cached under CacheKeys.stories for the same
        // category id.
        return storage.getStories(CacheKeys.stories(key));
    }

    @Override
    public HashMap<String, CompanyArea> getAreasMap() {

        HashMap<String, CompanyArea> groups = new HashMap<>();

        UserSession u = getUserData();
        if (u != null) {
            for (CompanyArea c : u.getCompany().getAreas()) {
                groups.put(c.getId(), c);
            }

            String cachedGroups = storage.get(CacheKeys.areaGroups(u.getId()));
            if (cachedGroups != null) {
                CompanyAreaGroups loadedGroups = null;

                try {
                    loadedGroups = ResponseParser.parseAreaGroups(cachedGroups);
                } catch (HappyException e) {

                }

                if (loadedGroups != null) {
                    for (CompanyArea c : loadedGroups.getAreas()) {
                        groups.put(c.getId(), c);
                    }
                }

            }
        }

        return groups;
    }

    @Override
    public HashMap<Integer, Category> getCategoriesMap() {
        HashMap<Integer, Category> map = new HashMap<>();

        UserSession u = getUserData();

        if (u != null) {
            map = u.getCompany().getMapCategoriesTypes();
        }

        return map;
    }

    @Override
    public HashMap<String, Category> getMergedCategories() {
        HashMap<String, Category> map = new HashMap<>();

        UserSession u = getUserData();

        if (u != null) {

            map = u.getCompany().getMapCategories();

            CompanyAreaGroups groups = loadCategoriesFromCache();

            if (groups != null) {

                HashMap<String, Category> mergeMap = groups.getCategories();

                if (mergeMap != null) {

                    map.putAll(mergeMap);

                }

            }

        }

        return map;
    }

    @Override
    public void loadStoriesPage(int page, boolean showLoading, String categoryId) {
        final UserSession u = getUserData();

        if (u != null) {

            if (view != null && showLoading) {

                view.showLoading(StringUtils.localize(StringDecoder.decode(-264207157924582L)));

            }

            String url = UrlBuilder.storiesUrl(u.getBaseUrl(), storage.getPin(u.getId()), categoryId, page, DeviceInfo.getDeviceId(context), DeviceInfo.getLocale(context));

            Bundle data = new Bundle();
            // The category id travels in the request Bundle so that onHeaderLoaded can cache the
            // response under the matching category slot.
            data.putString(StringDecoder.decode(-264241517662950L), categoryId);

            LoadHeader.request(url, data, this);

        }

    }


    @Override
    public void onHeaderLoaded(HomeResponse response, Bundle arguments, final String rawResponse) {

        if (view != null) {

            if (response != null) {

                ArrayList<Story> stories = response.getStories();

                if (stories != null) {

                    // Falls back to a built-in default id when the Bundle lacks the category
                    // entry, so the cache write always has a key.
                    String categoryId = arguments.getString(StringDecoder.decode(-264559345242854L), StringDecoder.decode(-264606589883110L));

                    storage.put(CacheKeys.stories(categoryId), rawResponse);

                    view.showStories(stories);

                }
            }

            view.finishLoading();

        }

    }

    @Override
    public void onEntryDeleted(String query) {

        UserSession u = getUserData();
        if (u != null) {

            storage.put(CacheKeys.companyAreas(u.getCompany().getId(), u.getId()), query);

        }


    }

    @Override
    public void likeStory(Story story, boolean isLiking) {
        UserSession u = getUserData();
        if (u != null) {

            String url = UrlBuilder.likeUrl(u.getBaseUrl(), u.getId(), story.getId(), isLiking ? 1 : 0, DeviceInfo.getDeviceId(context), DeviceInfo.getLocale(context));

            RemoveItemRequest.run(url, this);

        }

    }

    @Override
    public void voteStory(String storyId, Vote vote) {
        UserSession u = getUserData();
        if (u != null && view != null) {

            // The stored pin is sent only for anonymous votes; other votes pass null in its place.
            String pin = vote.isAnnonymous() ? storage.getPin(u.getId()) : null;

            String url = UrlBuilder.voteUrl(
                    u.getBaseUrl(),
                    storyId,
                    vote.getValue(),
                    pin,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getLocale(context)
            );

            if (view != null) {

                view.showLoading(StringUtils.localize(StringDecoder.decode(-264391841518310L)));

            }

            LoadAward.request(url, this);

        }

    }

    @Override
    public void hideStory(String storyId) {
        UserSession u = getUserData();
        if (u != null && view != null) {
            ArrayList<String> mAreas = new ArrayList<>();
            mAreas.add(storyId);
            String url = UrlBuilder.hideUrl(u.getBaseUrl(), false, 1, StringDecoder.decode(-264288762303206L), null, StringDecoder.decode(-264293057270502L), mAreas, DeviceInfo.getDeviceId(context), DeviceInfo.getLocale(context));

            if (view != null) {

                view.showLoading(StringUtils.localize(StringDecoder.decode(-264297352237798L)));

            }

            CompanyAreaRequest.fetchCompanyArea(url, this);

        }
    }

    @Override
    public void deleteStory(String query, boolean showLoading) {

        UserSession u = getUserData();
        if (u != null) {

            String url = UrlBuilder.deleteUrl(query, u.getBaseUrl(), DeviceInfo.getDeviceId(context), DeviceInfo.getLocale(context));

            if (view != null && showLoading) {

                view.showLoading(StringUtils.localize(StringDecoder.decode(-264172798186214L)));

            }

            UserProfileLoader.load(url, this);

        }

    }

    @Override
    public void commentStory(String storyId, String text) {
        UserSession u = getUserData();
        if (u != null && view != null) {

            String url = UrlBuilder.commentUrl(u.getBaseUrl(), storyId, text, DeviceInfo.getDeviceId(context), DeviceInfo.getLocale(context));

            if (view != null) {

                view.showLoading(StringUtils.localize(StringDecoder.decode(-264357481779942L)));

            }

            SubmitAction.request(url, this);
        }

    }

    @Override
    public void loadAreas() {

        UserSession u = getUserData();
        if (u != null) {

            String url = UrlBuilder.areasUrl(u.getBaseUrl(), DeviceInfo.getDeviceId(context), DeviceInfo.getLocale(context));


            DeleteEntryCall.send(url, this);

        }
    }

    @Override
    public CompanyArea getGroup(int areaId) {
        UserSession u = getUserData();
        return u != null && view != null ? new AreaSelector(view.getActivity(), u, this).getAreaSilently(String.valueOf(areaId), false, true, true, 1550) : null;
    }

    @Override
    public void openGroup(String areaId) {
        UserSession u = getUserData();
        if (u != null && view != null) {

            AreaSelector groupSelector = new AreaSelector(view.getActivity(), u, this);
            groupSelector.loadAreaInBackground(areaId, true, false, false, 1555);

        }
    }

    @Override
    public void openDocument(Document document) {
        DocumentDialog dialog = new DocumentDialog(view.getActivity(), document, this, 100);
        dialog.show();
    }

    @Override
    public void onDocumentShare(Document document) {
        // no implement
    }

    @Override
    public void onDocumentDetails(Document document) {
        // no implement
    }

    @Override
    public void onDocumentFilter(String categoryId) {
        view.errorService(new HappyException(categoryId));
    }

    @Override
    public void onRemoved() {
        // no implement
    }

    @Override
    public void onRemoveFailed(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public UserProfile loadCachedDocument(String query) {

        UserProfile profile = null;
        String rawProfile = storage.read(query);

        try {
            profile = ResponseParser.parseUserProfile(rawProfile);
        } catch (HappyException ignored) {
        }

        return profile;
    }


}
