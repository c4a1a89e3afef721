package app.util;

import android.app.Activity;
import android.app.ProgressDialog;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.io.IOException;

import app.remote.calls.DocumentDownloader;
import app.upload.DocumentCache;
import wall.documentary.DocumentMenuListener;

/**
 * Downloads a document into the document cache behind a progress dialog. When the file is
 * stored, mode OPEN (100) hands the document to onDocumentDetails (to be opened) and any other
 * mode to onDocumentShare; a failure closes the dialog and hands its message to
 * onDocumentFilter.
 */
public class DocumentDialog implements DocumentDownloader.DocumentCallback {

    /** The mode that opens the document once it is downloaded. */
    public static final int OPEN = 100;

    private final Activity activity;
    private final Document document;
    private final DocumentMenuListener listener;
    private final int mode;
    private final ProgressDialog progressDialog;

    public DocumentDialog(Activity activity, Document document, DocumentMenuListener listener, int mode) {
        this.activity = activity;
        this.document = document;
        this.listener = listener;
        this.mode = mode;
        this.progressDialog = new ProgressDialog(activity);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(StringUtils.translate("DOWNLOADING"));
    }

    /** Shows the dialog and starts the download. */
    public void show() {
        // The download starts even when the activity is finishing; only the dialog is skipped.
        if (!activity.isFinishing()) {
            progressDialog.show();
        }
        DocumentDownloader.load(document.getUrl(), this);
    }

    public void start() {
        show();
    }

    @Override
    public void onBytes(byte[] bytes) {
        try {
            // The bytes are written under cacheName(), so the listener finds the document through
            // that same name.
            new DocumentCache(activity).write(bytes, cacheName());
        } catch (IOException e) {
            Logger.error("DocumentDialog", "Cannot store " + cacheName(), e);
            // The dialog is closed before the listener is told, so an error shown next is not
            // covered by it.
            finish();
            listener.onDocumentFilter(StringUtils.translate("ERROR"));
            return;
        }
        // The dialog is closed before the document is opened or shared.
        finish();
        if (mode == OPEN) {
            listener.onDocumentDetails(document);
        } else {
            listener.onDocumentShare(document);
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        finish();
        String message = exception.getMessage();
        listener.onDocumentFilter(message != null ? message : StringUtils.translate("ERROR"));
    }

    private String cacheName() {
        String name = document.getNameCache();
        // An empty or null cache name falls back to the document's name.
        return name != null && !name.isEmpty() ? name : document.getName();
    }

    private void finish() {
        // A dismiss is attempted only while the dialog is showing and the activity is not
        // finishing, so a window that is going away is left alone.
        if (progressDialog.isShowing() && !activity.isFinishing()) {
            progressDialog.dismiss();
        }
    }
}
