package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.remote.BaseCallback;
import app.remote.BaseRequest;
import java.util.Map;
import app.http.ApiCall;
import app.http.ApiResponse;

/**
 * Runs a request whose body is ignored; success means only that the status check passed.
 */
public class ActionRunner extends BaseRequest {

    public interface ActionCallback extends BaseCallback{
        void onDone();
    }

    public static void load(String params, final ActionCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().getService(ApiService.class);
        // Invalid params skip the network entirely and fail synchronously with
        // BadRequestException.
        boolean isValidParmas = ApiClientFactory.isValid(true, params);

        if (isValidParmas) {
            Map<String, String> body = ApiClientFactory.buildParams(params);
            ApiCall<String> call = apiService.getProfileSettings(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        // onDone fires only when checkStatus accepts the code; the response body
                        // is never read.
                        BaseRequest.checkStatus(response.code());
                        callback.onDone();
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // Any transport failure becomes ConnectionServiceException and the cause is
                    // discarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
