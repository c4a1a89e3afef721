/*
 * Sends one asynchronous request through ApiService.getPushSettings for an object id and reports
 * only whether it succeeded, handing the caller's Bundle back untouched. performAction checks the
 * session first. The enqueued callback then checks the HTTP code, parses the body as a status
 * message and calls onActionDone, while each failure path shown ends in failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ActionCompleter extends BaseRequest {

    public interface ActionCallback extends BaseCallback {
        void onActionDone(Bundle extras);
    }

    public static void performAction(String objectId, final Bundle extras, final ActionCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // If this returns false, nothing is sent and failureCall runs synchronously with a
        // BadRequestException before performAction returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.getPushSettings(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        // The parsed status message is discarded. This call matters only for the
                        // HappyException it may throw, which skips onActionDone.
                        ResponseParser.parseStatusMessage(response.body());
                        callback.onActionDone(extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
