/*
 * Requests the wall through ApiService.getAdvancedWall, parses the body into a HomeResponse and
 * returns it to onHeaderLoaded with the caller's Bundle and the unparsed body. Failures reach
 * onHeaderError as the caught HappyException, as a ConnectionServiceException for transport
 * errors, or as a BadRequestException for a rejected param.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.HomeResponse;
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

public class LoadHeader extends BaseRequest {
	public static void request(String param, final Bundle bundle, final HeaderCallback callback) {
		final ApiService service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call;
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.getAdvancedWall(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						// The status check runs first; if it throws, the body is never parsed and
						// onHeaderLoaded is skipped.
						BaseRequest.checkResponseCode(r.code());
						HomeResponse data = ResponseParser.parseHomeResponse(r.body());
						callback.onHeaderLoaded(data, bundle, r.body());
					} catch (HappyException e){
						callback.onHeaderError(e);
					}
				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					// The transport Throwable is not passed on; onHeaderError only ever sees a new
					// ConnectionServiceException here.
					callback.onHeaderError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onHeaderError(new BadRequestException());
		}
	}

	public interface HeaderCallback extends BaseCallback {
		void onHeaderLoaded(HomeResponse data, Bundle bundle, String rawResponse);
		void onHeaderError(HappyException error);
	}
}
