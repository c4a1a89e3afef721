/*
 * Sends the removePost call for a valid token and signals SubmitCallback through onSubmitted when
 * it succeeds. Success requires both a passing status code and a body that parses as a status
 * message. Token rejection, reply errors and transport errors all go to failureCall.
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

public class SubmitRequest extends BaseRequest {

	public interface SubmitCallback extends BaseCallback {
		void onSubmitted();
	}

	public static void run(final String token, final SubmitCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// If the token check fails, failureCall gets a BadRequestException before run returns, and
		// nothing is sent.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.removePost(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// The parse result is thrown away. The call only serves to route a throw
						// to failureCall instead of onSubmitted.
						ResponseParser.parseStatusMessage(response.body());
						callback.onSubmitted();
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The transport Throwable is dropped in favour of a new
					// ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
