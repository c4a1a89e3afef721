package app.upload.control;

import events.UploadEvent;

/**
 * Hears an {@link UploadController}: each file's result, the progress of the file being sent,
 * and the moment no file is left to send.
 */
public interface UploadListener {

    void onUploadResult(UploadEvent result);

    void onUploadProgress(long progress);

    void onEmpty();
}
