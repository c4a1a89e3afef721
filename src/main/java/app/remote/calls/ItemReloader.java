/*
 * Sends a request through ApiService.forgotPassword for an object id and returns the body parsed
 * as an ApiResponse status message. There is no session check, so the request is always enqueued.
 * The callback checks the HTTP code, parses with parseStatusMessage and calls onItemReloaded,
 * while status, parse and transport errors go to failureCall.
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

public class ItemReloader extends BaseRequest {

    public interface ItemReloadCallback extends BaseCallback {
        void onItemReloaded(ApiResponse response);
    }

    public static void reloadItem(String objectId, final ItemReloadCallback callback) {
        ApiClientFactory.getInstance().create(ApiService.class).forgotPassword(ApiClientFactory.getParams(objectId)).enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkCode(response.code());
                    ApiResponse resultData = ResponseParser.parseStatusMessage(response.body());
                    callback.onItemReloaded(resultData);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The Throwable is discarded, so callers cannot tell one transport failure from
                // another.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
