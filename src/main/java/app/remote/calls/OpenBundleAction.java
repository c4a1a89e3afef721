/*
 * Sends the param via ApiService.joinMemberGroup and, once the status check and parse succeed,
 * calls onBundleReady with the caller's Bundle, handed back untouched. Failures reach the
 * inherited failureCall as the caught HappyException, a ConnectionServiceException on transport
 * failure, or a BadRequestException for a rejected param.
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

public class OpenBundleAction extends BaseRequest {
	public static void request(String param, final Bundle bundle, final BundleCallback callback){
		final ApiService service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call;
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.joinMemberGroup(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						// The return value is unused, but a HappyException thrown while parsing
						// still stops onBundleReady and goes to failureCall.
						ResponseParser.parseApiResponse(r.body());
						callback.onBundleReady(bundle);
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	public interface BundleCallback extends BaseCallback {
		void onBundleReady(Bundle bundle);
	}
}
