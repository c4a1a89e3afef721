/*
 * Fetches user info for an object id via ApiService.getUserInfo and returns it, parsed as a
 * UserInfoResponse, with the raw body. The request is enqueued only after the session check
 * passes. The enqueued callback then checks the HTTP code, runs parseUserInfo and calls
 * onSettingsLoaded. Rejected sessions yield BadRequestException, status and parse errors pass
 * their HappyException through, and transport errors become ConnectionServiceException, all via
 * failureCall.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.UserInfoResponse;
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

public class SettingsLoader extends BaseRequest {

    public interface SettingsCallback extends BaseCallback {
        void onSettingsLoaded(UserInfoResponse userInfo, String response);
    }

    public static void loadSettings(String objectId, final SettingsCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // False means failureCall fires synchronously, before loadSettings returns, and no network
        // call is made.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.getUserInfo(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        UserInfoResponse resultData = ResponseParser.parseUserInfo(response.body());
                        callback.onSettingsLoaded(resultData, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
