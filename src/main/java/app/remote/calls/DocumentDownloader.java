package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.WriteDocumentException;

import app.api.ApiService;
import app.util.StringUtils;
import app.files.FileBody;
import app.remote.BaseCallback;
import app.remote.BaseRequest;
import java.io.IOException;
import strings.StringDecoder;
import app.http.ApiCall;
import app.http.ApiResponse;
import app.http.ApiResponseCallback;
import app.network.ApiClientFactory;

/**
 * Downloads the document at the given address as raw bytes; params go to the service unvalidated.
 */
public class DocumentDownloader extends BaseRequest {

    public interface DocumentCallback extends BaseCallback {
        void onBytes(byte[] bytes);
    }

    public static void load(String params, final DocumentCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().getService(ApiService.class);
        ApiCall<FileBody> call = apiService.fetchUrlDocument(params);
        call.enqueue(new ApiResponseCallback<FileBody>() {
            @Override
            public void onResponse(ApiCall<FileBody> call, ApiResponse<FileBody> response) {
                try {
                    // Status is checked before reading the body, so an error response never
                    // reaches onBytes.
                    BaseRequest.checkStatus(response.code());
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
            public void onError(ApiCall<FileBody> call, Throwable t) {
                // Any transport error is reported as ConnectionServiceException without its cause.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
