package app.remote.calls;

import app.api.ApiService;
import prefs.StatusMessage;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import http.ApiCall;
import http.ApiResponse;

/**
 * The push flag is not sent. It is only echoed back to the callback so the caller keeps its
 * context.
 */
public class LogoutRequest extends BaseRequest {

	public interface LogoutCallback extends BaseCallback {
		void onLoggedOut(StatusMessage result, boolean push);

		void onLogoutError(HappyException e, boolean push);
	}

	public static void run(final String token, final boolean push, final LogoutCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// A rejected token goes to failureCall, not onLogoutError, so push is not passed along.
		if (ApiClientFactory.isValid(true, token)) {
			ApiCall<String> call = api.logout(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
					try {
						// Status and parse errors both reach onLogoutError with push.
						checkStatus(response.getCode());
						StatusMessage result = ResponseParser.parseStatusMessage(response.getBody());
						callback.onLoggedOut(result, push);
					} catch (HappyException e) {
						callback.onLogoutError(e, push);
					}
				}

				@Override
				public void onFailure(ApiCall<String> call, Throwable t) {
					// Transport failures use failureCall without push, unlike the status and parse
					// errors above.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
