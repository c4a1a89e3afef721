package com.valtevel.woworker.ui.reports.detail_ticket;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.MelteVia;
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
 * Presenter for the ticket detail screen. Each request method reads the session, builds a URL with
 * the session token and device id and name, shows a loading state on the view if one is attached,
 * and hands the URL to a loader that calls back into this class. With no session, requests do
 * nothing and cache reads return empty results.
 */
class TicketDetailPresenter implements TicketActions, ActionTicketItemLoader.ActionTicketItemCallback, TicketsLoader.TicketsCallback, ItemByIdLoader.ItemByIdCallback, ItemWithBundleLoader.ItemWithBundleCallback, ItemWithNameLoader.ItemWithNameCallback, ItemWithKeyLoader.ItemWithKeyCallback, ItemFromBundleLoader.ItemFromBundleCallback, ChangeStatusCall.ChangeStatusListener, FileLoader.FileCallback, TicketListLoader.TicketListCallback, StatusLoader.StatusCallback, ActionLoader.ActionCallback, FolderRequester.FolderCallback {
    private final Activity activity;
    private final SecureCacheDatabase database;
    private String lastResponse;
    private TicketDetailView view;
    /**
     * Decoded once when the class loads. The encoded number must stay paired with the
     * StringDecoder that decodes it.
     */
    private static final String logTag = StringDecoder.decode(-373965047173862L);

