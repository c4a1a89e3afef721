/*
 * Sends the param via ApiService.register and hands a successful reply, parsed into an
 * ApiResponse, to onSettingsLoaded. A HappyException from the status check or parser and any
 * transport failure reach the inherited failureCall instead.
 */
package app.remote.calls;

import app.api.ApiService;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoadSettings extends  BaseRequest  {
	public static void request(String param, final SettingsCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		// No validation step precedes this call, so request always enqueues and never reports a
		// BadRequestException.
		Call<String> call    = service.register(ApiClientFactory.createBody(param));

		call.enqueue(new ApiCallback() {
			@Override
			public void onResult(Call<String> call, Response<String> r) {
				try {
					BaseRequest.checkResponseCode(r.code());
					ApiResponse response = ResponseParser.parseApiResponse(r.body());
					callback.onSettingsLoaded(response);
				} catch (HappyException e) {
					callback.failureCall(e);
				}

			}

			@Override
			public void onFailed(Call<String> call, Throwable t) {
				// The transport Throwable is replaced by a new ConnectionServiceException.
				callback.failureCall(new ConnectionServiceException());
			}
		});
	}

	public interface SettingsCallback extends BaseCallback {
		void onSettingsLoaded(ApiResponse response);
	}
}
