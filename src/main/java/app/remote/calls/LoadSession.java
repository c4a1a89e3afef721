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

public class LoadSession extends  BaseRequest  {
	public static void request(String param, final SessionCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		// No validity check is made; param goes straight into the request body.
		b_2<String> call    = service.registerVerification(ApiClientFactory.createBody(param));

		call.E(new ApiCallback() {
			@Override
			public void d(b_2<String> call, s_2<String> r) {
				try {
					BaseRequest.checkResponseCode(r.b());
					ClientConfig config = ResponseParser.parseSessionConfig(r.a());
					// The raw response is returned along with the parsed config, for callers that
					// need fields the parser leaves out.
					callback.onSessionLoaded(config, r.a());
				} catch (HappyException e) {
					callback.failureCall(e);
				}

			}

			@Override
			public void c(b_2<String> call, Throwable t) {
				// Connection failures become a ConnectionServiceException without the original
				// cause.
				callback.failureCall(new ConnectionServiceException());
			}
		});
	}

	public interface SessionCallback extends BaseCallback {
		void onSessionLoaded(ClientConfig config, String rawResponse);
	}
}
