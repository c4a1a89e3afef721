/*
 * Fetches a document by passing params straight to ApiService.fetchUrlDocument and hands the raw
 * response bytes to a DocumentCallback. Unlike the JSON loaders, it skips parameter validation and
 * uses a plain Retrofit Callback on a ResponseBody.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api.ApiService;
import app.util.StringUtils;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.io.IOException;
import strings.StringDecoder;
import app.net2.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import okhttp3.ResponseBody;

public class DocumentDownloader extends BaseRequest {

    public interface DocumentCallback extends BaseCallback {
        void onBytes(byte[] bytes);
    }

    /**
     * params is used as-is as the fetch argument; nothing checks it here, so a bad value only
     * surfaces as a network or status failure.
     */
    public static void load(String params, final DocumentCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        Call<ResponseBody> call = apiService.fetchUrlDocument(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseRequest.checkStatus(response.code());
                    // bytes() reads the whole body into memory, so the callback receives the
                    // complete document in one array.
                    callback.onBytes(response.body().bytes());
                } catch (HappyException exc) {
                    callback.failureCall(exc);
                } catch (IOException exc) {
                    String errorText = StringDecoder.decode(-129787566461670L);
                    WriteDocumentException modExc = new WriteDocumentException(StringUtils.clean(errorText));
                    callback.failureCall(modExc);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
