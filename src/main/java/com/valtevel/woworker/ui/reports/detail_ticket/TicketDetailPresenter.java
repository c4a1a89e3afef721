/*
 * Turns ticket-screen actions into server requests and routes the replies to a detail view,
 * keeping raw reply strings in a secure key-value cache. Each request method reads the user
 * session and returns at once if it is null. It then builds a URL from the session token plus
 * device id and name, shows the view's loading indicator if a view is attached and no silent flag
 * says otherwise, and starts a loader with this object as callback. Callbacks check that a view is
 * attached, some store the raw reply under a user-scoped key, then update the view and end
 * loading. getTicket and findLevel read those keys back without any network call.
 */
package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.ticket.TicketActions;
import app.ticket.TicketDetailView;

import app.upload.DocumentCache;

import app.response.ExternalLinkResponse;
import app.response.FieldsForm;
import app.response.LinkPreview;
import app.response.SignStatusResponse;
import app.response.TicketResponse;
import app.response.TicketUserInfoResponse;
import app.response.UserSession;

import app.prefs.ApiResponse;

import app.remote.calls.ChangeStatusCall;

import app.remote.calls2.ActionTicketItemLoader;
import app.remote.calls2.FileLoader;
import app.remote.calls2.ItemByIdLoader;
import app.remote.calls2.ItemFromBundleLoader;
import app.remote.calls2.ItemWithBundleLoader;
import app.remote.calls2.ItemWithKeyLoader;
import app.remote.calls2.ItemWithNameLoader;
import ticketcalls.TicketsLoader;

import reportcalls.ActionLoader;
import reportcalls.StatusLoader;
import reportcalls.TicketListLoader;

import foldercalls.FolderRequester;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Implements every loader callback interface itself, so one instance is the listener for all
 * requests it starts and replies from overlapping requests all reach the same view; each callback
 * ends loading whenever a view is attached.
 */
class TicketDetailPresenter implements TicketActions, ActionTicketItemLoader.ActionTicketItemCallback, TicketsLoader.TicketsCallback, ItemByIdLoader.ItemByIdCallback, ItemWithBundleLoader.ItemWithBundleCallback, ItemWithNameLoader.ItemWithNameCallback, ItemWithKeyLoader.ItemWithKeyCallback, ItemFromBundleLoader.ItemFromBundleCallback, ChangeStatusCall.ChangeStatusListener, FileLoader.FileCallback, TicketListLoader.TicketListCallback, StatusLoader.StatusCallback, ActionLoader.ActionCallback, FolderRequester.FolderCallback {
    /**
     * Taken from the constructor's Context; it supplies the session, the device id and name, and
     * the context for the document cache.
     */
    private final Activity activity;
    private final SecureCacheDatabase database;
    /**
     * Raw cached string from the most recent getTicket or findLevel read; nothing in this class
     * reads it back.
     */
    private String lastResponse;
    /**
     * Null until setDetailView; while null, request methods skip the indicator and callbacks drop
     * their results.
     */
    private TicketDetailView view;
    private static final String logTag = StringDecoder.decode(-373965047173862L);

    /**
     * The context must be an Activity, or the cast throws ClassCastException as the presenter is
     * built.
     */
    public TicketDetailPresenter(Context context) {
        this.activity = (Activity) context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        // A null result turns every request method into a no-op and makes the cache readers return
        // an empty TicketResponse or false; findTicket and showAlert never call this.
        return UserSession.get(this.activity);
    }

