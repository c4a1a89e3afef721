package app.util;

import android.os.AsyncTask;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseRequest;
import app.net2.ApiClientFactory;
import app.remote.calls.FileDownloader;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads the server's default settings file on a worker thread, reporting the download progress
 * in percent. The bytes are handed to the listener, which stores them, and the listener is then told
 * that the fetch is done. A failed download reaches failureCall and onComplete is not called.
 */
public class ConfigFetchTask extends AsyncTask<ConfigFetchTask.Listener, Integer, byte[]> {

    public interface Listener extends FileDownloader.FileCallback {
        void onProgress(int progress);

        void onComplete();
    }

    private Listener listener;
    private HappyException error;

    @Override
    protected byte[] doInBackground(Listener... listeners) {
        listener = listeners.length > 0 ? listeners[0] : null;
        ApiService api = ApiClientFactory.getInstance().create(ApiService.class);
        Call<ResponseBody> call = api.getDefaultServerExperiments();
        try {
            Response<ResponseBody> response = call.execute();
            BaseRequest.checkStatus(response.code());
            ResponseBody body = response.body();
            if (body == null) {
                return new byte[0];
            }
            return read(body);
        } catch (HappyException e) {
            error = e;
        } catch (IOException | RuntimeException e) {
            error = new ConnectionServiceException();
        }
        return null;
    }

    /**
     * Reads the whole body; progress is published only when the server sends the length.
     */
    private byte[] read(ResponseBody body) throws IOException {
        long total = body.contentLength();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = body.byteStream()) {
            byte[] buffer = new byte[8192];
            long done = 0;
            int lastPercent = -1;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
        }
        return out.toByteArray();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null && values.length > 0) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(byte[] bytes) {
        if (listener == null) {
            return;
        }
        if (bytes == null) {
            listener.failureCall(error);
            return;
        }
        listener.onProgress(100);
        listener.onBytes(bytes);
        listener.onComplete();
    }
}
