/*
 * Sends the logout call for a valid token and passes the push flag back to LogoutCallback. Errors
 * go to two places. A bad status or parse goes to onLogoutError with push, while a rejected token
 * or a transport failure goes to failureCall without push.
 */
package app.remote.calls;

import app.api.ApiService;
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
import app.prefs.ApiResponse;

public class LogoutRequest extends BaseRequest {

	public interface LogoutCallback extends BaseCallback {
		void onLoggedOut(ApiResponse result, boolean push);

		void onLogoutError(HappyException e, boolean push);
	}

	public static void run(final String token, final boolean push, final LogoutCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// If the token is rejected, failureCall gets a BadRequestException and onLogoutError is
		// not used.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.logout(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// Unlike the sibling calls that discard parseStatusMessage's result, this
						// one keeps it and hands the ApiResponse to onLoggedOut.
						ApiResponse result = ResponseParser.parseStatusMessage(response.body());
						callback.onLoggedOut(result, push);
					} catch (HappyException e) {
						// Only errors raised while handling the reply carry push back to the
						// caller.
						callback.onLogoutError(e, push);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// A transport failure bypasses onLogoutError, so the caller does not get push
					// on this path.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
