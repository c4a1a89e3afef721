/*
 * Queues an authenticated listStatus request and, once the reply passes the status check and
 * ResponseParser.parseStatusList, returns the raw JSON along with the caller's UserSession. The
 * String token is what the login check and the auth header use. The UserSession object is never
 * sent and only travels through to onSettingsUpdated. Errors reach failureCall.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class UpdateSettingsCall extends BaseRequest {

    public interface UpdateSettingsListener extends BaseCallback {
        void onSettingsUpdated(String json, UserSession session);
    }

    /**
     * Inside the callback the name session refers to this UserSession parameter, not to token.
     */
    public static void send(String token, UserSession session, final UpdateSettingsListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, token)) {
            api.listStatus(ApiClientFactory.getAuthHeader(token))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // The parsed list is not handed on; parsing only decides whether
                                // the listener gets onSettingsUpdated or failureCall.
                                ResponseParser.parseStatusList(response.body());
                                listener.onSettingsUpdated(response.body(), session);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
