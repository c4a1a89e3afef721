/*
 * Applies one incoming chat message to the cached area list of a conversation, off the main
 * thread. The stored JSON is parsed into area groups, the first group whose id equals the
 * message's area id is updated in place, and the whole list is serialized with Gson, passed
 * through a fixed string replacement and stored again under the same key. onPostExecute then hands
 * control back to ChatSyncer, which starts the next pending message if one arrived meanwhile.
 */
package chatsync;

import android.content.Context;
import android.os.AsyncTask;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.MsgChat;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CompanyAreaGroups;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.Logger;
import app.util.ResponseParser;

import com.google.gson.Gson;

import strings.StringDecoder;

/**
 * Runs on the background executor. Stamps the cached area of the new
 * message with its date and text, increments its comment count, and writes
 * the area list back to {@link CacheKeys#conversationCacheKey(String)}.
 */
public class AreaUpdateTask extends AsyncTask {

    private static final String decodedValue = StringDecoder.decode(-532741398172390L);

    private final Context context;
    private final ChatSyncer syncer;
    private final String conversationKey;
    private final MsgChat message;
    private final SecureCacheDatabase store;

    public AreaUpdateTask(Context context, ChatSyncer syncer,
                          MsgChat message, String conversationKey) {
        this.context         = context;
        // The cache instance is looked up once here, on the creating thread, and then used from
        // the background thread.
        this.store           = SecureCacheDatabase.getInstance(context);
        this.syncer          = syncer;
        this.message         = message;
        this.conversationKey = conversationKey;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // A null read means nothing is cached for this conversation; the task then writes nothing
        // but still reports completion in onPostExecute.
        String current = store.readValue(CacheKeys.conversationCacheKey(conversationKey));
        if (current != null) {
            CompanyAreaGroups respGroup = new CompanyAreaGroups();
            try {
                // If parsing fails, the freshly constructed default stays in place and is what
                // gets serialized and stored below.
                respGroup = ResponseParser.parseCompanyAreaResult(current);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-532500880003814L), StringDecoder.decode(-532599664251622L), e);
            }
            for (CompanyArea ca : respGroup.getGroups()) {
                if (ca.getId().equals(message.getAreaId())) {
                    ca.setDatetimeUtc(message.getDate());
                    ca.setLastMessage(message.getMessage());
                    // Only the first matching area changes, e.g. a count of 4 becomes 5; with no
                    // match the list is rewritten with its values unchanged.
                    ca.setNumComments(ca.getNumComments() + 1);
                    break;
                }
            }
            Gson mapper = new Gson();
            current = mapper.toJson(respGroup);
            current = current.replace(StringDecoder.decode(-532646908891878L), StringDecoder.decode(-532689858564838L));
            store.storeValue(CacheKeys.conversationCacheKey(conversationKey), current);
        }
        return null;
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        // Runs on the main thread after doInBackground and clears ChatSyncer's running flag for
        // messages, so queued work can start.
        syncer.onMessageTaskDone();
    }
}