    public TicketDetailPresenter(Context context) {
        // The context must be an Activity, otherwise this cast throws ClassCastException when the
        // presenter is built.
        this.activity = (Activity) context;
        this.database = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public UserSession getUserData() {
        return UserSession.get(this.activity);
    }

    @Override
    public void refresh() {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // The token, device id and device name are read fresh on every call, so a session change
        // between calls is picked up.
        String lastFolderUrl = UrlBuilder.buildTicketsUrl(userData.getToken(), DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            // The view can be detached (null) while requests are still running, so every view call
            // here and in the callbacks checks for null first.
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-372899895284454L)), false);
        }
        FolderRequester.load(lastFolderUrl, this);
    }

    @Override
    public void openFilteredTicketList(ArrayList<Ticket> list, int i, String str, int i2, String str2) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildFilteredTicketsUrl = UrlBuilder.buildFilteredTicketsUrl(userData.getToken(), list, i, str, i2, str2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373518370575078L)), false);
        }
        // Null bundle: unlike attachDocument, this request carries no extra data back to its
        // callback.
        ItemWithBundleLoader.load(strBuildFilteredTicketsUrl, null, this);
    }

    @Override
    public void setLoading(String str, boolean z) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildTicketUrl = UrlBuilder.buildTicketUrl(userData.getToken(), str, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        // When z is true the request runs without showing the loading indicator. finishLoading is
        // still called later by the callbacks.
        if (ticketDetailView != null && !z) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373080283910886L)), false);
        }
        TicketsLoader.load(strBuildTicketUrl, this);
    }

    @Override
    public void openTicketDetail(String str, String str2, int i, int i2, boolean z) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildTicketDetailUrl = UrlBuilder.buildTicketDetailUrl(userData.getToken(), str, str2, i, i2, z, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373316507112166L)), false);
        }
        ItemWithKeyLoader.load(strBuildTicketDetailUrl, this);
    }

    @Override
    public void sendAction(int i, String str, ActionTicket actionTicket, String str2, int i2, boolean z) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildActionUrl = UrlBuilder.buildActionUrl(userData.getToken(), i, str, str2, i2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373552730313446L)), false);
        }
        ActionTicketItemLoader.load(strBuildActionUrl, actionTicket, z, this);
    }

    @Override
    public void openTicketList(ArrayList<Ticket> list, int i, String str, int i2, String str2) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildFilteredTicketsUrl = UrlBuilder.buildFilteredTicketsUrl(userData.getToken(), list, i, str, i2, str2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373484010836710L)), false);
        }
        // Same URL builder as openFilteredTicketList, but the result goes through
        // ItemFromBundleLoader, whose callback updates the ticket position instead of selecting a
        // ticket.
        ItemFromBundleLoader.load(strBuildFilteredTicketsUrl, null, this);
    }

    @Override
    public void attachDocument(String str, MelteVia melteVia) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        // Security pin 0 and the document URL parsed as a Uri. Uri.parse throws
        // NullPointerException if getUrl() returns null.
        String strBuildAttachUrl = UrlBuilder.buildAttachUrl(userData.getToken(), str, Uri.parse(melteVia.getUrl()), melteVia.getSecurityPin(), 0, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373664399463142L)), false);
        }
        Bundle bundle = new Bundle();
        // The document travels in the bundle so that onFileLoaded and onAuthorizationError can get
        // it back. The key decoded here must match the one decoded in those callbacks.
        bundle.putSerializable(StringDecoder.decode(-373715939070694L), melteVia);
        FileLoader.load(strBuildAttachUrl, bundle, this);
    }

    @Override
    public void uploadDocument(String str, String str2, MelteVia melteVia) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildUploadUrl = UrlBuilder.buildUploadUrl(userData.getToken(), str, StringDecoder.decode(-373587090051814L), str2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373591385019110L)), false);
        }
        Bundle bundle = new Bundle();
        // Read back in onStatusChanged under the key it decodes, so the two keys must match.
        bundle.putSerializable(StringDecoder.decode(-373625744757478L), melteVia);
        ChangeStatusCall.send(strBuildUploadUrl, bundle, this);
    }

    @Override
    public void updateStatus(int i, String str) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildUpdateStatusUrl = UrlBuilder.buildUpdateStatusUrl(userData.getToken(), String.valueOf(i), str, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-372685146919654L)), false);
        }
        StatusLoader.load(strBuildUpdateStatusUrl, this);
    }

    @Override
    public void showConfirm(String str, String str2) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildConfirmUrl = UrlBuilder.buildConfirmUrl(userData.getToken(), str, str2, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373295032275686L)), false);
        }
        ItemWithNameLoader.load(strBuildConfirmUrl, this);
    }

    @Override
    public void showStatus(String str, int i, boolean z) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildTicketStatusUrl = UrlBuilder.buildTicketStatusUrl(userData.getToken(), str, i, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        // Same silent-reload rule as setLoading: when z is true no loading indicator is shown.
        if (ticketDetailView != null && !z) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-373260672537318L)), false);
        }
        ItemByIdLoader.load(strBuildTicketStatusUrl, this);
    }

    @Override
    public void showMessage(String str) {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildMessageUrl = UrlBuilder.buildMessageUrl(userData.getToken(), str, DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-372719506658022L)), false);
        }
        ActionLoader.load(strBuildMessageUrl, this);
    }

    /**
     * Returns an empty TicketResponse, never null, when there is no session, no cached value, or
     * the value fails to parse. lastResponse keeps the raw value, which can be null.
     */
    @Override
    public TicketResponse getTicket(String str) {
        TicketResponse ticketResponseParseCustomResult;
        UserSession userData = getUserData();
        TicketResponse ticketResponse = new TicketResponse();
        if (userData == null) {
            return ticketResponse;
        }
        String strUserTicketKey = CacheKeys.userTicketKey(userData.getId(), str);
        SecureCacheDatabase secureCacheDatabase = this.database;
        String value = secureCacheDatabase.readValue(strUserTicketKey);
        // lastResponse is overwritten even when the read finds nothing, so it always reflects the
        // most recent cache read.
        this.lastResponse = value;
        if (value == null) {
            return ticketResponse;
        }
        try {
            ticketResponseParseCustomResult = ResponseParser.parseCustomResult(value);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-372934255022822L), StringDecoder.decode(-373033039270630L), e);
            ticketResponseParseCustomResult = ticketResponse;
        }
        return ticketResponseParseCustomResult;
    }

    @Override
    public TicketResponse findLevel(String str, int i) {
        TicketResponse ticketResponseParseCustomResult;
        UserSession userData = getUserData();
        TicketResponse ticketResponse = new TicketResponse();
        if (userData == null) {
            return ticketResponse;
        }
        // This entry is keyed by user, guid and level. getTicket uses a separate key without the
        // level.
        String strLevelTicketKey = CacheKeys.levelTicketKey(userData.getId(), str, i);
        SecureCacheDatabase secureCacheDatabase = this.database;
        String value = secureCacheDatabase.readValue(strLevelTicketKey);
        this.lastResponse = value;
        if (value == null) {
            return ticketResponse;
        }
        try {
            ticketResponseParseCustomResult = ResponseParser.parseCustomResult(value);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-373114643649254L), StringDecoder.decode(-373213427897062L), e);
            ticketResponseParseCustomResult = ticketResponse;
        }
        return ticketResponseParseCustomResult;
    }

    @Override
    public void reloadTickets() {
        UserSession userData = getUserData();
        if (userData == null) {
            return;
        }
        String strBuildReloadUrl = UrlBuilder.buildReloadUrl(userData.getToken(), DeviceInfo.getDeviceId(this.activity), DeviceInfo.getDeviceName(this.activity));
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.startLoading(StringUtils.get(StringDecoder.decode(-372650787181286L)), false);
        }
        TicketListLoader.load(strBuildReloadUrl, this);
    }

    /**
     * Not scoped to a user. Returns null when parsing fails. A missing cache value is passed to
     * the parser as null.
     */
    @Override
    public LinkPreview findTicket(String str) {
        String ticketKey = CacheKeys.ticketKey(str);
        SecureCacheDatabase secureCacheDatabase = this.database;
        String value = secureCacheDatabase.readValue(ticketKey);
        LinkPreview linkPreview = null;
        try {
            linkPreview = ResponseParser.parseLinkPreview(value);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-373337981948646L), StringDecoder.decode(-373436766196454L), e);
        }
        return linkPreview;
    }

    @Override
    public void showAlert(String str, String str2) {
        // The arguments are swapped: str2 is the key and str is the value.
        this.database.storeValue(str2, str);
    }

    /**
     * With no session or an unparsable config this returns false, so editing stays off by default.
     */
    @Override
    public boolean isEditable() {
        UserSession userData = getUserData();
        if (userData == null) {
            return false;
        }
        SecureCacheDatabase secureCacheDatabase = this.database;
        String value = secureCacheDatabase.readConfig(userData.getId());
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
        // An empty guid is skipped so that no cache entry is stored under a key with a blank guid.
        // The view is updated either way.
        if (userData != null && !TextUtils.isEmpty(response.getResponse().getGuid())) {
            SecureCacheDatabase secureCacheDatabase = this.database;
            secureCacheDatabase.storeValue(CacheKeys.levelTicketKey(userData.getId(), response.getResponse().getGuid(), response.getResponse().getLevelId()), value);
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
            SecureCacheDatabase secureCacheDatabase = this.database;
            // Unlike onItemWithBundleLoaded, the guid is not checked for empty here before it is
            // used in the key.
            secureCacheDatabase.storeValue(CacheKeys.userTicketKey(userData.getId(), response.getResponse().getGuid()), value);
        }
        this.view.setCurrentTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onStatusChanged(Bundle data) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
            // If the bundle has no document under this key, removeDocument receives null.
            this.view.removeDocument((MelteVia) data.getSerializable(StringDecoder.decode(-373754593776358L)));
        }
    }

    @Override
    public void onNotAssigned(HappyException exception) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
            this.view.clearForm();
        }
    }

    @Override
    public void onFileLoaded(byte[] array, Bundle data) {
        if (this.view == null) {
            return;
        }
        MelteVia melteVia = (MelteVia) data.getSerializable(StringDecoder.decode(-373793248482022L));
        // With no document in the bundle, the bytes are dropped and only the loading state ends.
        if (melteVia != null) {
            try {
                // Lets the compiler accept the IOException catch below.
                if (false) {
                    throw (IOException) null;
                }
                // If saving fails, the error is reported, but the document is still added to the
                // view on the next line.
                new DocumentCache(this.activity).save(array, melteVia.getName());
            } catch (IOException e) {
                failureCall(new WriteDocumentException(StringUtils.get(StringDecoder.decode(-373831903187686L)) + melteVia.getName() + StringDecoder.decode(-373917802533606L)));
            }
            this.view.addDocument(melteVia);
        }
        this.view.finishLoading();
    }

    @Override
    public void failureCall(HappyException exception) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.errorService(exception);
            this.view.finishLoading();
        }
    }

    @Override
    public void onAuthorizationError(Bundle data, HappyException exception) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
            // On an authorization error for an attach request, the document is handed back to the
            // view so the attach can be retried.
            MelteVia melteVia = (MelteVia) data.getSerializable(StringDecoder.decode(-373926392468198L));
            if (melteVia != null) {
                this.view.attachFile(melteVia);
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
            SecureCacheDatabase secureCacheDatabase = this.database;
            secureCacheDatabase.storeValue(CacheKeys.levelTicketKey(userData.getId(), response.getResponse().getGuid(), response.getResponse().getLevelId()), value);
        }
        this.view.updateTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onUserInfoLoaded(TicketUserInfoResponse info) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
            this.view.bindHeader(info);
        }
    }

    @Override
    public void onExternalLinkLoaded(ExternalLinkResponse link) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
            this.view.showDetails(link);
        }
    }

    @Override
    public void onSignStatusLoaded(SignStatusResponse status) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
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
            SecureCacheDatabase secureCacheDatabase = this.database;
            secureCacheDatabase.storeValue(CacheKeys.userTicketKey(userData.getId(), response.getResponse().getGuid()), value);
        }
        this.view.setCurrentTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onApiResponse(ApiResponse response) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.finishLoading();
            // finishLoading is followed right away by showLoading, so the view ends up back in a
            // loading state.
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
            SecureCacheDatabase secureCacheDatabase = this.database;
            secureCacheDatabase.storeValue(CacheKeys.userTicketKey(userData.getId(), response.getResponse().getGuid()), value);
        }
        this.view.setSelectedTicket(response);
        this.view.finishLoading();
    }

    @Override
    public void onItemByIdLoaded(TicketResponse response, String value) {
        if (this.view == null) {
            return;
        }
        // Here the view is updated before the cache write, the reverse of the other item
        // callbacks.
        this.view.showTicket(response);
        UserSession userData = getUserData();
        if (userData != null) {
            SecureCacheDatabase secureCacheDatabase = this.database;
            secureCacheDatabase.storeValue(CacheKeys.levelTicketKey(userData.getId(), response.getResponse().getGuid(), response.getResponse().getLevelId()), value);
        }
        this.view.finishLoading();
    }

    @Override
    public void onActionTicketItemLoaded(FieldsForm form, ActionTicket ticket, boolean useReader) {
        TicketDetailView ticketDetailView = this.view;
        if (ticketDetailView != null) {
            ticketDetailView.applyAction(form, ticket, useReader);
            this.view.finishLoading();
        }
    }
}
