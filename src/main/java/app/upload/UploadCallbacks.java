package app.upload;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * A file as an upload body that reports how much of it has been written, in percent, while the
 * request sends it.
 */
public class UploadCallbacks extends RequestBody {

    public interface UploadCallback {
        void onProgress(int percentage);
    }

    private static final int BUFFER_SIZE = 8192;

    private final File file;
    private final String contentType;
    private final UploadCallback callback;

    /**
     * @param contentType the file's MIME type, such as "image/jpeg"
     */
    public UploadCallbacks(File file, String contentType, UploadCallback callback) {
        this.file = file;
        this.contentType = contentType;
        this.callback = callback;
    }

    @Override
    public MediaType contentType() {
        return contentType == null ? null : MediaType.parse(contentType);
    }

    @Override
    public long contentLength() {
        return file.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long total = file.length();
        long written = 0;
        int lastPercentage = -1;
        byte[] buffer = new byte[BUFFER_SIZE];
        try (InputStream in = new FileInputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                written += read;
                int percentage = total > 0 ? (int) (100 * written / total) : 100;
                // Reported only when the whole percentage changes.
                if (callback != null && percentage != lastPercentage) {
                    lastPercentage = percentage;
                    callback.onProgress(percentage);
                }
            }
        }
    }
}
