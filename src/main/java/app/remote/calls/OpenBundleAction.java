package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class OpenBundleAction extends BaseRequest {
	/**
	 * The bundle is not sent to the server; it is passed back unchanged to onBundleReady once the
	 * call succeeds.
	 */
	public static void request(String param, final Bundle bundle, final BundleCallback callback){
		final ApiService service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call;
		// An invalid param means no call is made and failureCall runs before request returns.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.joinMemberGroup(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						// The result is only parsed so that a server error raises HappyException;
						// the value itself is not used.
						ResponseParser.parseApiResponse(r.a());
						callback.onBundleReady(bundle);
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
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
