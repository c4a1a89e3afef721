/*
 * Backs the story feed with remote calls and per-user cached values. Each request builds a URL
 * from the session's base URL, the device ID and the app version, then passes itself as the
 * callback. Results come back through the callback methods and are forwarded to the StoryListView
 * set by attachView. Cached values live in SecureCacheDatabase under keys derived from the user
 * ID. The session is rebuilt from the context on every getUserData call, and without a session
 * most calls do nothing or return an empty default.
 */
package story.feed;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;
import app.response.UserSession;

import java.util.ArrayList;
import java.util.HashMap;

import wall.documentary.DocumentMenuListener;

import app.prefs.ApiResponse;
import app.remote.calls.LoadAttachment;
import app.remote.calls.LoadAward;
import app.remote.calls.RemoveItemRequest;
import app.service2.StoriesService;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.DocumentDialog;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import settings.AppSettings;
import strings.StringDecoder;

/**
 * Data source for the story feed: remote calls and cached values
 */
class WallDataSource implements StoryRepository, StoriesService.StoriesCallback,
		LoadAward.AwardCallback, DocumentMenuListener, LoadAttachment.AttachmentCallback,
		RemoveItemRequest.RemoveItemCallback {
	// LOGGING SETTING
	private static final String TAG = StringDecoder.decode(-354629104407270L);

	// INTERNAL CONTEXT
	private final Context context;

	// SHARED PREFERENCES OBJECT
	private final SecureCacheDatabase prefs;

	// PRESENTER OBJECT
	private StoryListView view;

	/**
	 * @param context - APPLICATION CONTEXT
	 */
	public WallDataSource(Context context) {
		super();
		this.context = context;
		// The cache database is fetched once through its getInstance factory and kept for the
		// object's lifetime.
		this.prefs = SecureCacheDatabase.getInstance(context);
	}

	/**
	 * Sends a vote with the given value in the user's name.
	 */
	@Override
	public void sendVote(String id, String value) {
		// Delegates to saveVote with a new Vote built from the value.
		saveVote(id, new Vote(false, value));
	}

	@Override
	public void saveVote(String id, Vote vote) {
		// USER DATA
		UserSession user = getUserData();

		if (user != null) {
			// When no view is attached, the method returns before any URL is built, so no vote is
			// sent.
			if (this.view == null) return;

			// Anonymous votes carry the user's stored value from readUserValue; other votes pass a
			// null key to the URL builder.
			String key = vote.isAnnonymous() ? prefs.readUserValue(user.getId()) : null;

			String url = UrlBuilder.buildVoteUrl(user.getBaseUrl(), id,
					vote.getValue(), key, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

			if (this.view != null) {
				this.view.startLoading(StringUtils.translate(
						StringDecoder.decode(-353838830424806L)), false);
			}

			// The outcome returns through onAwardLoaded or onAwardError below, because this object
			// is the AwardCallback.
			LoadAward.request(url, this);
		}
	}

	@Override
	public void onAwardLoaded(ApiResponse content) {
		if (this.view != null) {
			// After an award, the view is asked to reload before its progress indicator is
			// dismissed.
			this.view.loadMore();
			this.view.finishLoading();
		}
	}

	@Override
	public void saveShareKey(String shareValue) {
		UserSession user = getUserData();

		if (user != null) {
			// The share value is stored per user; nothing is stored when there is no session.
			prefs.storeValue(CacheKeys.shareKey(user.getId()), shareValue);
		}
	}

	@Override
	public void onAttachmentLoaded(ApiResponse response, Bundle data) {
		if (this.view != null) {
			// Reads back the adapter position that sendReaction placed in the request Bundle, and
			// removes that row from the list.
			this.view.removeItem(data.getInt(StringDecoder.decode(-354573269832422L)));
			this.view.finishLoading();
		}
	}

	@Override
	public HashMap<Integer, Category> getCategoriesById() {
		HashMap<Integer, Category> categoryHashMap = new HashMap<>();

		UserSession user = getUserData();

		if (user != null) {
			// Without a session, the empty map from above is returned; otherwise the company's own
			// map is returned.
			categoryHashMap = user.getCompany().getMapCategoriesTypes();
		}

		return categoryHashMap;
	}

	@Override
	public void saveDocument(Document document) {
		// Starts a DocumentDialog on the view's activity, with this object as its
		// DocumentMenuListener.
		DocumentDialog downloader = new DocumentDialog(view.getActivity(), document,
				this, 100);
		downloader.start();
	}

	@Override
	public AppSettings getSettings() {
		final String ERROR = StringDecoder.decode(-353873190163174L);

		// Without a session, a decoded fallback string is what gets parsed into the autoplay
		// setting.
		String autoplay = ERROR;
		UserSession user = getUserData();

		if (user != null) {
			autoplay = prefs.readValue(CacheKeys.autoplayKey(user.getId()));
		}

		return AppUtils.parseAutoplayState(autoplay);
	}

	@Override
	public void failureCall(HappyException error) {
		// Shared error path: reports the error and stops the loading indicator, but only while a
		// view is attached.
		if (this.view != null) {
			this.view.errorService(error);
			this.view.finishLoading();
		}
	}

	/**
	 * LOADS AN ATTACHMENT FOR A GIVEN POSITION
	 *
	 * @param id       - ATTACHMENT ID
	 * @param position - INTERNAL POSITION ON ADAPTER
	 */
	@Override
	public void sendReaction(String wowKey, int id, int position) {
		// USER DATA
		UserSession user = getUserData();

		if (user != null) {

			// The position is not part of the URL; it travels in the Bundle so that
			// onAttachmentLoaded knows which row to remove.
			String url = UrlBuilder.buildAttachmentUrl(user.getBaseUrl(), wowKey, id,
					DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

			if (this.view != null) {
				this.view.startLoading(StringUtils.translate(
						StringDecoder.decode(-353881780097766L)), false);
			}

			// EXTRA PARAMS
			Bundle data = new Bundle();
			data.putInt(StringDecoder.decode(-353920434803430L), position);

			LoadAttachment.request(url,
					data, this);
		}
	}

	@Override
	public void updateStoryFlag(Story story, boolean flag) {
		UserSession user = getUserData();

		if (user != null) {
			// The flag is sent as 1 for true and 0 for false; the result comes back through the
			// RemoveItemCallback methods.
			String url = UrlBuilder.buildStoryFlagUrl(user.getBaseUrl(), user.getId(), story
					.getId(), flag ? 1 : 0, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
			RemoveItemRequest.run(url, this);
		}
	}

	@Override
	public ArrayList<Story> getStories(int current) {
		UserSession user = getUserData();

		if (user != null) {
			// Reads the cached response text for this page. If parsing fails it is logged, and
			// null is returned, the same as when there is no session.
			String stories = prefs.readValue(
					CacheKeys.storiesKey(String.valueOf(current), user.getId()));

			try {
				return ResponseParser.parseStories(stories);
			} catch (HappyException exception) {
				Logger.error(StringDecoder.decode(-353976269378278L),
						StringDecoder.decode(-354087938527974L), exception);
			}
		}

		return null;
	}

	@Override
	public HashMap<String, CompanyArea> getCompanyAreas() {
		HashMap<String, CompanyArea> cache = new HashMap<>();

		UserSession user = getUserData();

		if (user != null) {
			// OBTAINS AREAS TO SHOW
			for (CompanyArea area : user.getCompany().getAreas()) {
				// Company areas are added first, so a cached group with the same ID replaces the
				// company entry for that ID.
				cache.put(area.getId(), area);
			}

			String data = prefs.readValue(CacheKeys.areaGroupsKey(user.getId()));

			if (data != null) {
				CompanyAreaGroups groups = null;

				try {
					// Parse errors leave groups null, and the company areas alone are returned.
					groups = ResponseParser.parseAreaGroups(data);
				} catch (HappyException exception) {
					// IGNORED, CACHED GROUPS ARE OPTIONAL
				}

				if (groups != null) {
					for (CompanyArea area : groups.getGroups()) {
						cache.put(area.getId(), area);
					}
				}
			}
		}

		return cache;
	}

	@Override
	public void requestPage(int current, int limit, boolean shouldLoad) {
		// The security code is read before the session check and sent in the URL together with the
		// page number and limit.
		String key = getSecurityCode();

		UserSession user = getUserData();

		if (user != null) {
			String url = UrlBuilder.buildStoriesUrl(user.getBaseUrl(), current,
					limit, key, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

			// CHECKS CACHED DATA
			String cacheKey = this.prefs.readValue(CacheKeys.storiesKey(String.valueOf(current), user.getId()));

			// The loading indicator appears only when shouldLoad is set; otherwise the fetch runs
			// without it.
			if (this.view != null && shouldLoad) {
				this.view.startLoading(StringUtils.translate(
						StringDecoder.decode(-354298391925478L)), false);
			}

			Bundle params = new Bundle();
			params.putString(StringDecoder.decode(-354332751663846L), cacheKey);
			params.putInt(StringDecoder.decode(-354358521467622L), limit);
			params.putInt(StringDecoder.decode(-354401471140582L), current);

			// The result arrives in onStoriesLoaded together with the Bundle built here.
			StoriesService.fetchStories(url, params, this);
		}
	}

	@Override
	public HashMap<String, Category> getCategoriesByName() {
		HashMap<String, Category> categoryHashMap = new HashMap<>();

		UserSession user = getUserData();

		if (user != null) {
			// Company categories come first; categories from the cached groups are merged in
			// afterwards and win where names clash.
			categoryHashMap = user.getCompany().getMapCategories();

			// loadCachedData never returns null, but the map it provides may be null, which is
			// checked below.
			CompanyAreaGroups cachedGroups = loadCachedData();

			if (cachedGroups != null) {
				HashMap<String, Category> areaHashMap = cachedGroups.getCategoriesById();

				if (areaHashMap != null) {
					categoryHashMap.putAll(areaHashMap);
				}
			}
		}

		return categoryHashMap;
	}

	@Override
	public String getSecurityCode() {
		// GETS CURRENT USER DATA
		UserSession user = getUserData();

		// A decoded default is returned when there is no session; otherwise the stored per-user
		// value is returned.
		String key = StringDecoder.decode(-354294096958182L);

		if (user != null) {
			// DB DATA
			key = prefs.readUserValue(user.getId());
		}

		return key;
	}

	/**
	 * Obtains cached data for groups.
	 *
	 * @return CompanyAreaGroups -> Cached groups
	 */
	public CompanyAreaGroups loadCachedData() {
		// An empty groups object is the default, so callers get a non-null result even without a
		// session, cache entry or successful parse.
		CompanyAreaGroups cache = new CompanyAreaGroups();

		UserSession user = getUserData();

		if (user != null) {
			// SESSION OK
			String data = prefs.readValue(CacheKeys.areaGroupsKey(user.getId()));

			if (data != null) {
				try {
					cache = ResponseParser.parseAreaGroups(data);
				} catch (HappyException exception) {
					Logger.error(StringDecoder.decode(-354135183168230L),
							StringDecoder.decode(-354246852317926L), exception);
				}
			}
		}

		return cache;
	}

	// CALLBACK FOR FETCH STORIES RESULT
	@Override
	public void onStoriesLoaded(ArrayList<Story> stories, Bundle extra, String content) {
		// When no view is attached, the response is dropped entirely, without caching or
		// finishing.
		if (this.view == null) return;

		String fallbackKey = extra.getString(StringDecoder.decode(-354453010748134L));

		// If the new text matches the cached text, the view is not updated and only the loading
		// indicator is dismissed. Otherwise the content is cached for its page only when the
		// integer read from the extras is 50, and the stories are always shown.
		if (!content.equals(fallbackKey)) {
			// IT'S A DIFFERENT THAN THE CACHED ONE
			if (extra.getInt(StringDecoder.decode(-354478780551910L)) == 50) {
				UserSession user = getUserData();

				if (user != null) {
					this.prefs.storeValue(CacheKeys.storiesKey(String.valueOf(extra.getInt(StringDecoder.decode(-354521730224870L))),
							user.getId()), content);
				}
			}

			this.view.onStoriesLoaded(stories);
		}

		this.view.finishLoading();
	}

	@Override
	public void onDocumentDetails(Document document) {

	}

	@Override
	public void onDocumentShare(Document document) {

	}

	public void cacheValue(String value, String key) {
		// The parameters arrive as value then key, while storeValue takes key then value.
		prefs.storeValue(key, value);
	}

	@Override
	public UserSession getUserData() {
		return UserSession.fromContext(this.context);
	}

	@Override
	public String getChatToken() {
		return prefs.readValue(CacheKeys.userCacheKey(getUserData().getId()));
	}

	@Override
	public void onAwardError(HappyException error) {
		failureCall(error);
	}

	@Override
	public void attachView(StoryListView listener) {
		this.view = listener;
	}

	@Override
	public String getLinkPreviewJson(String id) {
		return prefs.readValue(CacheKeys.storedValueKey(id));
	}

	@Override
	public void onRemoveFailed(HappyException error) {
		// updateStoryFlag starts no loading indicator, so this path reports the error without
		// calling finishLoading.
		this.view.errorService(error);
	}

	@Override
	public void onRemoved() {

	}

	@Override
	public void onDocumentFilter(String optionName) {
		// The chosen option name is wrapped in a HappyException and shown through the view's error
		// path.
		this.view.errorService(new HappyException(optionName));
	}
}
