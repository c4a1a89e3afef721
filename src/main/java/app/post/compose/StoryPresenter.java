/*
 * Serves the story compose screen from a per-user cache in SecureCacheDatabase and from two remote
 * calls. Most methods first load the UserSession and fall back to null, an empty list or a fixed
 * StringDecoder string when there is none. Cached JSON is parsed with ResponseParser or Gson.
 * publishStory builds a create-story URL, starts loading on the attached view and sends LoadStory
 * with this presenter as callback, so attachView must come first. Results return through
 * onStoryLoaded or onStoryError. refreshCategories sends UpdateSettingsCall, and onSettingsUpdated
 * caches the raw reply.
 */
package app.post.compose;

import android.content.Context;

import com.valtevel.woworker.beans.DocumentItem;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.Mention;
import com.valtevel.woworker.beans.Poll;
import com.valtevel.woworker.beans.Status;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.LinkPreview;
import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;

import com.google.gson.Gson;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.remote.calls.LoadStory;
import app.remote.calls.UpdateSettingsCall;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import app.prefs.EncryptedPrefs;

// Implementación MVP de StoryContract

public class StoryPresenter implements StoryContract, UpdateSettingsCall.UpdateSettingsListener, LoadStory.StoryCallback {

    private static final String TAG = StringDecoder.decode(-425345740935910L);

    /**
     * Context is used for the session, encrypted prefs and device info; storage is the shared
     * SecureCacheDatabase instance.
     */
    private final Context context;
    private final SecureCacheDatabase storage;
    /**
     * Set only by attachView and null until then; both LoadStory callbacks check it before use.
     */
    private StoryView view;

