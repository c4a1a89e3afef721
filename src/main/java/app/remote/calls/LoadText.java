package app.remote.calls;

import app.api.ApiService;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class LoadText extends  BaseRequest  {
	public static void request(String param, final TextCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		// param is passed as it is, not wrapped with createBody, and it is not validated.
		b_2<String> call    = service.fetchUrlText(param);

		call.E(new ApiCallback() {
			@Override
			public void d(b_2<String> call, s_2<String> r) {
				try {
					BaseRequest.checkResponseCode(r.b());
					// The body is returned as received, with no parsing, once the status check
					// passes.
					callback.onTextLoaded(r.a());
				} catch (HappyException e) {
					callback.failureCall(e);
				}

			}

			@Override
			public void c(b_2<String> call, Throwable t) {
				// Any transport failure is reported as a bare ConnectionServiceException.
				callback.failureCall(new ConnectionServiceException());
			}
		});
	}

	public interface TextCallback extends BaseCallback {
		void onTextLoaded(String response);
	}
}