    @Override
    public void refresh() {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The URL carries only the session token and device identity; refresh has no silent flag,
        // so an attached view always gets startLoading before the request starts.
        String lastFolderUrl = UrlBuilder.buildTicketsUrl(userData.getToken(), DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-372899895284454L)), false);
        }
        // The folder result arrives later on one of this object's callbacks, not as a return
        // value.
        FolderRequester.load(lastFolderUrl, this);
    }

    @Override
    public void openFilteredTicketList(ArrayList<Ticket> list, int actionType, String text, int assigneeId, String str2) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.buildFilteredTicketsUrl(userData.getToken(), list, actionType, text, assigneeId, str2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373518370575078L)), false);
        }
        // No Bundle goes with this request, unlike attachDocument and uploadDocument, which send
        // the document along in one.
        ItemWithBundleLoader.load(url, null, this);
    }

    @Override
    public void setLoading(String ticketId, boolean silent) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.buildTicketUrl(userData.getToken(), ticketId, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        // When silent is true the request runs without showing the loading indicator. finishLoading is
        // still called later by the callbacks.
        if (this.view != null && !silent) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373080283910886L)), false);
        }
        TicketsLoader.load(url, this);
    }

    @Override
    public void openTicketDetail(String ticketId, String actionId, int levelId, int selectedLevelId, boolean z) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // All five navigation values, including the flag z, go into the URL; nothing is kept in
        // this object between request and reply.
        String url = UrlBuilder.buildTicketDetailUrl(userData.getToken(), ticketId, actionId, levelId, selectedLevelId, z, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373316507112166L)), false);
        }
        ItemWithKeyLoader.load(url, this);
    }

    @Override
    public void sendAction(int categoryId, String ticketId, ActionTicket actionTicket, String position, int actionMode, boolean showAlert) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // actionTicket and showAlert are not part of the URL; they are handed to
        // ActionTicketItemLoader alongside it.
        String url = UrlBuilder.buildActionUrl(userData.getToken(), categoryId, ticketId, position, actionMode, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373552730313446L)), false);
        }
        ActionTicketItemLoader.load(url, actionTicket, showAlert, this);
    }

    @Override
    public void openTicketList(ArrayList<Ticket> list, int actionType, String text, int assigneeId, String str2) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.buildFilteredTicketsUrl(userData.getToken(), list, actionType, text, assigneeId, str2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373484010836710L)), false);
        }
        ItemFromBundleLoader.load(url, null, this);
    }

    @Override
    public void attachDocument(String ticketId, AttachedDocument document) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The document's URL string is parsed into a Uri and sent with its security pin and a
        // fixed 0, while the document object itself travels in a Bundle rather than in the URL.
        String url = UrlBuilder.buildAttachUrl(userData.getToken(), ticketId, Uri.parse(document.getUrl()), document.getSecurityPin(), 0, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373664399463142L)), false);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-373715939070694L), document);
        FileLoader.load(url, bundle, this);
    }

    @Override
    public void uploadDocument(String str, String pinHash, AttachedDocument document) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // Besides str and pinHash, the URL gets a decoded constant as its third argument; the
        // request goes through ChangeStatusCall with the document in a Bundle.
        String url = UrlBuilder.buildUploadUrl(userData.getToken(), str, StringDecoder.decode(-373587090051814L), pinHash, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373591385019110L)), false);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable(StringDecoder.decode(-373625744757478L), document);
        ChangeStatusCall.send(url, bundle, this);
    }

    @Override
    public void updateStatus(int userInfoId, String ticketId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // userInfoId becomes its decimal string before it goes into the URL, e.g. 42 is sent as
        // "42".
        String url = UrlBuilder.buildUpdateStatusUrl(userData.getToken(), String.valueOf(userInfoId), ticketId, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-372685146919654L)), false);
        }
        StatusLoader.load(url, this);
    }

    @Override
    public void showConfirm(String ticketId, String actionId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // Sends a confirm request built from ticketId and actionId; nothing is shown here beyond
        // the loading indicator.
        String url = UrlBuilder.buildConfirmUrl(userData.getToken(), ticketId, actionId, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373295032275686L)), false);
        }
        ItemWithNameLoader.load(url, this);
    }

    @Override
    public void showStatus(String ticketId, int levelId, boolean silent) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.buildTicketStatusUrl(userData.getToken(), ticketId, levelId, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        // Same silent-reload rule as setLoading: when silent is true no loading indicator is shown.
        if (this.view != null && !silent) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-373260672537318L)), false);
        }
        ItemByIdLoader.load(url, this);
    }

    @Override
    public void showMessage(String ticketId) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.buildMessageUrl(userData.getToken(), ticketId, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-372719506658022L)), false);
        }
        ActionLoader.load(url, this);
    }

    @Override
    public TicketResponse getTicket(String ticketId) {
        TicketResponse result;
        UserSession userData = getUserData();
        TicketResponse ticketResponse = new TicketResponse();
        if (userData == null) {
            return ticketResponse;
        }
        // The key combines user id and ticket id, keeping each user's entries apart;
        // onItemUpdated, onItemWithNameLoaded and onItemFromBundleLoaded write this same key kind
        // from the reply's guid.
        String key = CacheKeys.userTicketKey(userData.getId(), ticketId);
        String value = this.database.readValue(key);
        // Set before the null check, so a cache miss resets lastResponse to null.
        this.lastResponse = value;
        if (value == null) {
            return ticketResponse;
        }
        try {
            // A parse failure is logged and treated like a miss, so the caller still gets the
            // empty TicketResponse.
            result = ResponseParser.parseCustomResult(value);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-372934255022822L), StringDecoder.decode(-373033039270630L), e);
            result = ticketResponse;
        }
        return result;
    }

    @Override
    public TicketResponse findLevel(String ticketId, int levelId) {
        TicketResponse result;
        UserSession userData = getUserData();
        TicketResponse ticketResponse = new TicketResponse();
        if (userData == null) {
            return ticketResponse;
        }
        // Entries are written with the reply's guid and level id, e.g. guid "A" at level 2 lands
        // under levelTicketKey(uid, "A", 2), so findLevel("A", 3) misses and returns an empty
        // TicketResponse.
        String key = CacheKeys.levelTicketKey(userData.getId(), ticketId, levelId);
        String value = this.database.readValue(key);
        this.lastResponse = value;
        if (value == null) {
            return ticketResponse;
        }
        try {
            result = ResponseParser.parseCustomResult(value);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-373114643649254L), StringDecoder.decode(-373213427897062L), e);
            result = ticketResponse;
        }
        return result;
    }

    @Override
    public void reloadTickets() {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String url = UrlBuilder.buildReloadUrl(userData.getToken(), DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        if (this.view != null) {
            this.view.startLoading(StringUtils.get(StringDecoder.decode(-372650787181286L)), false);
        }
        TicketListLoader.load(url, this);
    }

    @Override
    public LinkPreview findTicket(String id) {
        String ticketKey = CacheKeys.ticketKey(id);
        String value = this.database.readValue(ticketKey);
        LinkPreview linkPreview = null;
        try {
            linkPreview = ResponseParser.parseLinkPreview(value);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-373337981948646L), StringDecoder.decode(-373436766196454L), e);
        }
        return linkPreview;
    }

    @Override
    public void showAlert(String title, String message) {
        // The arguments are swapped: message is the key and title is the value.
        this.database.storeValue(message, title);
    }

    @Override
    public boolean isEditable() {
        UserSession userData = getUserData();
        if (userData == null) {
            return false;
        }
        String value = this.database.readConfig(userData.getId());
        try {
            return ResponseParser.parseUserConfig(value).isStatusOk();
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-372753866396390L), StringDecoder.decode(-372852650644198L), e);
            return false;
        }
    }

    @Override
    public void setDetailView(TicketDetailView ticketDetailView) {
        this.view = ticketDetailView;
    }

    @Override
    public void onItemWithBundleLoaded(TicketResponse response, Bundle data, String value) {
        if (this.view == null) {
            return;
        }
        UserSession userData = getUserData();
        if (userData != null && !TextUtils.isEmpty(response.getResponse().getGuid())) {
            this.database.storeValue(CacheKeys.levelTicketKey(userData.getId(), response.getResponse().getGuid(), response.getResponse().getLevelId()), value);
        }
        this.view.selectTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onItemUpdated(TicketResponse response, String value) {
        if (this.view == null) {
            return;
        }
        UserSession userData = getUserData();
        if (userData != null) {
            this.database.storeValue(CacheKeys.userTicketKey(userData.getId(), response.getResponse().getGuid()), value);
        }
        this.view.setCurrentTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onStatusChanged(Bundle data) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.removeDocument((AttachedDocument) data.getSerializable(StringDecoder.decode(-373754593776358L)));
        }
    }

    @Override
    public void onNotAssigned(HappyException exception) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.clearForm();
        }
    }

    @Override
    public void onFileLoaded(byte[] array, Bundle data) {
        if (this.view == null) {
            return;
        }
        AttachedDocument document = (AttachedDocument) data.getSerializable(StringDecoder.decode(-373793248482022L));
        // With no document in the Bundle the bytes are dropped and only loading ends.
        if (document != null) {
            try {
                // Lets the compiler accept the IOException catch below.
                if (false) {
                    throw (IOException) null;
                }
                new DocumentCache(this.activity).save(array, document.getName());
            } catch (IOException e) {
                // failureCall also calls finishLoading, and control then goes on to addDocument
                // and a second finishLoading; the message is a localized prefix, the file name and
                // a decoded suffix.
                failureCall(new WriteDocumentException(StringUtils.get(StringDecoder.decode(-373831903187686L)) + document.getName() + StringDecoder.decode(-373917802533606L)));
            }
            this.view.addDocument(document);
        }
        this.view.finishLoading();
    }

    @Override
    public void failureCall(HappyException exception) {
        if (this.view != null) {
            this.view.errorService(exception);
            this.view.finishLoading();
        }
    }

    @Override
    public void onAuthorizationError(Bundle data, HappyException exception) {
        if (this.view != null) {
            this.view.finishLoading();
            AttachedDocument document = (AttachedDocument) data.getSerializable(StringDecoder.decode(-373926392468198L));
            if (document != null) {
                this.view.attachFile(document);
            }
        }
    }

    @Override
    public void onItemWithKeyLoaded(TicketResponse response, String value) {
        if (this.view == null) {
            return;
        }
        UserSession userData = getUserData();
        if (userData != null) {
            this.database.storeValue(CacheKeys.levelTicketKey(userData.getId(), response.getResponse().getGuid(), response.getResponse().getLevelId()), value);
        }
        this.view.updateTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onUserInfoLoaded(TicketUserInfoResponse info) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.bindHeader(info);
        }
    }

    @Override
    public void onExternalLinkLoaded(ExternalLinkResponse link) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.showDetails(link);
        }
    }

    @Override
    public void onSignStatusLoaded(SignStatusResponse status) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.setSignStatus(status);
        }
    }

    @Override
    public void onItemWithNameLoaded(TicketResponse response, String value) {
        if (this.view == null) {
            return;
        }
        UserSession userData = getUserData();
        if (userData != null) {
            this.database.storeValue(CacheKeys.userTicketKey(userData.getId(), response.getResponse().getGuid()), value);
        }
        this.view.setCurrentTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        if (this.view != null) {
            this.view.finishLoading();
            this.view.showLoading();
        }
    }

    @Override
    public void onItemFromBundleLoaded(TicketResponse response, Bundle data, String value) {
        if (this.view == null) {
            return;
        }
        UserSession userData = getUserData();
        if (userData != null && !TextUtils.isEmpty(response.getResponse().getGuid())) {
            this.database.storeValue(CacheKeys.userTicketKey(userData.getId(), response.getResponse().getGuid()), value);
        }
        this.view.setSelectedTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onItemByIdLoaded(TicketResponse response, String value) {
        if (this.view == null) {
            return;
        }
        this.view.showTicket(response);
        UserSession userData = getUserData();
        if (userData != null) {
            this.database.storeValue(CacheKeys.levelTicketKey(userData.getId(), response.getResponse().getGuid(), response.getResponse().getLevelId()), value);
        }
        this.view.finishLoading();
    }

    @Override
    public void onActionTicketItemLoaded(FieldsForm form, ActionTicket ticket, boolean useReader) {
        if (this.view != null) {
            this.view.applyAction(form, ticket, useReader);
            this.view.finishLoading();
        }
    }
}
