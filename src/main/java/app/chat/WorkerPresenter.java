/*
 * Presenter for a chat screen. It builds request URLs from the stored session token, the device id
 * and the app version, and starts requests through static loader helpers, passing itself as the
 * callback. It implements those callback interfaces and forwards their results to the attached
 * ChatView. It also reads and writes local data in SecureCacheDatabase under CacheKeys keys: chat
 * messages, link previews, drafts, settings and the folder tree. Methods that need a session do
 * nothing when getUserData returns null. A multi-file upload keeps its state in fileCount,
 * uploadedCount and progress, which uploadFiles resets and the upload callbacks then advance.
 */
package app.chat;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Contact;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Draft;
import com.valtevel.woworker.beans.ImageSize;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.response.ChatMessagesResponse;
import app.response.LinkPreview;
import app.response.UserSession;
import app.response.UsersResponse;
import app.response.VideoCallResponse;

import app.request.BundleLoader;
import app.request.Confirmer;
import app.request.FormLoader;
import app.request.ReadMarker;
import app.request.SettingsUpdater;
import app.request.ToggleUpdater;

import app.selection.AreaSelectionListener;
import app.selection.AreaSelector;

import app.upload.UploadTask;
import app.upload.control.UploadController;
import events.UploadEvent;
import app.upload.control.UploadListener;

import app.storage.CacheKeys;
import app.storage.ChatMessageHolder;
import app.storage.SecureCacheDatabase;

import app.prefs.ApiResponse;
import app.prefs.EncryptedPrefs;

import settings.AppSettings;
import strings.StringDecoder;
import com.google.gson.Gson;
import app.content.ContentParser;
import app.content.ParsedContent;
import app.document.DocumentInfo;

import wall.documentary.DocumentMenuListener;

