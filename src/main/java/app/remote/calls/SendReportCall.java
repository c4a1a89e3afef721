/*
 * Sends an authenticated subscribePost request and returns the parsed ApiResponse status message
 * via onReportSent. send checks the session with ApiClientFactory.isLoggedIn before queuing. The
 * callback checks the HTTP status, parses the body, and routes any HappyException or transport
 * failure to failureCall, as the failed login check is too.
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

public class SendReportCall extends BaseRequest {

    public interface SendReportListener extends BaseCallback {
        void onReportSent(ApiResponse response);
    }

    public static void send(String session, final SendReportListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            // enqueue returns immediately, so onReportSent or failureCall runs later, after send
            // has returned.
            api.subscribePost(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // Both steps share one try block: a HappyException from the status
                                // check skips parsing, and one from parsing skips onReportSent.
                                ApiResponse statusMessage = ResponseParser.parseStatusMessage(response.body());
                                listener.onReportSent(statusMessage);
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
            // Reported synchronously, unlike the other outcomes.
            listener.failureCall(new BadRequestException());
        }
    }
}
