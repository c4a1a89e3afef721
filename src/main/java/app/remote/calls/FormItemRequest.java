/*
 * Calls ApiService.addMood with a URL built from the email and delivers the parsed
 * app.prefs.ApiResponse to FormItemCallback.onFormItemLoaded. No request is made unless
 * ApiClientFactory.canSendRequest(true, email) returns true; otherwise failureCall gets a
 * BadRequestException before this method returns. In the reply, checkResponseCode runs ahead of
 * ResponseParser.parseApiResponse, and a HappyException from either is forwarded to failureCall. A
 * network-level failure is reported as a new ConnectionServiceException, so the original Throwable
 * is dropped.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class FormItemRequest extends BaseRequest {

    // region INTERFACE
    public interface FormItemCallback extends BaseCallback {
        void onFormItemLoaded(app.prefs.ApiResponse status);
    }
    // endregion

    // region REQUEST
    public static void fetchFormItem(String email, final FormItemCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.addMood(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            app.prefs.ApiResponse status = ResponseParser.parseApiResponse(response.body());
                            callback.onFormItemLoaded(status);
                        } catch (HappyException e) {
                            // The exception is forwarded as is, not wrapped, so the caller sees
                            // the type thrown by the check or the parser.
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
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
