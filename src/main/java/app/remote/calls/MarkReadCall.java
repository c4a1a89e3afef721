/*
 * Sends an authenticated disablePost request and signals completion through onMarkedRead, which
 * carries no data. The reply must pass the status check and ResponseParser.parseStatusMessage. A
 * HappyException from either step, a failed login check, or a transport failure ends in
 * failureCall instead.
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

public class MarkReadCall extends BaseRequest {

    public interface MarkReadListener extends BaseCallback {
        /**
         * Called with no arguments: the parsed status message is not forwarded, so callers learn
         * only that the request succeeded.
         */
        void onMarkedRead();
    }

    public static void send(String session, final MarkReadListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.disablePost(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // The parse acts as validation here; a body it rejects turns a
                                // reply that passed the status check into a failureCall.
                                ResponseParser.parseStatusMessage(response.body());
                                listener.onMarkedRead();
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
