/*
 * Sends one changePassword call for the given token and reports the outcome to
 * ActionBundleCallback. If the token check, status check and body parse all pass, onActionDone
 * receives the caller's Bundle unchanged. Otherwise failureCall receives an exception that marks
 * which step failed.
 */
package app.remote.calls;

import android.os.Bundle;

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

public class ActionBundleRequest extends BaseRequest {

	public interface ActionBundleCallback extends BaseCallback {
		void onActionDone(Bundle extraData);
	}

	public static void run(final String token, final Bundle extraData, final ActionBundleCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// If the token check fails, nothing is sent and failureCall gets a BadRequestException
		// before run returns, on the calling thread.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.changePassword(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						// The status code is checked before the body is read, so when checkStatus
						// throws, the body is never parsed.
						checkStatus(response.code());
						// The parsed status is not kept. The call matters only because a throw
						// from it skips onActionDone and goes to failureCall instead.
						ResponseParser.parseStatusMessage(response.body());
						callback.onActionDone(extraData);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
