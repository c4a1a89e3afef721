/*
 * Downloads the messages of a batch of chat ids and caches each response that holds messages for
 * the conversation. doInBackground issues one BundleLoader request per id and tags each request's
 * Bundle with its id. Responses come back through onBundleLoaded, which reads the id back and
 * passes the raw JSON to storeMessages. After the loop returns, onPostExecute tells ChatSyncer the
 * batch is done so it can start any ids queued in the meantime.
 */
package chatsync;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.request.BundleLoader;
import app.response.ChatMessagesResponse;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.UrlBuilder;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * Background task that requests the messages of each given chat id and
 * caches every non-empty response under {@link
 * CacheKeys#messageKey(String, String)}.
 */
public class MessageFetchTask extends AsyncTask implements BundleLoader.BundleCallback {

    private static final String decodedValue = StringDecoder.decode(-532200232293094L);

    private final Context context;
    private final ChatSyncer syncer;
    private final ArrayList<String> ids;
    private final String conversationKey;
    private final String authToken;
    private final SecureCacheDatabase store;

    public MessageFetchTask(Context context, ChatSyncer syncer,
                            ArrayList<String> ids, String conversationKey,
                            String authToken) {
        this.context         = context;
        this.store           = SecureCacheDatabase.getInstance(context);
        this.syncer          = syncer;
        // The list is used as given; ChatSyncer passes a clone of its pending ids, so later
        // queueing does not alter it.
        this.ids             = ids;
        this.authToken       = authToken;
        this.conversationKey = conversationKey;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        for (String id : ids) {
            String url = UrlBuilder.buildMessagesUrl(
                    authToken, id, 0, 50,
                    DeviceInfo.deviceWidth(context),
                    DeviceInfo.deviceHeight(context));
            Bundle bundle = new Bundle();
            // The id travels with the request so the callback can tell which chat a response
            // belongs to.
            bundle.putString(StringDecoder.decode(-531994073862886L), id);
            BundleLoader.load(url, bundle, this);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        syncer.onIdsTaskDone();
    }

    /**
     * Failed loads are ignored, so that chat's cached messages stay as they were.
     */
    @Override
    public void failureCall(HappyException error) { }

    @Override
    public void onBundleLoaded(ChatMessagesResponse response, Bundle bundle, String rawResponse) {
        String chatId = bundle.getString(StringDecoder.decode(-532165872554726L));
        storeMessages(rawResponse, chatId);
    }

    private void storeMessages(String json, String chatId) {
        ChatMessagesResponse response = null;
        try {
            response = ResponseParser.parseMessagesResponse(json);
        } catch (HappyException e) {
            Logger.error(StringDecoder.decode(-532028433601254L), StringDecoder.decode(-532118627914470L), e);
        }
        // A parse failure leaves response null, and an empty message list is also skipped, so an
        // existing cache entry is only replaced by a response that holds messages.
        if (response != null && response.getMessages().size() > 0) {

            // The raw JSON is stored as received, not re-serialized from the parsed object.
            store.storeValue(CacheKeys.messageKey(chatId, conversationKey), json);
        }
    }
}
