/*
 * Acts as the feed's presenter. Each request method reads the current UserSession and builds a URL
 * from the session id, its arguments, the device id and the app version. It then hands that URL to
 * a loader class with this object as the callback, and the matching callback later forwards the
 * result to the attached FeedView, usually by calling finishLoading and then one show method.
 * Local state lives in SecureCacheDatabase and EncryptedPrefs under keys that mostly include the
 * user id, so cached pages, drafts and settings stay separate per account. Without a session,
 * request methods send nothing and most load methods return null.
 */
package app.feed2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.ApiResponse;
import app.prefs.EncryptedPrefs;
import app.remote.calls.CommentLoader;
import app.remote.calls.ItemWithBundleLoader;
import app.remote.calls.LikeCall;
import app.remote.calls.LoadAttachment;
import app.remote.calls.LoadAward;
import app.remote.calls.LoadDetail;
import app.remote.calls.LoadFormData;
import app.remote.calls.LoadStoryInfo;
import app.remote.calls.MarkReadCall;
import app.remote.calls.MarkReadRequest;
import app.remote.calls.RemoveItemRequest;
import app.remote.calls.SendReportCall;
import app.remote.calls.SubmitAction;
import app.remote.calls.SubmitRequest;
import app.response.CommentsPage;
import app.response.CompanyAreaGroups;
import app.response.LinkPreview;
import app.response.LoginConfig;
import app.response.PostComments;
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

import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Vote;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import settings.AppSettings;

import interactions.ReactionsLoader;
import interactions.RatingLoader;
import requests.StoryRequest;

import com.google.gson.Gson;

import strings.StringDecoder;

import java.util.ArrayList;

import wall.documentary.DocumentMenuListener;

/**
 * Feed presenter backed by {@link SecureCacheDatabase}.
 */
