package app.remote.calls;

import android.os.Bundle;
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

/**
 * Loads a page of notifications and hands it back with the raw reply and the caller's bundle.
 */
public class FetchNotificationsRequest extends BaseRequest {

    public interface FetchNotificationsCallback extends BaseCallback {
        /**
         * Here json comes before extras, which is the reverse of the home data callbacks.
         */
        void onNotificationsLoaded(NotificationsResponse response, String json, Bundle extras);

        void onNotificationsFailed(HappyException e);
    }

    public static void run(final String url, final Bundle extras, final FetchNotificationsCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.listNotifications(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        NotificationsResponse result = ResponseParser.parseNotifications(response.body());
                        // The body string is handed on unparsed as json, and extras is returned as
                        // given.
                        callback.onNotificationsLoaded(result, response.body(), extras);
                    } catch (HappyException e) {
                        callback.onNotificationsFailed(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable is not passed on.
                    callback.onNotificationsFailed(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the caller's thread, before run returns.
            callback.onNotificationsFailed(new BadRequestException());
        }
    }
}
