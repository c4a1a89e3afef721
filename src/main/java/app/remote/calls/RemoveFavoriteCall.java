/*
 * Queues an authenticated follow request for the session and, when the reply passes the status
 * check and parseStatusMessage, hands the caller's Bundle back through onFavoriteRemoved. Failures
 * of the login check, the status check or parser, and the transport are each reported through
 * failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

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

public class RemoveFavoriteCall extends BaseRequest {

    public interface RemoveFavoriteListener extends BaseCallback {
        void onFavoriteRemoved(Bundle args);
    }

    /**
     * args is captured by the anonymous callback and returned by reference, so changes the caller
     * makes to it before the reply arrives are visible in onFavoriteRemoved.
     */
    public static void send(String session, Bundle args, final RemoveFavoriteListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            // Only the auth header is passed to follow; args is not sent.
            api.follow(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                ResponseParser.parseStatusMessage(response.body());
                                listener.onFavoriteRemoved(args);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            // Transport errors become a new ConnectionServiceException.
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
