/*
 * Sends the blockCoworker call for a valid token and parses the reply into a CoworkersResponse. On
 * success, BlockCoworkerCallback receives the parsed result, the caller's Bundle and the raw reply
 * text. A rejected token, a failed status check or parse, and a transport error each reach
 * failureCall with a different exception type.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.CoworkersResponse;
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

public class BlockCoworkerRequest extends BaseRequest {

	public interface BlockCoworkerCallback extends BaseCallback {
		void onCoworkerBlocked(CoworkersResponse result, Bundle extraData, String versionData);
	}

	public static void run(final String token, final Bundle extraData, final BlockCoworkerCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.blockCoworker(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// Parsing runs only after checkStatus passes, and onCoworkerBlocked is
						// reached only if parsing does not throw.
						CoworkersResponse result = ResponseParser.parseCoworkers(response.body());
						// The third argument is the unparsed body string passed as versionData.
						// Callers get both the parsed object and the exact text it came from.
						callback.onCoworkerBlocked(result, extraData, response.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The transport Throwable t is dropped and replaced by a new
					// ConnectionServiceException, so callers cannot see the underlying cause.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
