/*
 * Loads and updates one expense, combining a local cache with network requests. Cached JSON is
 * stored in SecureCacheDatabase under a key built from a document id and a user id. loadExpense
 * returns the cached model at once and starts a ListFetcher request; onList then stores and
 * reports the response only if it differs from the cache. sendUpdate goes through DetailFetcher to
 * onDetail, sendRequest through ItemFetcher to onItem, and requestItem through NotificationFetcher
 * to onNotification. Every request needs a session, and callbacks do nothing, including skipping
 * the cache write, while no listener is set.
 */
package expense.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.prefs.ApiResponse;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.DetailFetcher;
import app.network.ItemFetcher;
import app.network.ListFetcher;
import app.network.NotificationFetcher;

import app.response.ExpenseResponse;
import app.response.UserSession;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

import strings.StringDecoder;

import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class ExpenseRepository implements ExpenseDataSource,
        ListFetcher.ListCallback,
        NotificationFetcher.NotificationCallback,
        ItemFetcher.ItemCallback,
        DetailFetcher.DetailCallback
{
    private final Context context;
    private final SecureCacheDatabase storage;
    private ExpenseDataListener listener;

    public ExpenseRepository(Context context){
        this.context = context;
        this.storage = SecureCacheDatabase.getInstance(context);
    }

    // --- NOTIFICATION ---

    @Override
    public void onNotification(ApiResponse response) {
        // A successful status means the item has nothing new, so the view shows its empty state;
        // loading stops either way.
        if(listener != null){
            if(response.isStatusOk()){
                listener.onNoChanges();
            }
            listener.finishLoading();
        }
    }

    // --- ITEM DETAIL ---

    @Override
    public void onDetail(ExpenseResponse model, Bundle extras, String rawJson) {
        if(listener != null){
            // The fresh JSON is cached before the listener is told, so a later loadExpense with
            // the same key starts from this response.
            storage.storeValue(
                    CacheKeys.build(extras.getString(StringDecoder.decode(-262862833160934L)), extras.getString(StringDecoder.decode(-262875718062822L))),
                    rawJson
            );
            listener.onLoaded(model);
            listener.finishLoading();
        }
    }

    @Override
    public void sendRequest(String documentId, String status) {
        UserSession session = getUserData();
        if (session != null) {
            if(listener != null){
                listener.showMessage(StringUtils.localize(StringDecoder.decode(-262708214338278L)));
            }

            String requestUrl = UrlBuilder.buildSendUrl(
                    session.getSessionId(), documentId, status,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)
            );
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-262742574076646L), documentId);
            extras.putString(StringDecoder.decode(-262755458978534L), session.getId());
            // The document and user ids travel in the extras so onItem can build the cache key.
            ItemFetcher.request(requestUrl, extras, this);
        }
    }

    @Override
    public void requestItem(String documentId) {
        UserSession session = getUserData();
        if (session != null) {
            if(listener != null){
                listener.showMessage(StringUtils.localize(StringDecoder.decode(-262587955253990L)));
            }

            String requestUrl = UrlBuilder.buildNotificationUrl(
                    session.getSessionId(), documentId,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)
            );
            // No extras are passed, since onNotification only reports a status and writes nothing
            // to the cache.
            NotificationFetcher.request(requestUrl, this);
        }
    }

    @Override
    public void onItem(ExpenseResponse model, Bundle extras, String rawJson) {
        if(listener != null){
            // Same handling as onDetail: cache the response, then deliver it as a fresh load.
            storage.storeValue(
                    CacheKeys.build(extras.getString(StringDecoder.decode(-262910077801190L)), extras.getString(StringDecoder.decode(-262922962703078L))),
                    rawJson
            );
            listener.onLoaded(model);
            listener.finishLoading();
        }
    }

    // --- ITEM UPDATE ---

    @Override
    public void sendUpdate(String documentId, String status, String message) {
        UserSession session = getUserData();
        if (session != null) {
            if(listener != null){
                listener.showMessage(StringUtils.localize(StringDecoder.decode(-262626609959654L)));
            }

            String requestUrl = UrlBuilder.buildUpdateUrl(
                    session.getSessionId(), documentId, status, message,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)
            );
            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-262660969698022L), documentId);
            extras.putString(StringDecoder.decode(-262673854599910L), session.getId());
            // The result arrives in onDetail, which caches it and calls onLoaded.
            DetailFetcher.request(requestUrl, extras, this);
        }
    }

    // --- DETAIL LOAD ---

    @Override
    public ExpenseResponse loadExpense(String documentId) {
        UserSession session = getUserData();
        // Starts as an empty model, which is what the caller gets when there is no session, no
        // cache or the cache cannot be parsed.
        ExpenseResponse model = new ExpenseResponse();
        if (session != null) {
            String cachedJson = storage.readValue(CacheKeys.build(documentId, session.getId()));

            if(!TextUtils.isEmpty(cachedJson)) {
                try {
                    model = ResponseParser.parseExpenseResponse(cachedJson);
                } catch (HappyException ignored) {}
            }

            String requestUrl = UrlBuilder.buildDetailUrl(
                    session.getSessionId(), documentId,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context)
            );

            // The loading message appears only when nothing usable was cached.
            if(listener != null && model.getExpense() == null){
                listener.showMessage(StringUtils.localize(StringDecoder.decode(-262480581071590L)));
            }

            Bundle extras = new Bundle();
            extras.putString(StringDecoder.decode(-262514940809958L), documentId);
            // The cached string goes with the request so onList can tell whether the server
            // response changed anything.
            extras.putString(StringDecoder.decode(-262527825711846L), cachedJson);
            extras.putString(StringDecoder.decode(-262553595515622L), session.getId());
            ListFetcher.request(requestUrl, extras, this);
        }
        // Returns before the network answers; callers get the cached state only.
        return model;
    }


    // --- COMMON ---

    @Override
    public UserSession getUserData() {
        return UserSession.fromContext(context);
    }

    @Override
    public void failureCall(HappyException e) {
        if(listener != null){
            // Here loading stops before the error is shown.
            listener.finishLoading();
            listener.errorService(e);
        }
    }

    @Override
    public void onList(ExpenseResponse model, Bundle extras, String rawJson) {
        if(listener != null){
            // With no cache the extras value is null, equals is false and the response is stored;
            // an identical response only stops loading, so the list is not rebuilt.
            if(!rawJson.equals(extras.getString(StringDecoder.decode(-262789818716902L)))){
                storage.storeValue(
                        CacheKeys.build(extras.getString(StringDecoder.decode(-262815588520678L)), extras.getString(StringDecoder.decode(-262828473422566L))),
                        rawJson
                );
                listener.onUpdated(model);
            }
            listener.finishLoading();
        }
    }

    @Override
    public void setListener(ExpenseDataListener listener) {
        this.listener = listener;
    }
}