public class FeedPresenter implements FeedActions,
        LoadFormData.FormDataCallback, MarkReadRequest.MarkReadCallback,
        AreaSelectionListener, SubmitAction.ActionCallback, LoadDetail.DetailCallback,
        LoadAward.AwardCallback, LoadStoryInfo.StoryInfoCallback, LikeCall.LikeListener,
        DocumentMenuListener, MarkReadCall.MarkReadListener,
        SubmitRequest.SubmitCallback, ReactionsLoader.ReactionCallback,
        SendReportCall.SendReportListener, RatingLoader.RatingCallback,
        CommentLoader.CommentCallback, StoryRequest.StoryRequestListener,
        LoadAttachment.AttachmentCallback, ItemWithBundleLoader.ItemWithBundleCallback,
        RemoveItemRequest.RemoveItemCallback {

    /**
     * Application context used for the session lookup, device info, preferences and the document
     * cache; the activity needed for dialogs and area selectors comes from the view instead.
     */
    private final Context context;
    /**
     * Set by attachView and read by the callbacks; it is null until then, and most callbacks skip
     * their view updates while it is null.
     */
    private FeedView view;
    /**
     * Shared cache instance from SecureCacheDatabase.getInstance, holding cached pages, drafts,
     * settings and flags.
     */
    private final SecureCacheDatabase storage;

    public FeedPresenter(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        // No session is kept in a field; every method calls this again, so a changed session is
        // picked up on the next call.
        return UserSession.getInstance(context);
    }

    /**
     * Offset 0 gets a key made from feedType and userId; later pages get a key made from offset,
     * limit and the feedType and userId key, so each feed type keeps its own pages.
     */
    private String buildCacheKey(String feedType, int offset, int limit, String userId) {
        // For example, offset 20 with limit 10 gives pagedTypeKey("20", "10", typeKey(feedType,
        // userId)), while offset 0 ignores limit, so the first page keeps one key whatever its
        // page size.
        return offset == 0 ? CacheKeys.typeKey(feedType, userId) :
                CacheKeys.pagedTypeKey(String.valueOf(offset), String.valueOf(limit),
                        CacheKeys.typeKey(feedType, userId));
    }

    /**
     * Parses the profile stored under the current user's id. The result is null when there is no
     * session or when ResponseParser throws, which makes getCachedPage fall back to a default
     * category.
     */
    private LoginConfig loadCachedProfile() {
        String result;
        LoginConfig config;
        UserSession userData = getUserData();
        if (userData != null) {
            result = storage.readValue(CacheKeys.profileKey(userData.getId()));
            try {
                config = ResponseParser.parseLoginConfig(result);
            } catch (HappyException e) {
                config = null;
            }
        } else {
            config = null;
        }
        return config;
    }

    @Override
    public void onServiceFailure(HappyException exception) {
        // Shares failureCall with onError so both failure paths end loading and report the error
        // the same way.
        failureCall(exception);
    }

    @Override
    public void onDocumentFilter(String message) {
        // Wraps the message in a ServiceBadResponseException so the view handles it through the
        // same errorService path as service failures.
        if (view != null) {
            view.finishLoading();
            view.errorService(new ServiceBadResponseException(message));
        }
    }

    @Override
    public void onSecondaryLoaded(ApiResponse callback) {
        // The response is not inspected; loading ends and the view is told to offer a retry.
        if (view != null) {
            view.finishLoading();
            view.showRetry();
        }
    }

    @Override
    public void onFormLoaded(PostComments posts, Bundle bundle, String rawResponse) {
        // Result of the request started by getCachedPage. The page is shown even when it is null
        // or unsuccessful, but it is cached only when its data is present and its status is 1, so
        // an error response never replaces a good cached copy.
        if (view != null) {
            view.finishLoading();
            view.showPage(posts);
            if (posts != null && posts.getData() != null && posts.getStatus() == 1) {
                // Builds the key from the callback bundle, read as feed type, offset, limit and
                // user id, which getCachedPage puts into its request extras in that order. The raw
                // response text is stored, not the parsed object, so getCachedPage can parse it
                // again.
                String key = buildCacheKey(bundle.getString(StringDecoder.decode(-436048799437542L)),
                        bundle.getInt(StringDecoder.decode(-436083159175910L)),
                        bundle.getInt(StringDecoder.decode(-436121813881574L)),
                        bundle.getString(StringDecoder.decode(-436181943423718L)));
                storage.storeValue(key, rawResponse);
            }
        }
    }

    @Override
    public void onFormError(HappyException exception) {
        // Ends loading and reports through showError, unlike failureCall, which uses errorService.
        if (view != null) {
            view.finishLoading();
            view.showError(exception);
        }
    }

    @Override
    public boolean isAutoRefreshEnabled() {
        String stored = storage.readValue(CacheKeys.syncKey());
        // A missing value means enabled, so auto refresh is on by default. Otherwise
        // Boolean.parseBoolean decides: "true" in any case gives true, and any other text, such as
        // "yes", gives false.
        return stored == null || Boolean.parseBoolean(stored);
    }

    @Override
    public String getSessionId() {
        UserSession data = getUserData();
        // Without a session a fixed default string is returned instead of null.
        return data != null ? data.getSessionId() : StringDecoder.decode(-435138266370790L);
    }

    @Override
    public void attachView(FeedView view) {
        // Replaces any earlier view; passing null makes most callbacks skip their view updates.
        this.view = view;
    }

    @Override
    public PostComments getCachedPage(String feedType, int offset, int limit, boolean refresh,
                                      String filter, String search) {
        String cached;
        PostComments posts = null;
        UserSession userData = getUserData();
        if (userData != null) {
            // This is the same key that onFormLoaded writes the fresh response under, so the copy
            // read here is whatever the last successful refresh stored.
            String cacheKey = buildCacheKey(feedType, offset, limit, userData.getId());
            cached = storage.readValue(cacheKey);

            // A missing or unparsable entry leaves posts null; the network request below is sent
            // either way.
            try {
                posts = ResponseParser.parsePostComments(cached);
            } catch (HappyException ignored) {
            }

            // The message is shown only when something was cached, while the fresh copy is
            // fetched.
            if (view != null && !TextUtils.isEmpty(cached)) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435142561338086L)));
            }
            String apiUrl;
            // Sessions whose getGuest returns 1 use the guest URL. It takes a category from the
            // cached profile's client id, or a default when no profile parses, and it carries no
            // limit, refresh flag, filter or search. Other sessions send all of these along with
            // their session id.
            if (userData.getGuest() == 1) {
                LoginConfig profile = loadCachedProfile();
                String category = profile != null ? String.valueOf(profile.getClientId()) :
                        StringDecoder.decode(-435176921076454L);
                apiUrl = UrlBuilder.buildGuestPostUrl(category,
                        feedType, getUserKey(), offset,
                        DeviceInfo.getDeviceId(context),
                        DeviceInfo.getAppVersion(context));
            } else {
                apiUrl = UrlBuilder.buildPostUrl(
                        userData.getSessionId(), feedType, getUserKey(),
                        offset, limit, refresh, filter, search,
                        DeviceInfo.getDeviceId(context),
                        DeviceInfo.getAppVersion(context));
            }
            // These extras carry what onFormLoaded needs to rebuild this cache key when the
            // response arrives.
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-435185511011046L), feedType);
            extras.putInt(StringDecoder.decode(-435219870749414L), offset);
            extras.putInt(StringDecoder.decode(-435258525455078L), limit);
            extras.putString(StringDecoder.decode(-435318654997222L), userData.getId());
            LoadFormData.request(apiUrl, extras, this);
        }
        // Returns the cached copy at once; the fresh page reaches the view later through
        // onFormLoaded or onFormError. Without a session nothing is requested and null is
        // returned.
        return posts;
    }

    @Override
    public void onDetailError() {
        if (view != null) {
            // Failure callback for the LoadDetail request sent by requestSendReaction.
            view.showEmptyState();
        }
    }

    @Override
    public void onDetailLoaded(CommentsPage page) {
        if (view != null) {
            // Success callback for requestSendReaction; the loaded CommentsPage goes to
            // showFilter.
            view.showFilter(page);
        }
    }

    @Override
    public void requestRemoveReaction(String feedId, int type, int reactionId) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildRemoveReactionUrl(userData.getSessionId(), feedId, type,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435950015189734L)));
            }
            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-435988669895398L), reactionId);

            LoadAttachment.request(apiUrl, bundle, this);
        }
    }

    @Override
    public void requestLikeList(String feedId) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildLikeListUrl(userData.getSessionId(), feedId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435529108394726L)));
            }

            // The result arrives in onLiked, which calls showReloaded.
            LikeCall.send(apiUrl, this);
        }
    }

    @Override
    public boolean isCacheValid() {
        // Only checks that the fixed key exists in storage; its stored content is neither read nor
        // parsed.
        return storage.hasKey(StringDecoder.decode(-435735266824934L));
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean isSelected, boolean multi,
                               boolean mixed) {
        // isSelected is not passed on; multi and mixed become showArea's needsRefresh and
        // autoOpenPanel.
        if (view != null) {
            view.showArea(area, multi, mixed);
        }
    }

    @Override
    public void onAwardError(HappyException exception) {
        // Failure callback for sendVote's LoadAward request: it only stops the loading indicator
        // and shows no error.
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onAwardLoaded(ApiResponse callback) {
        // Success callback for sendVote's LoadAward request.
        if (view != null) {
            view.finishLoading();
            view.showEmptyList();
        }
    }

    @Override
    public LinkPreview loadUserProfile(String userId) {
        LinkPreview data;
        String cached = storage.readValue(CacheKeys.linkKey(userId));

        try {
            data = ResponseParser.parseLinkPreview(cached);
        } catch (HappyException e) {
            data = null;
        }

        return data;
    }

    @Override
    public void onCoworkerSelected(CompanyArea company, boolean isSelected, Coworker coworker) {

    }

    @Override
    public void onItemsLoaded(ApiResponse callback) {
        if (view != null) {
            view.finishLoading();
            view.showLoadedItems();
        }
    }

    @Override
    public void onSubmitted() {
        // Success callback for the SubmitRequest sent by requestFollowers; here it only ends
        // loading and shows the footer.
        if (view != null) {
            view.finishLoading();
            view.showFooter();
        }
    }

    @Override
    public CompanyAreaGroups loadCachedSettings() {
        // Returns null when there is no session, no stored value, or the text fails to parse; a
        // parse error is swallowed rather than reported.
        CompanyAreaGroups settings = null;
        UserSession userData = getUserData();
        if (userData != null) {
            String saved = storage.readValue(CacheKeys.groupsKey(userData.getId()));
            if (saved != null) {
                try {
                    settings = ResponseParser.parseCompanyAreaGroups(saved);
                } catch (HappyException ignored) {
                }
            }
        }
        return settings;
    }

    @Override
    public CompanyArea getArea(int areaId, int feedType) {
        CompanyArea area = null;
        UserSession userData = getUserData();
        if (userData != null) {
            // Needs an attached view for its activity. It looks the area up by areaId first and
            // falls back to the session config's group for feedType when that finds nothing.
            AreaSelector selector = new AreaSelector(view.getActivity(), getUserData(), this);
            area = selector.loadAreaByType(areaId);
            if (area == null) {
                area = userData.getConfig().getGroupByCategoryType(feedType);
            }
        }
        return area;
    }

    @Override
    public void onMarkedRead() {
        if (view != null) {
            view.finishLoading();
            view.showNoMore();
        }
    }

    @Override
    public CompanyArea loadCompanyArea(int areaId, boolean allowCreate, boolean canDelete,
                                       boolean canPost) {
        CompanyArea area = null;
        UserSession userData = getUserData();
        if (userData != null) {
            // Needs an attached view for its activity; the area is fetched through
            // getAreaSilently, with areaId passed as a string.
            AreaSelector selector = new AreaSelector(view.getActivity(), userData, this);
            area = selector.getAreaSilently(String.valueOf(areaId), false, true, true, 1550);
        }
        return area;
    }

    @Override
    public void onMarkedRead(Bundle extras) {
        if (view != null) {
            // Bundle.getBoolean gives false for an absent key, so this scrolls to the top only
            // when the flag is present and true. requestNewPost sends its update flag in the
            // request extras.
            if (!extras.getBoolean(StringDecoder.decode(-436216303162086L))) {
                return;
            }
            view.scrollToTop();
        }
    }

    @Override
    public void openDocument(Document document) {
        // Opens the document dialog on the view's activity with this presenter as its menu
        // listener, so a view must be attached first.
        new DocumentDialog(view.getActivity(), document, this, 100).show();
    }

    @Override
    public void onDocumentDetails(Document document) {

    }

    @Override
    public void onDocumentShare(Document document) {

    }

    @Override
    public String getStoredValue() {
        String result;
        UserSession userData = getUserData();

        if (userData != null) {
            // The preference key is a fixed prefix plus the user id, so each account reads its own
            // value; without a session a default string is returned instead.
            result = EncryptedPrefs.getString(context, StringDecoder.decode(-435095316697830L) + userData.getId());
        } else {
            result = StringDecoder.decode(-435091021730534L);
        }

        return result;
    }

    @Override
    public String getBannerUrl() {
        String result;

        UserSession userData = getUserData();

        if (userData != null) {
            // Uses the same per-user key scheme as getStoredValue with a different prefix.
            result = EncryptedPrefs.getString(context, StringDecoder.decode(-435048072057574L) + userData.getId());
        } else {
            result = StringDecoder.decode(-435043777090278L);
        }

        return result;
    }

    @Override
    public void clearCachedPage(String feedType) {
        UserSession userData = getUserData();
        if (userData != null) {
            // userScopedKey(feedType, userId) is also the key saveRefreshTime writes its timestamp
            // to, so this removes the saved refresh time for that type.
            storage.deleteRecord(CacheKeys.userScopedKey(feedType, userData.getId()));
        }
    }

    @Override
    public void removeDraft(String feedType) {
        UserSession userData = getUserData();
        if (userData != null) {
            // The draft key combines user id, feed type and a fixed suffix, in the same form used
            // by saveDraft and loadDraft.
            storage.deleteRecord(CacheKeys.draftKey(userData.getId(), feedType,
                    StringDecoder.decode(-435572058067686L)));
        }
    }

    @Override
    public void saveSyncPreference(boolean enabled) {
        // Stored as "true" or "false" text so that isAutoRefreshEnabled can read it back with
        // Boolean.parseBoolean.
        storage.storeValue(CacheKeys.syncKey(), Boolean.toString(enabled));
    }

    /**
     * Returns the per-user stored value when a session has one, otherwise the default key.
     */
    private String getUserKey() {
        // Used as a URL parameter in getCachedPage; sendVote reads the same per-user value
        // directly for anonymous votes.
        String result = StringDecoder.decode(-436044504470246L);
        UserSession userData = getUserData();
        if (userData != null) {
            // The default key is kept when no per-user value is stored.
            String stored = storage.readUserValue(userData.getId());
            if (stored != null) {
                result = stored;
            }
        }
        return result;
    }

    @Override
    public void onError(HappyException exception) {
        failureCall(exception);
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            view.finishLoading();
            view.errorService(exception);
        }
    }

    @Override
    public void requestWallPage(String feedType, Boolean refresh, int offset) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildWallPageUrl(userData.getSessionId(), feedType, refresh,
                    offset, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            // No progress message is shown for this request; success arrives in onReportSent,
            // which shows pagination.
            SendReportCall.send(apiUrl, this);
        }
    }

    @Override
    public void saveRefreshTime(String type) {
        UserSession userData = getUserData();
        if (userData != null) {
            // Stores the current epoch milliseconds as text under the per-user key for this type.
            storage.storeValue(CacheKeys.userScopedKey(type, userData.getId()),
                    String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public Draft loadDraft(String feedType) {
        Draft draft;
        String json;
        UserSession userData = getUserData();
        if (userData != null) {
            json = storage.readValue(CacheKeys.draftKey(userData.getId(), feedType,
                            StringDecoder.decode(-435567763100390L)));
            Gson mapper = new Gson();
            // Gson returns null for a null input, so a missing draft gives null; malformed JSON
            // makes fromJson throw, since this call is not wrapped in a try.
            draft = mapper.fromJson(json, Draft.class);
        } else {
            draft = null;
        }
        return draft;
    }

    @Override
    public void requestFollowers(String userId, Boolean refresh, int offset) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildFollowersUrl(userData.getSessionId(), userId, refresh,
                    offset,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.showMessageText(StringUtils.normalize(StringDecoder.decode(-435619302707942L)));
            }

            // Success arrives in onSubmitted.
            SubmitRequest.run(apiUrl, this);
        }
    }

    @Override
    public AppSettings getImageLoader() {
        // With a session, the stored text replaces this default even when the read finds nothing,
        // and AppUtils.parseAutoplayState then turns the text into AppSettings.
        String config = StringDecoder.decode(-435834051072742L);
        UserSession userData = getUserData();
        if (userData != null) {
            config = storage.readValue(CacheKeys.appSettingsKey(userData.getId()));
        }
        return AppUtils.parseAutoplayState(config);
    }

    @Override
    public void requestRating(int feedId, int commentId, int rating) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildRatingUrl(userData.getSessionId(), feedId, commentId,
                    rating,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(StringDecoder.decode(-435387374473958L)));
            }

            RatingLoader.load(apiUrl, this);
        }
    }

    /**
     * Unlike failureCall, this calls neither finishLoading nor a view check before errorService.
     */
    public void onServiceFailureReport(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onReportSent(ApiResponse callback) {
        if (view != null) {
            view.finishLoading();
            // Success callback for the SendReportCall sent by requestWallPage.
            view.showPagination();
        }
    }

    @Override
    public void onItemWithBundleLoaded(ApiResponse callback, Bundle extras) {
        if (view != null) {
            // Success callback for requestCommentSend, which sends its offset in the request
            // extras. The int read here is passed to showPosition before loading ends.
            view.showPosition(extras.getInt(StringDecoder.decode(-436250662900454L)));
            view.finishLoading();
        }
    }

    @Override
    public boolean isFileSupported(String fileName) {
        // Creates a new DocumentCache on each call to check the file name.
        return new DocumentCache(context).isSupported(fileName);
    }

    @Override
    public void requestStoryLike(Story story, boolean isLike) {
        UserSession userData = getUserData();
        if (userData != null) {
            // isLike is sent as 1 or 0; the result arrives in onRemoved, which scrolls to the top.
            String apiUrl = UrlBuilder.buildStoryLikeUrl(userData.getSessionId(), userData.getId(),
                    story.getId(), isLike ? 1 : 0,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            RemoveItemRequest.run(apiUrl, this);
        }
    }

    @Override
    public void onAttachmentLoaded(ApiResponse callback, Bundle extras) {
        if (view != null) {
            // Success callback for requestRemoveReaction, which sends reactionId in its request
            // extras; the int read here goes to showPosition.
            view.showPosition(extras.getInt(StringDecoder.decode(-436306497475302L)));
            view.finishLoading();
        }
    }

    @Override
    public void onAnswerSent(ApiResponse callback, Bundle bundle) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onLiked(ApiResponse callback) {
        if (view != null) {
            view.finishLoading();
            view.showReloaded();
        }
    }

    @Override
    public void saveSessionId(String idSession) {
        // The session id is stored through writeFlag rather than under a CacheKeys key.
        storage.writeFlag(idSession);
    }

    @Override
    public void onRemoved() {
        if (view != null) {
            view.scrollToTop();
        }
    }

    @Override
    public void saveNoticeShown() {
        // Writes a fixed value under the notice key, which is built without a user id.
        storage.storeValue(CacheKeys.noticeKey(), StringDecoder.decode(-435842641007334L));
    }

    @Override
    public void saveCachedValue(String data, String cacheKey) {
        // Writes the caller's key and data as given, without adding the user id.
        storage.storeValue(cacheKey, data);
    }

    @Override
    public void requestPagedList(String feedType, String offset) {
        UserSession userData = getUserData();
        if (userData != null) {
            // feedType and offset must be numeric strings, because Integer.parseInt throws
            // NumberFormatException otherwise, before any message is shown or request sent.
            String apiUrl = UrlBuilder.buildPagedListUrl(userData.getSessionId(),
                    userData.getId(), Integer.parseInt(feedType), Integer.parseInt(offset), 1,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435786806432486L)));
            }

            // Sent with no extras; the result comes back through this presenter's StoryRequest
            // listener methods.
            StoryRequest.load(apiUrl, null, this);
        }
    }

    @Override
    public void saveDraft(Draft draft, String feedType) {
        UserSession userData = getUserData();
        if (userData != null) {
            // Saved as Gson JSON so loadDraft can map it back to a Draft.
            String value = new Gson().toJson(draft);
            String key = CacheKeys.draftKey(userData.getId(), feedType,
                    StringDecoder.decode(-435563468133094L));
            storage.storeValue(key, value);
        }
    }

    @Override
    public void requestPostDetail(String feedId) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildPostDetailUrl(userData.getSessionId(), feedId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435490453689062L)));
            }

            // The result arrives in onStoryInfoLoaded, which shows save success, or in
            // onStoryInfoError, which only ends loading.
            LoadStoryInfo.request(apiUrl, this);
        }
    }

    @Override
    public void requestReactions(int id, int offset, boolean update) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildReactionsUrl(userData.getSessionId(), String.valueOf(id),
                    offset, update,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435657957413606L)));
            }

            ReactionsLoader.load(apiUrl, this);
        }
    }

    @Override
    public void onStoryInfoError(HappyException exception) {
        if (view != null) {
            view.finishLoading();
        }
    }

    @Override
    public void onStoryInfoLoaded(ApiResponse callback) {
        if (view != null) {
            view.finishLoading();
            view.showSaveSuccess();
        }
    }

    @Override
    public void onCommentLoaded(Comment comment, Bundle extras, String response) {
        if (view != null) {
            view.finishLoading();
            // Success callback for requestSendComment's CommentLoader call; only the parsed
            // comment goes to the view.
            view.showComment(comment);
        }
    }

    @Override
    public void requestCommentList(String id, boolean update, int offset) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildCommentListUrl(userData.getSessionId(), id, update,
                    offset, DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435576353034982L)));
            }

            MarkReadCall.send(apiUrl, this);
        }
    }

    @Override
    public void requestCommentSend(String feedId, int commentId, String text, int offset) {
        UserSession userData = getUserData();

        if (userData != null) {
            String apiUrl = UrlBuilder.buildCommentSendUrl(userData.getSessionId(), feedId, commentId, text,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435864115843814L)));
            }
            Bundle extras = new Bundle();
            extras.putInt(StringDecoder.decode(-435894180614886L), offset);

            ItemWithBundleLoader.loadItemWithBundle(apiUrl, extras, this);
        }
    }

    @Override
    public void requestSendComment(String storyId, String commentId, String body, ArrayList<Mention> mentions,
                                   Boolean isPrivate, int offset, ArrayList<String> files, ArrayList<String> images) {

        UserSession userData = getUserData();
        if (userData != null) {
            // A fixed string fills the second slot and null the slot after mentions; the new
            // comment comes back through onCommentLoaded.
            String apiUrl = UrlBuilder.buildSendCommentUrl(userData.getSessionId(),
                    StringDecoder.decode(-435696612119270L), storyId, commentId, body,
                    mentions, null, isPrivate, offset,
                    files, images,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435700907086566L)));
            }
            CommentLoader.loadComment(apiUrl, null, this);
        }
    }

    @Override
    public void sendVote(Vote vote, String postId) {
        UserSession userData = getUserData();
        if (userData != null) {
            String ann = null;

            // Only anonymous votes send the per-user stored value; otherwise null is passed in its
            // place.
            if (vote.isAnnonymous()) {
                ann = storage.readUserValue(userData.getId());
            }

            String apiUrl = UrlBuilder.buildSendVoteUrl(userData.getSessionId(), postId, vote.getValue(),
                    ann,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            if (view != null) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435456093950694L)));
            }

            LoadAward.request(apiUrl, this);
        }
    }

    @Override
    public void requestSendReaction(String feedId, int commentId, int reactionType,
                                    int userFeedId, int type, boolean comment) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildReactionUrl(userData.getSessionId(), feedId, commentId,
                    reactionType, userFeedId,
                    type, comment,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));

            // No progress message is shown here; onDetailLoaded or onDetailError handles the
            // response.
            LoadDetail.request(apiUrl, this);
        }
    }

    @Override
    public void requestNewPost(int feedType, Integer sticky, Integer groups, boolean update,
                               String category, String area, String info) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildNewPostUrl(userData.getSessionId(),
                    category, feedType, sticky, groups,
                    area, info,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            Bundle extras = new Bundle();
            // The update flag travels in the request extras; onMarkedRead with extras scrolls to
            // the top only when its boolean is true.
            extras.putBoolean(StringDecoder.decode(-435353014735590L), update);
            MarkReadRequest.markAsRead(apiUrl, extras, this);
        }
    }

    @Override
    public void requestSubscribe(String feedId, String userId, boolean doneAction) {
        UserSession userData = getUserData();
        if (userData != null) {
            String apiUrl = UrlBuilder.buildSubscribeUrl(userData.getSessionId(), feedId, userId,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context));
            // The progress message appears only when doneAction is true, but the request is sent
            // either way, with success arriving in onActionSuccess.
            if (view != null && doneAction) {
                view.showMessageText(StringUtils.normalize(
                        StringDecoder.decode(-435421734212326L)));
            }
            SubmitAction.request(apiUrl, this);
        }
    }

    @Override
    public void onActionSuccess() {
        if (view != null) {
            view.finishLoading();
            view.showEnd();
        }
    }

}
