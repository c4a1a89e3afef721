/*
 * Fetches the blocked-coworker list through the getBlockedCoworkers call. The reply is parsed into
 * a CoworkersResponse and delivered to GetBlockedCoworkersCallback along with the caller's Bundle
 * and the raw body. It parses with the same parser as the block call, so both replies share one
 * shape. An invalid token, a failed status or parse, and a transport error end in failureCall.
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

public class GetBlockedCoworkersRequest extends BaseRequest {

	public interface GetBlockedCoworkersCallback extends BaseCallback {
		void onBlockedCoworkersLoaded(CoworkersResponse result, Bundle extraData, String versionData);
	}

	public static void run(final String token, final Bundle extraData, final GetBlockedCoworkersCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// If this check fails, the call is never created and failureCall gets a
		// BadRequestException before run returns.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.getBlockedCoworkers(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// Parsing follows checkStatus, so a failing status code never reaches
						// parseCoworkers.
						CoworkersResponse result = ResponseParser.parseCoworkers(response.body());
						// response.body() is read again here and passed as versionData, giving the
						// caller the unparsed text next to the parsed result.
						callback.onBlockedCoworkersLoaded(result, extraData, response.body());
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// t is ignored. Every transport failure looks the same to the caller.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
