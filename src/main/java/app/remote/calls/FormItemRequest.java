package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Calls addMood and delivers the parsed ApiResponse, while errors go to failureCall.
 */
public class FormItemRequest extends BaseRequest {

    // region INTERFACE
    public interface FormItemCallback extends BaseCallback {
        void onFormItemLoaded(app.prefs.ApiResponse status);
    }
    // endregion

    // region REQUEST
    public static void fetchFormItem(String email, final FormItemCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // A refused send check reports BadRequestException immediately and issues no request.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.addMood(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // A HappyException from this check or from parsing goes to
                            // failureCall.
                            checkResponseCode(response.b());

                            app.prefs.ApiResponse status = ResponseParser.parseApiResponse(response.a());
                            // Only the parsed status is delivered, and the raw body is dropped.
                            callback.onFormItemLoaded(status);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // Transport errors arrive as ConnectionServiceException, without their
                        // cause.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }
    // endregion

}
