package app.upload.control;

import android.app.Activity;
import android.net.Uri;
import android.os.AsyncTask;

import app.response.Attachment;
import app.upload.UploadTask;
import events.UploadEvent;

import java.util.ArrayList;

/**
 * Uploads files one after another, each with its own {@link UploadTask}. Every file's result goes
 * to the listener before the next file starts, so progress always belongs to the file being sent;
 * once no file is left the listener hears onEmpty.
 */
public class UploadController implements UploadTask.UploadListener {

    private final Activity activity;
    private final String userId;
    private final String companyId;
    private final UploadListener listener;

    private final ArrayList<Pending> queue = new ArrayList<>();
    private Pending current;
    private UploadTask currentTask;

    public UploadController(Activity activity, String userId, String companyId, UploadListener listener) {
        this.activity = activity;
        this.userId = userId;
        this.companyId = companyId;
        this.listener = listener;
    }

    /**
     * Queues the files. Every uri is sent with the given upload type and key (a null key sends
     * none); names holds, in the same order, the id each file's result carries back, so the caller
     * can tell its files apart. Files queued while others are sent wait their turn. showDialog
     * shows each task's progress dialog; without it the progress goes to the listener.
     */
    public void upload(ArrayList<Uri> uris, String type, ArrayList<String> names, String key, boolean showDialog) {
        if (uris == null || uris.isEmpty()) {
            if (current == null && queue.isEmpty()) {
                listener.onEmpty();
            }
            return;
        }
        for (int i = 0; i < uris.size(); i++) {
            String name = names != null && i < names.size() ? names.get(i) : null;
            queue.add(new Pending(uris.get(i), type, name, key, showDialog));
        }
        if (current == null) {
            startNext();
        }
    }

    /**
     * Drops every queued file and cancels the one being sent; no result follows for any of them.
     */
    public void cancelAll() {
        queue.clear();
        if (currentTask != null) {
            currentTask.cancel(true);
        }
        currentTask = null;
        current = null;
    }

    /**
     * Drops the file whose id is the attachment's id, whether it waits or is being sent. When no
     * file is left, the listener hears that the queue is empty.
     */
    public void cancelUpload(Attachment attachment) {
        String id = attachment.getId();
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (id != null && id.equals(queue.get(i).name)) {
                queue.remove(i);
            }
        }
        if (current != null && id != null && id.equals(current.name)) {
            currentTask.cancel(true);
            currentTask = null;
            current = null;
            startNext();
        } else if (current == null && queue.isEmpty()) {
            listener.onEmpty();
        }
    }

    private void startNext() {
        if (queue.isEmpty()) {
            listener.onEmpty();
            return;
        }
        current = queue.remove(0);
        currentTask = new UploadTask(activity, this, userId, companyId, current.showDialog);
        currentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, current.uri, current.type, current.key);
    }

    @Override
    public void onUploadFinished(UploadEvent result) {
        if (current != null && result.getAttachment() != null) {
            result.getAttachment().setId(current.name);
        }
        current = null;
        currentTask = null;
        listener.onUploadResult(result);
        // The listener may have queued more files from its callback, which already started one.
        if (current == null) {
            startNext();
        }
    }

    @Override
    public void onUploadProgress(long progress) {
        listener.onUploadProgress(progress);
    }

    /**
     * One file waiting to be sent.
     */
    private static class Pending {
        final Uri uri;
        final String type;
        final String name;
        final String key;
        final boolean showDialog;

        Pending(Uri uri, String type, String name, String key, boolean showDialog) {
            this.uri = uri;
            this.type = type;
            this.name = name;
            this.key = key;
            this.showDialog = showDialog;
        }
    }
}
