package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api.ApiService;
import app.util.StringUtils;
import app.files.FileBody;
import app.network.ApiClientFactory;
import app.remote.BaseCallback;
import app.remote.BaseRequest;
import strings.StringDecoder;
import app.http.ApiCall;
import app.http.ApiResponse;
import app.http.ApiResponseCallback;

/**
 * Fetches the default server experiments as raw bytes; takes no params, so there is no validation
 * branch.
 */
public class FileDownloader extends BaseRequest {

    public interface FileCallback extends BaseCallback {
        void onBytes(byte[] bytes);
    }

    public static void load(final FileCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().getService(ApiService.class);
        ApiCall<FileBody> call = apiService.getDefaultServerExperiments();
        call.enqueue(new ApiResponseCallback<FileBody>() {
            @Override
            public void onResponse(ApiCall<FileBody> call, ApiResponse<FileBody> response) {
                try {
                    // Status is checked first; a rejected code reaches failureCall as the
                    // HappyException itself.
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
            public void onError(ApiCall<FileBody> call, Throwable t) {
                // Transport errors are reported without the underlying Throwable.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