    public StoryPresenter(Context context) {
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void attachView(StoryView storyView) {
        this.view = storyView;
    }

    // -----------------------------------------------------------------
    // Session + caches
    // -----------------------------------------------------------------

    @Override
    public UserProfile getSession() {
        // Returns null without a session; otherwise it parses the config JSON stored under the
        // session id.
        UserSession session = getUserData();
        if (session == null) return null;
        String json = storage.readConfig(session.getId());
        // Created before the try so that a parse failure is logged and a blank, non-null profile
        // is returned rather than null.
        UserProfile profile = new UserProfile();
        try {
            profile = ResponseParser.parseUserProfile(json);
        } catch (HappyException exception) {
            Logger.error(StringDecoder.decode(-425216891917030L),
                    StringDecoder.decode(-425298496295654L),
                    exception);
        }
        return profile;
    }

    @Override
    public UserSession getUserData() {
        // The session is reloaded from the context on every call, so each method sees the current
        // login state.
        return UserSession.load(context);
    }

    @Override
    public void saveString(String value, String key) {
        storage.storeValue(key, value);
    }

    @Override
    public String getUserKey() {
        UserSession session = getUserData();
        // Without a session this yields a fixed string; otherwise it reads the value cached under
        // the user-key entry for the session id.
        return session == null
                ? StringDecoder.decode(-425040798257894L)
                : storage.readValue(CacheKeys.userKey(session.getId()));
    }

    @Override
    public String getDraftKey() {
        UserSession session = getUserData();
        // The draft key is read per user through readUserValue with the session id.
        return session == null
                ? StringDecoder.decode(-424967783813862L)
                : storage.readUserValue(session.getId());
    }

    @Override
    public LinkPreview parseResponse(String response) {
        // The argument is not parsed itself: it builds the cache key, and the JSON cached under
        // that key is parsed.
        String json = storage.readValue(CacheKeys.linkPreview(response));
        LinkPreview linkPreview = null;
        try {
            // Any HappyException is swallowed, so a missing or bad cache entry gives null.
            linkPreview = ResponseParser.parseLinkPreview(json);
        } catch (HappyException ignored) {
        }
        return linkPreview;
    }

    @Override
    public ArrayList<Status> getStatusList() {
        UserSession session = getUserData();
        // Starts empty, so no session or a logged parse error both yield an empty list.
        ArrayList<Status> statusList = new ArrayList<>();
        if (session != null) {
            // Statuses are cached per pair of company id and user id.
            String json = storage.readPair(session.getCompany().getId(), session.getId());
            try {
                statusList = ResponseParser.parseStatusList(json);
            } catch (HappyException exception) {
                Logger.error(StringDecoder.decode(-425045093225190L),
                        StringDecoder.decode(-425126697603814L),
                        exception);
            }
            // A missing cache entry forces an empty list whatever the parser returned for null.
            if (json == null) {
                statusList = new ArrayList<>();
            }
        }
        return statusList;
    }

    // -----------------------------------------------------------------
    // Draft helpers
    // -----------------------------------------------------------------

    @Override
    public Draft loadDraft(String draftKey, String userKeyCollaboration) {
        UserSession session = getUserData();
        // Without a session no draft can be looked up.
        if (session == null) return null;
        String json = storage.readValue(
                CacheKeys.draft(session.getId(), draftKey, userKeyCollaboration));
        // Gson returns null for a null JSON string, so a draft that was never saved comes back as
        // null.
        return new Gson().fromJson(json, Draft.class);
    }

    @Override
    public void saveDraft(Draft draft, String userKey, String draftKey, String userKeyCollaboration) {
        String json = new Gson().toJson(draft);
        // The key uses the userKey argument, while loadDraft and deleteDraft use the session id. A
        // saved draft is found again only when userKey equals that id.
        storage.storeValue(
                CacheKeys.draft(userKey, draftKey, userKeyCollaboration),
                json
        );
    }

    @Override
    public void deleteDraft(String draftKey, String userKeyCollaboration) {
        UserSession session = getUserData();
        if (session != null) {
            storage.deleteRecord(
                    CacheKeys.draft(session.getId(), draftKey, userKeyCollaboration)
            );
        }
    }

    // -----------------------------------------------------------------
    // Draft message helpers
    // -----------------------------------------------------------------

    @Override
    public void saveDraftMessage(String message) {
        UserSession session = getUserData();
        if (session != null) {
            // Stores the MD5 hex of the session id joined with the message, not the text itself.
            // For example, id "7" and message "hi" hash "7hi". The stored value can be compared
            // but not turned back into the message.
            storage.storeValue(
                    CacheKeys.draftMessage(session.getId()),
                    AppUtils.md5Hex(session.getId() + message)
            );
        }
    }

    // -----------------------------------------------------------------
    // Tutorial and updates
    // -----------------------------------------------------------------

    @Override
    public void markTutorialShown() {
        // Sets a fixed boolean key to true in EncryptedPrefs.
        EncryptedPrefs.putBoolean(context,
                StringDecoder.decode(-424972078781158L),
                true);
    }

    @Override
    public void refreshCategories() {
        UserSession session = getUserData();
        if (session != null) {
            // Nothing is sent without a session; the URL carries the token, the app version and
            // the device language.
            UpdateSettingsCall.send(
                    UrlBuilder.buildSettingsUrl(
                            session.getToken(),
                            DeviceInfo.getAppVersion(context),
                            DeviceInfo.getLanguage(context)),
                    session, this);
        }
    }

    @Override
    public void onSettingsUpdated(String rawResponse, UserSession session) {
        // Uses the session passed back by the call, not a fresh one, to key the cache by company
        // and user.
        storage.storeValue(
                CacheKeys.settings(session.getCompany().getId(), session.getId()),
                rawResponse);
    }

    // -----------------------------------------------------------------
    // Publish story
    // -----------------------------------------------------------------
    @Override
    public void publishStory(
            String status,
            String statusType,
            String area,
            int mcm,
            String typePublication,
            String category,
            ArrayList<String> devices,
            String privacy,
            DocumentItem story,
            String anonymous,
            int commentsEnabled,
            ArrayList<Mention> mentions,
            Poll poll,
            String sentLocation) {
        UserSession session = getUserData();
        String createStory;
        if (session != null) {
            // With no session nothing is built or sent, and no loading is shown.
            createStory = UrlBuilder.buildCreateStoryUrl(session.getToken(),
                    status, statusType, area,
                    mcm, typePublication,
                    category, devices, privacy,
                    story, anonymous, commentsEnabled,
                    mentions, poll,
                    DeviceInfo.getAppVersion(context),
                    DeviceInfo.getLanguage(context),
                    sentLocation);

            // Loading is shown before the request is sent; this needs attachView to have been
            // called.
            view.startLoading(
                    StringUtils.translate(StringDecoder.decode(-424933424075494L)),
                    false);
            LoadStory.request(createStory, this);
        }
    }

    // -----------------------------------------------------------------
    // LoadStory callbacks
    // -----------------------------------------------------------------

    @Override
    public void onStoryLoaded(Story story) {
        if (view != null) {
            // A null story clears the view's story instead of setting it.
            if (story != null) {
                view.setStory(story);
            } else {
                view.clearStory();
            }
        }
    }

    @Override
    public void onStoryError(HappyException exception) {
        if (view != null) {
            // Loading is stopped before the error is shown, so the screen is not left busy.
            view.finishLoading();
            view.errorService(exception);
        }
    }

    /**
     * Failures reported through this path are ignored.
     */
    @Override
    public void failureCall(HappyException exception) {
        // No-op
    }
}
