/*
 * Calls ApiService.readNotifications for an email and returns the parsed NotificationsResponse,
 * the raw body and the page number to PageDetailCallback. The page argument does not shape the
 * request, which is built from the email alone. It is captured by the anonymous callback and
 * echoed back so the caller can match the reply to a page. A rejection by
 * ApiClientFactory.canSendRequest reports a BadRequestException at once, while status or parse
 * errors and transport failures go to failureCall later.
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

public class PageDetailRequest extends BaseRequest {

    public interface PageDetailCallback extends BaseCallback {
        void onPageDetailLoaded(NotificationsResponse notificationsResponse, String response, int page);
    }

    public static void fetchPageDetail(String email, final int page, final PageDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.readNotifications(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            NotificationsResponse notificationsResponse = ResponseParser.parseNotifications(response.body());
                            // page is the value passed to fetchPageDetail; for example, a call
                            // with page 3 returns 3 here whatever the body holds.
                            callback.onPageDetailLoaded(notificationsResponse, response.body(), page);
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
