package requests;

import android.content.Context;

import com.valtevel.woworker.beans.DocumentProfile;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import java.io.IOException;

import app.api.PersonalApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiClientFactory;
import app.upload.DocumentCache;
import app.util.StringUtils;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Downloads a personal document into the document cache. With publicName the file keeps the
 * document's own name, otherwise it gets the hashed cache name; with external it is also copied
 * to the phone's downloads. The callback then gets the document, to be shown.
 */
public class FileDownloader extends BaseRequest {

    public interface Callback extends BaseCallback {
        /**
         * show is always true when called from this class.
         */
        void onDocumentSaved(DocumentProfile document, boolean show);
    }

    /**
     * The context is captured by the callback and used only once the reply arrives.
     */
    public static void download(final String url, final DocumentProfile document, final Context context,
                                final boolean publicName, final boolean external, final Callback callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        PersonalApi api = ApiClientFactory.getServiceFactory().create(PersonalApi.class);
        // Unlike the text requests, the reply is a ResponseBody handled by a plain Retrofit
        // callback.
        api.documentDownload(ApiClientFactory.buildUrl(url)).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    checkStatus(response.code());
                    ResponseBody body = response.body();
                    // A success status with no body is reported as a write failure, not saved as
                    // an empty file.
                    if (body == null) {
                        throw new WriteDocumentException(StringUtils.translate("ERROR"));
                    }
                    String name = publicName ? document.getFileName() : AppUtils.getDocumentFileName(document);
                    DocumentCache cache = new DocumentCache(context);
                    // The whole file is read into memory before it is written.
                    cache.write(body.bytes(), name);
                    if (external) {
                        // storeFile is given only the name, so it depends on the file written just
                        // above.
                        cache.storeFile(name);
                    }
                    callback.onDocumentSaved(document, true);
                } catch (HappyException e) {
                    callback.failureCall(e);
                } catch (IOException e) {
                    // An IOException here, such as one while reading the body, is reported as the
                    // same write failure.
                    callback.failureCall(new WriteDocumentException(StringUtils.translate("ERROR")));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable is dropped; the caller only sees a ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
