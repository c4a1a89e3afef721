/*
 * Sends an authenticated disableComment request and delivers the parsed ApiResponse status message
 * to a LikeListener. send guards on ApiClientFactory.isLoggedIn and queues the call. The callback
 * checks the HTTP status before parsing with ResponseParser.parseStatusMessage. Each failure,
 * including the guard, is reported through BaseCallback.failureCall.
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
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import app.prefs.ApiResponse;

public class LikeCall extends BaseRequest {

    public interface LikeListener extends BaseCallback {
        /**
         * The ApiResponse is whatever parseStatusMessage built from the body; the raw JSON is not
         * passed.
         */
        void onLiked(ApiResponse response);
    }

    public static void send(String session, final LikeListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.disableComment(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // If checkResponseCode throws, the body is never parsed; if
                                // parsing throws, onLiked is never called.
                                ApiResponse statusMessage = ResponseParser.parseStatusMessage(response.body());
                                listener.onLiked(statusMessage);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            // The original Throwable is dropped in favour of a new
                            // ConnectionServiceException.
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
