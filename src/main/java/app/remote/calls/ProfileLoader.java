/*
 * Requests user availability for an object id via ApiService.getUserAvailability and delivers it,
 * parsed as a UsersResponse, plus the raw body. A session check decides whether the call is sent.
 * Afterwards the callback checks the status code, parses with parseUsers and calls
 * onProfileLoaded. A rejected session, a status or parse error, or a transport error goes to
 * failureCall with a matching exception.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.UsersResponse;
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

public class ProfileLoader extends BaseRequest {

    public interface ProfileCallback extends BaseCallback {
        void onProfileLoaded(UsersResponse users, String response);
    }

    public static void loadProfile(String objectId, final ProfileCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // On false, failureCall receives a BadRequestException synchronously and nothing is sent.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.getUserAvailability(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        UsersResponse resultData = ResponseParser.parseUsers(response.body());
                        // The raw body goes along with the parsed object, so the caller also
                        // receives the original text.
                        callback.onProfileLoaded(resultData, response.body());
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
