/*
 * Sends the login call and reports to LoginCallback. Unlike the other calls, it skips the isValid
 * token check, so the request is always enqueued. On success, onLoggedIn gets the parsed
 * UserSession and the raw reply text. On any failure, onLoginError gets the exception together
 * with the caller's Bundle.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.UserSession;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoginRequest extends BaseRequest {

	public interface LoginCallback extends BaseCallback {
		void onLoggedIn(UserSession result, String versionData);

		void onLoginError(HappyException e, Bundle extraData);
	}

	/**
	 * token is not declared final because it is used only before the call is enqueued and is never
	 * captured by the callback.
	 */
	public static void run(String token, final Bundle extraData, final LoginCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// The token still goes through getModeInfo even though nothing validates it first.
		Call<String> call = api.login(
				ApiClientFactory.getModeInfo(token));

		call.enqueue(new ApiCallback() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				try {
					checkStatus(response.code());
					UserSession result = ResponseParser.parseUserSession(response.body());
					// extraData is not passed on success. It is only handed back through
					// onLoginError.
					callback.onLoggedIn(result, response.body());
				} catch (HappyException e) {
					callback.onLoginError(e, extraData);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// Transport failures reach the same onLoginError as reply errors, with a new
				// ConnectionServiceException and the same Bundle.
				callback.onLoginError(new ConnectionServiceException(), extraData);
			}
		});
	}

}
