/*
 * Calls ApiService.readAllNotifications for an email and passes the parsed NotificationsResponse,
 * the raw body and the caller's page number to PagedDetailCallback. The page is only echoed back:
 * the URL comes from ApiClientFactory.buildUrl(email) alone. When ApiClientFactory.canSendRequest
 * rejects the email, failureCall gets a BadRequestException before this method returns. After the
 * reply, a HappyException from the status check or parsing is forwarded, and a transport failure
 * becomes a ConnectionServiceException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.NotificationsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class PagedDetailRequest extends BaseRequest {

    public interface PagedDetailCallback extends BaseCallback {
        void onPagedDetailLoaded(NotificationsResponse notificationsResponse, String response, int page);
    }

    public static void fetchPagedDetail(String email, final int page, final PagedDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.readAllNotifications(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            NotificationsResponse notificationsResponse = ResponseParser.parseNotifications(response.body());
                            // The same parser as the single-page request is used, so both
                            // endpoints must return bodies that ResponseParser.parseNotifications
                            // accepts.
                            callback.onPagedDetailLoaded(notificationsResponse, response.body(), page);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
