package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.response.NotificationsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Calls readAllNotifications and delivers the parsed result tagged with the requested page.
 */
public class PagedDetailRequest extends BaseRequest {

    public interface PagedDetailCallback extends BaseCallback {
        void onPagedDetailLoaded(NotificationsResponse notificationsResponse, String response, int page);
    }

    /**
     * The page is not part of the request. It is only echoed back in onPagedDetailLoaded.
     */
    public static void fetchPagedDetail(String email, final int page, final PagedDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // If the send check fails, BadRequestException is reported synchronously and no call is
        // made.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.readAllNotifications(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // A HappyException from this check or from parsing goes to
                            // failureCall.
                            checkResponseCode(response.b());

                            NotificationsResponse notificationsResponse = ResponseParser.parseNotifications(response.a());
                            // Both the parsed result and the raw body are delivered.
                            callback.onPagedDetailLoaded(notificationsResponse, response.a(), page);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // Every transport error arrives as ConnectionServiceException.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
