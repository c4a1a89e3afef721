/*
 * Sends the parameter string as a request body through ApiService.getProfileSettings and reports
 * only whether the call succeeded; the response body is never read. Results arrive through an
 * ActionCallback: onDone after an accepted status, failureCall otherwise.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class ActionRunner extends BaseRequest {

    /**
     * Success carries no data, so onDone takes no arguments; failures come through failureCall
     * inherited from BaseCallback.
     */
    public interface ActionCallback extends BaseCallback{
        void onDone();
    }

    public static void load(String params, final ActionCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        boolean isValidParmas = ApiClientFactory.isValid(true, params);

        // When the parameters fail validation nothing is enqueued, and the callback is told at
        // once, before load returns.
        if (isValidParmas) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.getProfileSettings(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // A status rejected here throws HappyException, so onDone is skipped and
                        // the exception goes to failureCall.
                        BaseRequest.checkStatus(response.code());
                        callback.onDone();
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is dropped; callers only ever see a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
