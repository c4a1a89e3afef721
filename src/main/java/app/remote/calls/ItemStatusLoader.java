/*
 * Enqueues ApiService.forgotMail for an object id without any session check. The reply, parsed by
 * parseStatusMessage as an ApiResponse, is delivered to onStatusLoaded. A HappyException from
 * checkCode or the parser, or any transport failure, goes to failureCall instead, so the success
 * method never runs for those cases.
 */
package app.remote.calls;

import app.api.ApiService;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ItemStatusLoader extends BaseRequest {

    public interface ItemStatusCallback extends BaseCallback {
        void onStatusLoaded(ApiResponse response);
    }

    public static void loadItemStatus(String objectId, final ItemStatusCallback callback) {
        ApiClientFactory.getInstance().create(ApiService.class).forgotMail(ApiClientFactory.getParams(objectId)).enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // This runs before parsing, so an error status never reaches
                    // parseStatusMessage.
                    checkCode(response.code());
                    ApiResponse resultData = ResponseParser.parseStatusMessage(response.body());
                    callback.onStatusLoaded(resultData);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
