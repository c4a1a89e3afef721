/*
 * Sends a request through ApiService.addAdminGroup for an object id and reports success with no
 * data through onDeleted. The session check gates the request. The callback checks the HTTP code
 * and parses the body as a status message so that a failing status or body raises HappyException.
 * Each failure path shown ends in failureCall.
 */
package app.remote.calls;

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

public class ItemDeleter extends BaseRequest {

    public interface DeleteCallback extends BaseCallback {
        void onDeleted();
    }

    public static void deleteItem(String objectId, final DeleteCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // False here means no request is sent and failureCall gets a BadRequestException
        // immediately, before deleteItem returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.addAdminGroup(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        ResponseParser.parseStatusMessage(response.body());
                        callback.onDeleted();
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport Throwable is replaced by a new ConnectionServiceException, so
                    // its details are lost.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
