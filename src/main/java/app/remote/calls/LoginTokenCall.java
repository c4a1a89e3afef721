/*
 * Requests getGoogleToken with the session's auth header and parses the reply into an AccessToken
 * for the listener. There is no isLoggedIn guard, so the request is always queued. A
 * HappyException from the status check or parser and any transport failure both go to failureCall.
 */
package app.remote.calls;

import com.valtevel.woworker.beans.AccessToken;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class LoginTokenCall extends BaseRequest {

    public interface LoginTokenListener extends BaseCallback {
        void onTokenReceived(AccessToken response);
    }

    public static void send(String session, final LoginTokenListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        // Whatever getAuthHeader returns for this session is sent as is, since nothing checks the
        // session first.
        api.getGoogleToken(ApiClientFactory.getAuthHeader(session))
                .enqueue(new ApiCallback() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        try {
                            checkResponseCode(response.code());
                            AccessToken token = ResponseParser.parseAccessToken(response.body());
                            listener.onTokenReceived(token);
                        } catch (HappyException HE) {
                            listener.failureCall(HE);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable throwable) {
                        // Transport failures lose their Throwable and surface as a new
                        // ConnectionServiceException.
                        listener.failureCall(new ConnectionServiceException());
                    }
                });
    }
}
