/*
 * Sends the param via ApiService.registerMail and, after the status check, parses the reply with
 * parseClientConfig and passes the resulting ClientConfig to onProfileLoaded. Errors from the
 * status check or parser and transport failures both end in the inherited failureCall.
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

public class LoadProfile extends  BaseRequest  {
	public static void request(String param, final ProfileCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		// No isValidRequest check guards this call, so whatever param holds is turned into a body
		// and the request is always enqueued; BadRequestException is never raised here.
		Call<String> call    = service.registerMail(ApiClientFactory.createBody(param));

		call.enqueue(new ApiCallback() {
			@Override
			public void onResult(Call<String> call, Response<String> r) {
				try {
					BaseRequest.checkResponseCode(r.code());
					ClientConfig config = ResponseParser.parseClientConfig(r.body());
					callback.onProfileLoaded(config);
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

	public interface ProfileCallback extends BaseCallback {
		void onProfileLoaded(ClientConfig config);
	}
}