import app.util.DeviceInfo;
import app.util.DocumentDialog;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import app.remote.calls.CompanyAreaRequest;
import app.remote.calls.ItemWithBundleLoader;
import app.remote.calls.LoadAttachment;
import app.remote.calls.ProfileLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class WorkerPresenter implements ChatPresenter,
        BundleLoader.BundleCallback,
        ToggleUpdater.DisabledCallback,
        ToggleUpdater.EnabledCallback,
        UploadListener, UploadTask.UploadListener, ProfileLoader.ProfileCallback,
        Confirmer.ConfirmCallback, AreaSelectionListener, CompanyAreaRequest.CompanyAreaCallback,
        DocumentMenuListener, FormLoader.FormCallback, LoadAttachment.AttachmentCallback, ItemWithBundleLoader.ItemWithBundleCallback {

    private static final String TAG = StringDecoder.decode(-450209306612454L);
    /**
     * Shared cache instance from SecureCacheDatabase.getInstance; every local read and write in
     * this presenter goes through it.
     */
    protected final SecureCacheDatabase dataStore;
    /**
     * Stays null until attachView is called; many callbacks skip their work while it is null.
     */
    protected ChatView view;
    protected final Activity activity;
    /**
     * Number of files in the current uploadFiles batch; onUploadResult compares it with
     * uploadedCount, and onUploadProgress divides each file's percentage by it.
     */
    private int fileCount = 0;
    /**
     * Counts successful results of the current batch; only onUploadResult raises it, and
     * uploadFiles resets it.
     */
    private int uploadedCount = 0;
    /**
     * Percentage of the batch already finished, summed from each file's share when that file
     * reaches 100 in onUploadProgress.
     */
    private float progress = 0;

    /**
     * Constructor
     *
     * @param activity current activity
     */
    public WorkerPresenter(Activity activity) {
        this.activity = activity;
        // The cache is opened from the activity once and kept for the presenter's lifetime.
        dataStore = SecureCacheDatabase.getInstance(activity);
    }

    /**
     * Set view parameter
     *
     * @param view
     */
    @Override
    public void attachView(ChatView view) {
        this.view = view;
    }

    /**
     * Send message to chat
     *
     * @param msgChat message to send
     */
    @Override
    public void sendMessage(MsgChat msgChat) {
        // Without a session no request is made and the view is not notified.
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildMessageUrl(user.getToken(), msgChat, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            final Bundle bundle = new Bundle();
            // The same MsgChat goes into the bundle under two separate keys; SettingsUpdater
            // receives the bundle and the flag false.
            bundle.putSerializable(StringDecoder.decode(-449238644003558L), msgChat);
            bundle.putSerializable(StringDecoder.decode(-449277298709222L), msgChat);

            SettingsUpdater.update(url, bundle, false, this);
        }
    }

    /**
     * Send message flag to chat
     *
     * @param msgChat message to send
     */
    @Override
    public void sendMessageFlagged(final MsgChat msgChat) {
        // Builds the same URL as sendMessage, but puts the message under a single bundle entry and
        // passes true as the SettingsUpdater flag.
        UserSession user = getUserData();
        if (user != null) {
            final String url = UrlBuilder.buildMessageUrl(user.getToken(), msgChat, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-449371787989734L), msgChat);

            SettingsUpdater.update(url, bundle, true, this);
        }
    }

    /**
     * Confirm service results
     */
    @Override
    public void onConfirmed() {
        // Ends the loading state; loadHistory starts the Confirmer request that reports back here.
        if (view != null) {
            view.finishLoading();
        }
    }

    /**
     * Load messages detail
     */
    @Override
    public void loadDetail(String detailId) {
        UserSession user = getUserData();
        if (user != null) {
            // FormLoader reports to this presenter as its FormCallback, and onFormLoaded passes
            // the response on to the view.
            final String url = UrlBuilder.buildDetailUrl(user.getToken(), detailId, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            FormLoader.load(url, this);
        }
    }

    /**
     * Load messages history
     */
    @Override
    public void loadHistory(String historyId) {
        UserSession user = getUserData();
        if (user != null) {
            // The history URL takes a fixed value alongside the history id; Confirmer.confirm then
            // reports through onConfirmed.
            final String url = UrlBuilder.buildHistoryUrl(user.getToken(), historyId, StringDecoder.decode(-448521384465126L), DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            Confirmer.confirm(url, this);
        }
    }

    /**
     * Request more messages
     *
     * @param userName username
     * @param currentPosition currentPosition
     * @param limit limit
     */
    @Override
    public ChatMessagesResponse loadMessages(String userName, int currentPosition, int limit, boolean showLoader) {
        // Returns the cached copy at once and refreshes it in the background. The cached JSON is
        // read under chatKey(userName, userId) and parsed. A parse failure is logged and gives an
        // empty response. The fresh request result arrives in onBundleLoaded. Without a session
        // the method returns an empty response and starts no request.
        UserSession user = getUserData();
        ChatMessagesResponse chatMessagesResponse = new ChatMessagesResponse();
        if (user != null) {
            String userId = user.getId();
            String key = CacheKeys.chatKey(userName, userId);
            String messagesDb = dataStore.readValue(key);

            try {
                chatMessagesResponse = ResponseParser.parseChatMessages(messagesDb);
            } catch (HappyException e) {
                Logger.logError(StringDecoder.decode(-448791967404774L), StringDecoder.decode(-448856391914214L), e);
                chatMessagesResponse = new ChatMessagesResponse();
            }

            // The request URL uses offset 0 and the caller's limit.
            String url = UrlBuilder.buildMessagesUrl(user.getToken(), userName, 0, limit, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            // The blocking loader appears only when the cache had no messages and the caller asked
            // for it, so cached messages stay usable while the refresh runs.
            if (chatMessagesResponse.getMessages().isEmpty()) {
                if (view != null && showLoader) {
                    view.startLoading(StringUtils.getString(StringDecoder.decode(-448903636554470L)), false);
                }
            }

            // The bundle carries the raw cached string plus the user name and user id, so
            // onBundleLoaded can compare the fresh data and rebuild the cache key.
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-448937996292838L), messagesDb);
            bundle.putString(StringDecoder.decode(-448963766096614L), userName);
            bundle.putString(StringDecoder.decode(-448989535900390L), userId);

            BundleLoader.load(url, bundle, this);
        }
        return chatMessagesResponse;
    }

    @Override
    public void markAsRead(String id) {
        // Needs both a session and an attached view. A list holding only this id is sent, with
        // page 1 and fixed values. The reply comes to onCompanyAreaLoaded, which also ends the
        // loading state started here.
        UserSession user = getUserData();
        if (user != null && view != null) {
            ArrayList<String> uids = new ArrayList<>();
            uids.add(id);
            String url = UrlBuilder.buildMarkReadUrl(
                    user.getToken(), false, 1, StringDecoder.decode(-448529974399718L), null, StringDecoder.decode(-448534269367014L), uids,
                    DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-448538564334310L)), false);
            }

            CompanyAreaRequest.fetchCompanyArea(url, this);
        }
    }

    @Override
    public void sendReadReceipts(String areaId, ArrayList<String> messageIds) {
        UserSession user = getUserData();
        if (user != null) {
            // The URL is built on the calling thread. Only the ReadMarker call is posted to the
            // main looper, and it passes null as its second argument.
            final String url = UrlBuilder.buildShowResultUrl(user.getToken(), areaId, messageIds, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            // The read-marker request is posted to the main thread.
            new Handler(Looper.getMainLooper()).post(() -> markRead(url));
        }
    }

    @Override
    public void uploadFile(Uri uri, String uploadType) {
        UserSession user = getUserData();
        if (user != null) {
            // THREAD_POOL_EXECUTOR lets several UploadTasks run at the same time instead of
            // queuing on AsyncTask's default serial executor.
            new UploadTask(activity, this, user.getToken(), DeviceInfo.getDeviceId(activity)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri, uploadType, null);
        }
    }

    @Override
    public void loadUsers(ArrayList<String> user) {
        UserSession userSession = getUserData();
        if (userSession != null) {
            // The list of user ids goes into the URL; ProfileLoader reports to onProfileLoaded.
            String url = UrlBuilder.buildUsersUrl(userSession.getToken(), user, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            ProfileLoader.loadProfile(url, this);
        }
    }

    /**
     * Load files by area
     *
     * @param id     area id
     * @param parent parent folder id
     * @param view   view type
     * @param page   page number
     */
    @Override
    public void sendMessage(String id, int parent, String view, int page) {
        // Despite its name, this overload loads files of an area. The String parameter view
        // shadows the field, so the field is reached as this.view. The page number is not in the
        // URL; it only travels in the bundle handed to ItemWithBundleLoader.
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildFilesUrl(user.getToken(), id, parent, view, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            // this.view is required here, since the bare name view is the String parameter.
            if (this.view != null) {
                this.view.startLoading(StringUtils.getString(StringDecoder.decode(-448611578778342L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-448641643549414L), page);

            ItemWithBundleLoader.loadItemWithBundle(url, bundle, this);
        }
    }

    /**
     * Load coworkers
     *
     * @param api
     * @param page
     * @param limit
     */
    @Override
    public void loadMoreMessages(String api, int page, int limit) {
        UserSession user = getUserData();
        if (user != null) {
            // The page goes into the URL while the limit only rides in the bundle.
            // onAttachmentLoaded later reads an int from that bundle to scroll the view and end
            // loading.
            String url = UrlBuilder.buildCoworkersUrl(user.getToken(), api, page, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            if (view != null) {
                view.startLoading(StringUtils.getString(StringDecoder.decode(-448697478124262L)), false);
            }

            Bundle bundle = new Bundle();
            bundle.putInt(StringDecoder.decode(-448736132829926L), limit);

            LoadAttachment.request(url, bundle, this);
        }
    }

    @Override
    public LinkPreview fetchLinkPreview(String url) {
        // Reads the cache only and starts no request; a cached value that fails to parse is logged
        // and gives null.
        String cachedJson = dataStore.readValue(CacheKeys.linkPreviewKey(url));
        LinkPreview preview;
        try {
            preview = ResponseParser.parseLinkPreview(cachedJson);
        } catch (HappyException e) {
            Logger.logError(StringDecoder.decode(-448362470675174L), StringDecoder.decode(-448426895184614L), e);
            preview = null;
        }
        return preview;
    }

    /**
     * Delete message
     *
     * @param msgChat
     */
    @Override
    public void deleteMessage(MsgChat msgChat) {
        // The first bundle entry is added only for a message already flagged as deleted, and the
        // second entry always. onDisabledFailed marks a message for pending removal only when its
        // first entry is present.
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildMessageUrl(user.getToken(), msgChat, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            Bundle bundle = new Bundle();

            if (msgChat.isDeleted()) {
                bundle.putSerializable(StringDecoder.decode(-449144154723046L), msgChat);
            }
            bundle.putSerializable(StringDecoder.decode(-449182809428710L), msgChat);

            ToggleUpdater.update(url, bundle, false, this);
        }
    }

    /**
     * Retry message
     *
     * @param msgChat
     */
    @Override
    public void retryMessage(MsgChat msgChat) {
        // Same URL as deleteMessage, with one bundle entry and true as the ToggleUpdater flag.
        UserSession user = getUserData();
        if (user != null) {
            String url = UrlBuilder.buildMessageUrl(user.getToken(), msgChat, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));

            Bundle bundle = new Bundle();
            bundle.putSerializable(StringDecoder.decode(-449333133284070L), msgChat);

            ToggleUpdater.update(url, bundle, true, this);
        }
    }

    /**
     * Return user data
     *
     * @return
     */
    @Override
    public UserSession getUserData() {
        // A null result means no user is signed in, which every request-building method checks
        // before it does anything.
        return UserSession.getInstance(activity);
    }

    /**
     * Get signature
     *
     * @param id
     * @param extra
     * @return
     */
    @Override
    public String formatMessage(String id, String extra) {
        // Returns a fixed default when there is no session; otherwise it returns the signature URL
        // built from token, id, extra, device id and app version.
        String signature = StringDecoder.decode(-448607283811046L);

        UserSession user = getUserData();
        if (user != null) {
            signature = UrlBuilder.buildSignatureUrl(user.getToken(), id, extra, DeviceInfo.getDeviceId(activity), DeviceInfo.getAppVersion(activity));
        }

        return signature;
    }

    /**
     * Read contact
     *
     * @param contactData
     * @return
     */
    @Override
    public Contact readContact(Uri contactData) {
        // The query asks for all columns and reads only the first row. The cursor is closed on
        // both paths. The method returns null when the query gives no cursor or no rows.
        Cursor cursor = activity.getContentResolver().query(contactData, null, null, null, null);
        if (cursor != null && cursor.moveToFirst()) {
            int phoneIndex = cursor.getColumnIndex(StringDecoder.decode(-449410442695398L));
            int nameIndex = cursor.getColumnIndex(StringDecoder.decode(-449436212499174L));

            Contact c = new Contact();
            c.setName(cursor.getString(nameIndex));
            c.setPhone(cursor.getString(phoneIndex));
            cursor.close();
            return c;
        }
        if (cursor != null) {
            cursor.close();
        }
        return null;
    }

    /**
     * Store the seen flag
     */
    @Override
    public void markSeen() {
        // Writes true under a fixed key in the encrypted preferences; nothing in this presenter
        // sets it back.
        EncryptedPrefs.putBoolean(activity, StringDecoder.decode(-448293751198438L), true);
    }

    /**
     * Return stored setting value
     *
     * @param key
     * @return
     */
    @Override
    public String resolveText(String key) {
        // Reads from the same settingKey namespace that saveSetting writes, so a saved key can be
        // read back here.
        return dataStore.readValue(CacheKeys.settingKey(key));
    }

    /**
     * Store setting
     *
     * @param key
     * @param value
     */
    @Override
    public void saveSetting(String key, String value) {
        dataStore.storeValue(CacheKeys.settingKey(key), value);
    }

    /**
     * Manage file upload
     */
    @Override
    public void uploadFiles(ArrayList<String> filesPath) {
        // Starts a batch upload. It resets the batch counters, sets fileCount to the number of
        // paths, and gives every parsed Uri the same fixed type. A single UploadController handles
        // the whole batch. It expects an attached view, since showProgress is called on it
        // directly.
        UserSession user = getUserData();
        if (user != null) {
            fileCount = 0;
            uploadedCount = 0;
            fileCount = filesPath.size();
            // Clearing progress keeps a previous batch's finished share out of this batch's bar.
            progress = 0;

            view.showProgress();

            ArrayList<String> types = new ArrayList<>();
            ArrayList<Uri> uris = new ArrayList<>();

            for (int i = 0; i < fileCount; i++) {
                types.add(StringDecoder.decode(-448491319694054L));
                uris.add(Uri.parse(filesPath.get(i)));
            }

            final UploadController uploadController = new UploadController(activity, user.getToken(), DeviceInfo.getDeviceId(activity), this);
            uploadController.upload(uris, StringDecoder.decode(-448495614661350L), types, null, false);
        }
    }

    /**
     * Parse contents from uri
     *
     * @param uriList uri list
     * @return parsed content
     */
    @Override
    public ParsedContent parseUris(ArrayList<Uri> uriList) {
        // Reads only the first URI, so the list must hold at least one element; get(0) throws on
        // an empty list. On IOException the error is logged and the bytes read so far are still
        // decoded.
        ContentResolver contentResolver = activity.getContentResolver();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream content = null;
        try {
            content = contentResolver.openInputStream(uriList.get(0));
            if (content != null) {
                int i;
                while ((i = content.read()) != -1) {
                    // Bytes are collected here and decoded as UTF-8 once the stream is read.
                    bytes.write(i);
                }
            }
        } catch (IOException e) {
            Logger.logError(StringDecoder.decode(-449023895638758L), StringDecoder.decode(-449088320148198L), e);
        } finally {
            if (content != null) {
                try {
                    content.close();
                } catch (IOException ignored) {
                }
            }
        }

        // If the stream was null or failed at the start, the byte array is empty and an empty
        // string goes to ContentParser.
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8);

        return ContentParser.parse(text).getContent();
    }

    /**
     * Get saved draft
     *
     * @param id    id value
     * @param extra extra value
     * @return
     */
    @Override
    public Draft getDraft(String id, String extra) {
        // Drafts are keyed by user id, id and extra. Gson returns null for a null JSON string, so
        // a missing draft gives null, as does a missing session.
        UserSession user = getUserData();
        if (user != null) {
            Gson jsonMapper = new Gson();
            String json = dataStore.readValue(CacheKeys.draftKey(user.getId(), id, extra));

            return jsonMapper.fromJson(json, Draft.class);
        }

        return null;
    }

    /**
     * Save draft
     *
     * @param draft draft
     * @param id    id value
     * @param extra extra value
     */
    @Override
    public void saveDraft(Draft draft, String id, String extra) {
        // Stores the whole Draft as JSON under the key getDraft reads, so a getDraft call with the
        // same id and extra returns what was saved here.
        UserSession user = getUserData();
        if (user != null) {
            Gson jsonMapper = new Gson();
            String json = jsonMapper.toJson(draft);
            dataStore.storeValue(CacheKeys.draftKey(user.getId(), id, extra), json);
        }
    }

    /**
     * Clear draft
     *
     * @param id    id value
     * @param extra extra value
     */
    @Override
    public void clearDraft(String id, String extra) {
        UserSession user = getUserData();
        if (user != null) {
            // Deletes the same key that saveDraft writes and getDraft reads.
            dataStore.deleteRecord(CacheKeys.draftKey(user.getId(), id, extra));
        }
    }

    /**
     * Get session messages
     *
     * @return session messages
     */
    @Override
    public ChatMessageHolder getSession() {
        // Gives back the whole chat message holder kept in the cache, not one chat.
        return dataStore.getChatMessages();
    }

    /**
     * Save messages to session
     *
     * @param session messages
     */
    @Override
    public void setChatMessages(ChatMessageHolder session) {
        // Replaces the holder stored in the cache with the one given.
        dataStore.storeChatMessages(session);
    }

    /**
     * Select area
     *
     * @param idKey area id
     */
    @Override
    public void selectGroup(String idKey) {
        // Needs both a session and a view. AreaSelector is built with the view's activity and this
        // presenter as listener. When getOrLoadArea returns an area at once, its options are shown
        // here; a null return shows nothing at this point.
        UserSession user = getUserData();
        if (user != null && view != null) {
            final AreaSelector areaSelector = new AreaSelector(view.getActivity(), user, this);
            CompanyArea area = areaSelector.getOrLoadArea(
                    idKey, true, false, false, 1555, true);

            if (area != null) {
                view.showCompanyAreaOptions(area, false, true, false);
            }
        }
    }

    /**
     * Call failure
     *
     * @param e HappyException
     */
    @Override
    public void failureCall(HappyException e) {
        // Ends loading after showing the error, so the progress state does not stay after a failed
        // call.
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    /**
     * Get settings folder tree
     *
     * @return settings folder tree
     */
    @Override
    public AppSettings getSettings() {
        // Starts from a fixed default and uses the cached folder tree only when a session exists;
        // either string is handed to AppUtils.parseAutoplayState.
        String folderTreeDb = StringDecoder.decode(-448598693876454L);
        UserSession user = getUserData();
        if (user != null) {
            folderTreeDb = dataStore.readValue(CacheKeys.folderTreeKey(user.getId()));
        }
        return AppUtils.parseAutoplayState(folderTreeDb);
    }

    /**
     * On bundle loaded
     *
     * @param response response
     * @param bundle   bundle
     * @param cache    raw loaded messages, stored when they differ from the cached ones
     */
    @Override
    public void onBundleLoaded(ChatMessagesResponse response, Bundle bundle, String cache) {
        // Handles the refresh started by loadMessages. The fresh raw string is compared with the
        // cached string that loadMessages stored in the bundle. Only when they differ and the
        // response is not null is the cache overwritten and the list shown again. Loading always
        // ends while a view is attached. cache must not be null, because equals is called on it.
        if (view != null) {
            String cachedValue = bundle.getString(StringDecoder.decode(-449492047074022L));

            // If the cached text and the fresh text are equal, nothing is stored or redrawn, and
            // loadChat's earlier display of the cached copy stays as it is.
            if (!cache.equals(cachedValue) && response != null) {
                // The cache key is rebuilt from two bundle entries, not from the current session.
                dataStore.storeValue(
                        CacheKeys.chatKey(bundle.getString(StringDecoder.decode(-449517816877798L)),
                                bundle.getString(StringDecoder.decode(-449543586681574L))), cache);
                view.showMessages(response);
            }

            view.finishLoading();
        }
    }

    /**
     * On disabled
     *
     * @param bundle bundle
     */
    @Override
    public void onDisabled(Bundle bundle) {
        // The message is marked sent only when a view is attached, then the whole list is
        // refreshed.
        final MsgChat msgChat = (MsgChat) bundle.getSerializable(StringDecoder.decode(-449577946419942L));

        if (msgChat != null) {
            if (view != null) {
                msgChat.setSended(true);
                view.refreshList();
            }
        }
    }

    /**
     * On disabled failed
     *
     * @param bundle bundle
     */

    @Override
    public void onDisabledFailed(Bundle bundle) {
        // Two entries are read; the first one being present marks the message for pending removal.
        // Either way the message is set unsent and put in the error state before being passed to
        // view.markAsRead.
        MsgChat lastMsgChat = (MsgChat) bundle.getSerializable(StringDecoder.decode(-449633780994790L));
        final MsgChat msgChat = (MsgChat) bundle.getSerializable(StringDecoder.decode(-449672435700454L));

        if (msgChat != null) {
            if (lastMsgChat != null) {
                msgChat.setPendingRemove(true);
            }
            msgChat.setSended(false);
            msgChat.error();

            view.markAsRead(msgChat);
        }
    }

    /**
     * On enabled
     *
     * @param bundle bundle
     */
    @Override
    public void onEnabled(Bundle bundle) {
        // A confirmed message gets its sent flag set and its error flag cleared, and only then
        // reaches the view; with no view nothing changes.
        final MsgChat msgChat = (MsgChat) bundle.getSerializable(StringDecoder.decode(-449728270275302L));

        if (msgChat != null) {
            if (view != null) {
                msgChat.setSended(true);
                msgChat.setHasError(false);
                view.onMessageConfirmed(msgChat);
            }
        }
    }

    /**
     * On enabled failed
     *
     * @param bundle bundle
     */
    @Override
    public void onEnabledFailed(Bundle bundle) {
        // The message is set unsent and put in the error state, then the view receives it as
        // pending.
        final MsgChat msgChat = (MsgChat) bundle.getSerializable(StringDecoder.decode(-449766924980966L));

        if (msgChat != null) {
            msgChat.setSended(false);
            msgChat.error();
            view.onMessagePending(msgChat);
        }
    }

    @Override
    public void onUploadResult(UploadEvent result) {
        // A result with no file or an empty file name is shown as an error and not counted. So
        // sendComposedMessage runs only when every file of the batch succeeds. For example, with
        // fileCount 3 it runs right after the third successful result.
        if (view != null) {
            if (result.getFile() == null || result.getFile().getName().length() == 0) {
                ServiceBadResponseException exception = new ServiceBadResponseException(
                        StringUtils.getString(StringDecoder.decode(-449805579686630L)));
                view.errorService(exception);
            } else {
                view.onUploadEvent(result);

                uploadedCount++;

                if (fileCount == uploadedCount) {
                    view.sendComposedMessage();
                }
            }
        }
    }

    /**
     * On empty
     */
    @Override
    public void onEmpty() {

    }

    /**
     * Hands an uploaded file to the view as image or document, depending on its type
     */
    @Override
    public void onUploadFinished(UploadEvent result) {
        // Only results with a non-empty file name are handled; others produce an error. The type
        // is compared with two fixed values, image first and document second; any other type is
        // ignored.
        if (result.getFile() != null && result.getFile().getName().length() != 0) {
            if (result.getType().equals(StringDecoder.decode(-449994558247654L))) {
                Uri uri = result.getFile().getUri();
                // When the size cannot be read, both width and height stay 0.
                Size size = DeviceInfo.getImageSize(activity, uri);
                int height = 0;
                int width;
                if (size != null) {
                    width = size.getWidth();
                    height = size.getHeight();
                } else {
                    width = 0;
                }
                // ImageSize takes height before width.
                ImageSize imageSize = new ImageSize(result.getFile().getName(), height, width);
                view.sendImageMessage(imageSize);
            } else if (result.getType().equals(StringDecoder.decode(-450020328051430L))) {
                // Nothing is sent when DocumentInfo cannot be built from the Uri.
                DocumentInfo documentInfo = DocumentInfo.fromUri(activity, result.getFile().getUri());
                if (documentInfo != null) {
                    view.sendDocumentMessage(documentInfo.getName(), result.getFile().getName());
                }
            }
        } else {
            ServiceBadResponseException exception = new ServiceBadResponseException(
                    StringUtils.getString(StringDecoder.decode(-449900068967142L)));
            view.errorService(exception);
        }
    }

    /**
     * On document show
     *
     * @param document
     */
    @Override
    public void onDocumentDetails(Document document) {

    }

    /**
     * On document filter
     *
     * @param areaId
     */
    @Override
    public void onDocumentFilter(String areaId) {
        // The area id reaches the view as the message of a HappyException passed to errorService.
        view.errorService(new HappyException(areaId));
    }

    @Override
    public void onUploadProgress(long percentage) {
        // Each file's percentage is scaled by the batch size. With fileCount 2 and 50 percent,
        // actualFileProgress is 25 and the bar shows progress + 25 * 50 / 100 = progress + 12.5.
        // At 100 percent, actualFileProgress is 50, so the file's full share of 50 is shown and
        // then added to progress.
        float actualFileProgress = (float) percentage / (float) fileCount;
        // Progress of the finished files plus the share of the current one
        float currentProgress = progress + (actualFileProgress * (float) percentage) / 100f;

        view.setInputAlpha(currentProgress);

        // percentage is a long, so this branch runs only on an exact 100, once per finished file.
        if (percentage == 100f) {
            final DecimalFormat df = new DecimalFormat(StringDecoder.decode(-450058982757094L));
            String formatted = df.format(actualFileProgress);
            formatted = formatted.replace(StringDecoder.decode(-450080457593574L), StringDecoder.decode(-450089047528166L));
            // The file's share is formatted, has one substring replaced and is parsed back to a
            // float before being added to the batch total.
            progress += Float.parseFloat(formatted);

            // Rounding up lets a total like 99.99, left by summing rounded shares, still reach 100
            // and hide the bar.
            int totalProgress = (int) Math.ceil(progress);

            if (totalProgress >= 100) {
                view.hideProgress();
            }
        }
    }

    @Override
    public void onCoworkerSelected(CompanyArea document, boolean filter, Coworker item) {

    }

    /**
     * @param area loaded area
     */
    @Override
    public void onCompanyAreaLoaded(CompanyArea area) {
        // Loading ends even when the area is null; only the area display is skipped.
        if (view != null) {
            if (area != null) {
                view.showCompanyArea(area);
            }

            view.finishLoading();
        }
    }

    @Override
    public void onProfileLoaded(UsersResponse users, String from) {
        // Only the first user's type is used, and it is shown only when it is not 0.
        if (!users.getUsers().isEmpty()) {
            // This calls the showProgress overload that takes the user type, not the no-argument
            // one used by uploadFiles.
            int type = users.getUsers().get(0).getType();

            if (type != 0) {
                if (view != null) {
                    view.showProgress(type);
                }
            }
        }
    }

    /**
     * Run the read marker request for the url
     *
     * @param url request url
     */
    private static void markRead(String url) {
        // Static and uses no presenter state, so the posted runnable needs only the URL.
        ReadMarker.markRead(url, null);
    }

    @Override
    public void onAreaSelected(CompanyArea area, boolean reset, boolean documentary, boolean isArea) {
        if (view != null) {
            // The flags are passed on in a different order from this callback's parameters:
            // documentary, then reset, then isArea.
            view.showCompanyAreaOptions(area, documentary, reset, isArea);
        }
    }

    @Override
    public void onFormLoaded(VideoCallResponse response) {
        if (view != null) {
            // The response from the FormLoader request started by loadDetail is shown as the video
            // call status.
            view.showVideoCallStatus(response);
        }
    }

    @Override
    public void onAttachmentLoaded(ApiResponse users, Bundle bundle) {
        if (view != null) {
            // Scrolls to the int carried in the request bundle, then ends the loading state
            // started in loadMoreMessages.
            view.scrollTo(bundle.getInt(StringDecoder.decode(-450097637462758L)));

            view.finishLoading();
        }
    }

    @Override
    public void onDocumentShare(Document document) {

    }

    @Override
    public void onDocumentSelected(Document document) {
        // The dialog uses the view's activity and this presenter as its DocumentMenuListener.
        DocumentDialog dialog = new DocumentDialog(view.getActivity(), document, this, 100);
        dialog.show();
    }

    @Override
    public void onItemWithBundleLoaded(ApiResponse item, Bundle bundle) {
        if (view != null) {
            // Scrolls to the int carried in the bundle built by the files-by-area sendMessage
            // overload, then ends the loading state started there.
            view.scrollTo(bundle.getInt(StringDecoder.decode(-450153472037606L)));

            view.finishLoading();
        }
    }

    /**
     * Loads the chat of the attached view's group.
     */
    @Override
    public void loadInitialData() {
        if (view != null) {
            loadChat(view.getGroupId());
        }
    }

    /**
     * Shows the cached messages of the group at once; the refreshed ones follow through
     * onBundleLoaded.
     */
    @Override
    public void loadChat(String groupId) {
        // Always asks for 50 messages from offset 0 with the loader allowed. An empty cache shows
        // an empty list while the loader runs.
        ChatMessagesResponse response = loadMessages(groupId, 0, 50, true);
        if (view != null) {
            view.showMessages(response);
        }
    }

    @Override
    public void openChat(String groupId) {
        // Opening a chat is the same as selecting its group.
        selectGroup(groupId);
    }

    @Override
    public ChatMessageHolder getChatMessages() {
        // Same holder getSession returns from the cache.
        return getSession();
    }

    @Override
    public ChatMessagesResponse requestMessages(String groupId, int page, int pageSize, boolean refresh) {
        // The refresh flag becomes loadMessages' showLoader argument.
        return loadMessages(groupId, page, pageSize, refresh);
    }

    @Override
    public void sendFile(Uri uri, String draftId) {
        // The second argument reaches uploadFile as its upload type.
        uploadFile(uri, draftId);
    }

    @Override
    public void forwardMessage(MsgChat msg) {
        // Forwarding sends the same message object through sendMessage, with the same URL and flag
        // false.
        sendMessage(msg);
    }

    @Override
    public Draft loadDraft(String id, String plainIdMessage) {
        // The second argument becomes the extra part of the draft key.
        return getDraft(id, plainIdMessage);
    }

    /**
     * Keeps the text as the draft of the message id alone, with no second id.
     */
    @Override
    public void storeDraft(String plainIdMessage, String draft) {
        // A new Draft with only the comment set replaces whatever was stored before under that
        // message id and a null extra.
        Draft savedDraft = new Draft();
        savedDraft.setComment(draft);
        saveDraft(savedDraft, plainIdMessage, null);
    }

    /**
     * Keeps the typed text as the draft of the attached view's group.
     */
    @Override
    public void onTextChanged(String content) {
        if (view != null) {
            // Each call writes the cache again, keyed by the group id the view returns at that
            // moment.
            storeDraft(view.getGroupId(), content);
        }
    }

    @Override
    public void sendDraft(Draft draft, String groupId, String content) {
        // content becomes the extra part of the draft key, not the draft's text.
        saveDraft(draft, groupId, content);
    }

    @Override
    public Contact getContactFromUri(Uri contactUri) {
        // Same contact lookup as readContact, including null when no row is found.
        return readContact(contactUri);
    }

    @Override
    public void onFilesSelected(ArrayList<String> paths) {
        // Starts a new batch, so counters from any earlier batch are reset.
        uploadFiles(paths);
    }

    @Override
    public void onMessageUpdated(MsgChat messageChat) {
        // An updated message is sent again through sendMessage with a new SettingsUpdater request.
        sendMessage(messageChat);
    }

    /**
     * Info for a group other than the shown one selects that group.
     */
    @Override
    public void updateChatInfo(String newGroupId, String newProfile) {
        // With no attached view nothing is selected.
        if (view != null && !view.isSameGroup(newGroupId, newProfile)) {
            selectGroup(newGroupId);
        }
    }

    @Override
    public void setPendingAttachments(ArrayList<String> filesAttached) {
        // The attached file list is only handed to the view; no upload starts here.
        if (view != null) {
            view.showFiles(filesAttached);
        }
    }
}
