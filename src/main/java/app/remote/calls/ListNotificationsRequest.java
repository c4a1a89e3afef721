/*
 * Loads notifications through the listNotifications call and delivers them to
 * ListNotificationsCallback. Every failure, whether from the token check, the status check, the
 * parse or the transport, goes to onNotificationsFailed and not to failureCall. On success the
 * callback receives the parsed result, the raw reply text and the caller's Bundle. In that
 * argument list the raw text comes before the Bundle, the reverse of the order used by the sibling
 * calls.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.NotificationsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ListNotificationsRequest extends BaseRequest {

	public interface ListNotificationsCallback extends BaseCallback {
		void onNotificationsLoaded(NotificationsResponse result, String versionData, Bundle extraData);

		void onNotificationsFailed(HappyException e);
	}

	public static void run(final String token, final Bundle extraData, final ListNotificationsCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// If the token check fails, onNotificationsFailed is called at once with a
		// BadRequestException and no request is sent.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.listNotifications(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// The body is parsed only after checkStatus passes. A throw from either
						// step lands in the catch below.
						NotificationsResponse result = ResponseParser.parseNotifications(response.body());
						// The argument order is result, raw body, extraData, matching
						// onNotificationsLoaded's declared parameters.
						callback.onNotificationsLoaded(result, response.body(), extraData);
					} catch (HappyException e) {
						callback.onNotificationsFailed(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The underlying Throwable is not kept. Callers only learn that the connection
					// failed.
					callback.onNotificationsFailed(new ConnectionServiceException());
				}
			});
		} else {
			callback.onNotificationsFailed(new BadRequestException());
		}
	}

}
