/*
 * Sends the removeMemberGroup call for a valid token and tells ConfirmActionCallback when it
 * succeeds. Success means the status code passed and the body parsed as a status message.
 * onConfirmed then gets back the caller's Bundle. Token rejection, reply errors and transport
 * errors all go to failureCall.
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

public class ConfirmActionRequest extends BaseRequest {

	public interface ConfirmActionCallback extends BaseCallback {
		void onConfirmed(Bundle extraData);
	}

	public static void run(final String token, final Bundle extraData, final ConfirmActionCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// If the token is rejected, no request is made and failureCall runs synchronously with a
		// BadRequestException.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.removeMemberGroup(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// The result is discarded. This line acts as a check, because a throw here
						// skips onConfirmed.
						ResponseParser.parseStatusMessage(response.body());
						callback.onConfirmed(extraData);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Network-level failures become a ConnectionServiceException, which keeps them
					// apart from the BadRequestException used for a rejected token.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
