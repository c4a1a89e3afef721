package app.remote.calls;

import app.api.ApiService;
import app.response.ClientConfig;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

/**
 * Wraps one remote call and reports the result only through the callback; request returns before
 * the server answers.
 */
public class LoadProfile extends  BaseRequest  {
	public static void request(String param, final ProfileCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		// No isValidRequest check here, so any param, including an empty one, is sent as the body.
		b_2<String> call    = service.getCaptchaValidation(ApiClientFactory.createBody(param));

		call.E(new ApiCallback() {
			@Override
			public void d(b_2<String> call, s_2<String> r) {
				try {
					// The status check runs first, so a rejected response never reaches the
					// parser.
					BaseRequest.checkResponseCode(r.b());
					ClientConfig config = ResponseParser.parseClientConfig(r.a());
					callback.onProfileLoaded(config);
				} catch (HappyException e) {
					callback.failureCall(e);
				}

			}

			@Override
			public void c(b_2<String> call, Throwable t) {
				// The original Throwable is dropped; every transport failure reaches the caller as
				// the same ConnectionServiceException.
				callback.failureCall(new ConnectionServiceException());
			}
		});
	}

	public interface ProfileCallback extends BaseCallback {
		void onProfileLoaded(ClientConfig config);
	}
}
