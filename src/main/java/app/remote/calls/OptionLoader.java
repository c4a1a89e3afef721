package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.response.GroupContentHomeList;
import app.util.ResponseParser;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.remote.BaseCallback;
import app.remote.BaseRequest;
import java.util.Map;
import app.http.ApiCall;
import app.http.ApiResponse;

/**
 * Sends params through addWallSettings and returns the parsed home content list with the raw body.
 */
public class OptionLoader extends BaseRequest {

    public interface OptionCallback extends BaseCallback {
        void onOptions(GroupContentHomeList list, String dirty);
    }

    public static void load(String params, final OptionCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().getService(ApiService.class);
        // A failed isValid check reports BadRequestException immediately, without enqueueing a
        // call.
        boolean isValidParmas = ApiClientFactory.isValid(true, params);
        if (isValidParmas) {
            Map<String, String> body = ApiClientFactory.buildParams(params);
            ApiCall<String> call = apiService.addWallSettings(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        // Status is checked before parseGroupContentHome, so error bodies are
                        // never parsed.
                        BaseRequest.checkStatus(response.code());
                        GroupContentHomeList data = ResponseParser.parseGroupContentHome(response.body());
                        // The raw body is handed over next to the parsed list for callers that
                        // need the original text.
                        callback.onOptions(data, response.body());
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // Network failures reach the caller only as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
