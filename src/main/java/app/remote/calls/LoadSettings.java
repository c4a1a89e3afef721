package app.remote.calls;

import app.api.ApiService;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class LoadSettings extends  BaseRequest  {
	public static void request(String param, final SettingsCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		// Unlike the guarded calls, param is sent without an isValidRequest check.
		b_2<String> call    = service.register(ApiClientFactory.createBody(param));

		call.E(new ApiCallback() {
			@Override
			public void d(b_2<String> call, s_2<String> r) {
				try {
					// The status must pass before parsing, so failureCall gets the status error
					// rather than a parse error.
					BaseRequest.checkResponseCode(r.b());
					ApiResponse response = ResponseParser.parseApiResponse(r.a());
					callback.onSettingsLoaded(response);
				} catch (HappyException e) {
					callback.failureCall(e);
				}

			}

			@Override
			public void c(b_2<String> call, Throwable t) {
				// Every transport failure becomes a bare ConnectionServiceException.
				callback.failureCall(new ConnectionServiceException());
			}
		});
	}

	public interface SettingsCallback extends BaseCallback {
		void onSettingsLoaded(ApiResponse response);
	}
}
