/*
 * Downloads a file from ApiService.getDefaultServerExperiments, a call that takes no parameters,
 * and delivers its raw bytes to a FileCallback. A status rejected by checkStatus goes to
 * failureCall unchanged. Any other exception raised while handling the response is replaced with a
 * WriteDocumentException.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api.ApiService;
import app.util.StringUtils;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import strings.StringDecoder;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Callback;
import okhttp3.ResponseBody;

public class FileDownloader extends BaseRequest {

    public interface FileCallback extends BaseCallback {
        void onBytes(byte[] bytes);
    }

    /**
     * There is no input to validate, so the request is always enqueued.
     */
    public static void load(final FileCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        Call<ResponseBody> call = apiService.getDefaultServerExperiments();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    BaseRequest.checkStatus(response.code());
                    callback.onBytes(response.body().bytes());
                } catch (HappyException exc) {
                    callback.failureCall(exc);
                } catch (Exception exc) {
                    String errorText = StringDecoder.decode(-129873465807590L);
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
