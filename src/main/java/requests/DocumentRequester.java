package requests;

import android.os.Bundle;
import app.api.DocumentApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends an action on a document (such as a new name) and hands back the status with the caller's bundle.
 */
public class DocumentRequester extends BaseRequest {

    /**
     * Only the status code of the reply is passed on, whether it reports success or not, so the
     * caller must compare it.
     */
    public interface Callback extends BaseCallback {
        void onDocumentActionResult(int status, Bundle extras);
    }

    /**
     * Returns at once. A refused address is reported before return; the status arrives later
     * through the callback.
     */
    public static void report(final String url, final Bundle extras, final Callback callback) {
        DocumentApi api = ApiClientFactory.getServiceFactory().create(DocumentApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.documentItem(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ApiResponse result = ResponseParser.parseStatusMessage(response.body());
                        // The rest of the parsed reply is dropped here.
                        callback.onDocumentActionResult(result.getStatus(), extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same to the
                    // caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
