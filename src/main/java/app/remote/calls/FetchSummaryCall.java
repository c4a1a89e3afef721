package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.client.ApiCallback;
import app.client.ApiClientFactory;
import app.net.ApiCall;
import app.net.ApiResponse;
import app.response.NotificationSettings;
import app.util.ResponseParser;

/**
 * Loads NotificationSettings; only the parsed object is delivered, not the raw body.
 */
public class FetchSummaryCall extends BaseRequest {

    public interface FetchSummaryListener extends BaseCallback {
        void onSummaryLoaded(NotificationSettings summary);
    }

    public static void send(String session, final FetchSummaryListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        // Without a logged-in session, failureCall gets BadRequestException at once and no request
        // is made.
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.addNotificationRange(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                            try {
                                // Checked first so a non-success response never reaches the parser
                                // or onSummaryLoaded.
                                checkResponseCode(response.getCode());
                                // Any HappyException thrown while parsing falls through to
                                // failureCall below.
                                NotificationSettings summary = ResponseParser.parseNotificationSettings(response.getBody());
                                listener.onSummaryLoaded(summary);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(ApiCall<String> call, Throwable throwable) {
                            // The transport Throwable is dropped and replaced by
                            // ConnectionServiceException.
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else listener.failureCall(new BadRequestException());
    }
}
