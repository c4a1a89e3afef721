package chatsync;

import android.content.Context;
import android.os.AsyncTask;

import com.valtevel.woworker.beans.MsgChat;

import java.util.ArrayList;

/**
 * Serializes two kinds of background work for a conversation: fetching the
 * messages of queued chat ids, and updating the cached area list with a newly
 * arrived message.
 *
 * Work arriving while a task of the same kind is running is queued: new ids
 * are merged into the pending ids, and a new message replaces the pending
 * message (only the most recent is processed).
 */
public class ChatSyncer {

    private final Context context;
    private final String conversationKey;
    private final String authToken;
    private ArrayList<String> pendingIds;
    private MsgChat pendingMessage;
    private boolean messageRunning = false;
    private boolean idsRunning     = false;

    public ChatSyncer(Context context, String conversationKey, String authToken) {
        this.context         = context;
        this.conversationKey = conversationKey;
        this.pendingIds      = new ArrayList<>();
        this.authToken       = authToken;
    }

    // ==== private helpers ==================================================

    private void mergeIds(ArrayList<String> newIds) {
        // An empty queue takes the new ids as they are, duplicates within newIds included; only
        // ids merged into a non-empty queue are checked against it.
        if (pendingIds.isEmpty()) {
            pendingIds.addAll(newIds);
            return;
        }
        for (String id : newIds) {
            boolean unique = true;
            for (String existing : pendingIds) {
                if (id.equals(existing)) {
                    unique = false;
                }
            }
            if (unique) {
                pendingIds.add(id);
            }
        }
    }

    private void startIdsTask() {
        // The task gets a copy, so ids merged while it runs go to the next batch instead of into
        // the list it is iterating.
        ArrayList<String> ids = (ArrayList<String>) pendingIds.clone();
        MessageFetchTask task = new MessageFetchTask(
                context, this, ids, conversationKey, authToken);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Cleared after the copy is handed over; the next batch starts from an empty queue.
        pendingIds.clear();
        idsRunning = true;
    }

    private void startMessageTask() {
        AreaUpdateTask task = new AreaUpdateTask(
                context, this, pendingMessage, conversationKey);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // Cleared only after the task took the message, so a message queued during the run is the
        // one restarted by onMessageTaskDone.
        pendingMessage = null;
        messageRunning = true;
    }

    // ==== task lifecycle callbacks =========================================

    public void onIdsTaskDone() {
        idsRunning = false;
        if (!pendingIds.isEmpty()) {
            startIdsTask();
        }
    }

    public void onMessageTaskDone() {
        messageRunning = false;
        if (pendingMessage != null) {
            startMessageTask();
        }
    }

    // ==== public API =======================================================

    public void queueMessage(MsgChat message) {
        // A message queued while a task runs overwrites any earlier pending one, so intermediate
        // messages are dropped.
        this.pendingMessage = message;
        if (!messageRunning) {
            startMessageTask();
        }
    }

    public void queueIds(ArrayList<String> ids) {
        mergeIds(ids);
        if (!idsRunning) {
            startIdsTask();
        }
    }
}
