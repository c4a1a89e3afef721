/*
 * Sends the param via ApiService.registerVerification, parses the reply with parseSessionConfig
 * into a ClientConfig, and calls onSessionLoaded with that config and the raw body string.
 * Status-check or parse errors and transport failures go to the inherited failureCall.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.ClientConfig;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoadSession extends  BaseRequest  {
	public static void request(String param, final SessionCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		// The param is not validated first, so every call is enqueued and failures arise only from
		// the response or the transport.
		Call<String> call    = service.registerVerification(ApiClientFactory.createBody(param));

		call.enqueue(new ApiCallback() {
			@Override
			public void onResult(Call<String> call, Response<String> r) {
				try {
					BaseRequest.checkResponseCode(r.code());
					ClientConfig config = ResponseParser.parseSessionConfig(r.body());
					callback.onSessionLoaded(config, r.body());
				} catch (HappyException e) {
					callback.failureCall(e);
				}

			}

			@Override
			public void onFailed(Call<String> call, Throwable t) {
				callback.failureCall(new ConnectionServiceException());
			}
		});
	}

	public interface SessionCallback extends BaseCallback {
		void onSessionLoaded(ClientConfig config, String rawResponse);
	}
}
