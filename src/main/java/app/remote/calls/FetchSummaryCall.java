/*
 * Queues an addNotificationRange request for the session and parses the reply as
 * NotificationSettings, the same type LoadProfileCall builds from getNotificationSettings. A
 * successful parse goes to onSummaryLoaded. Otherwise failureCall gets a BadRequestException when
 * the login check fails, the HappyException from the status check or parser, or a
 * ConnectionServiceException on transport failure.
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
import app.response.NotificationSettings;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class FetchSummaryCall extends BaseRequest {

    public interface FetchSummaryListener extends BaseCallback {
        void onSummaryLoaded(NotificationSettings summary);
    }

    public static void send(String session, final FetchSummaryListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.addNotificationRange(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // Parsing follows the status check inside one try block, so a
                                // HappyException from either step skips onSummaryLoaded.
                                NotificationSettings summary = ResponseParser.parseNotificationSettings(response.body());
                                listener.onSummaryLoaded(summary);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else listener.failureCall(new BadRequestException());
    }
}
