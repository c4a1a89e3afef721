package app.remote.calls;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.api.ApiService;
import app.util.ResponseParser;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class LoadLegal extends BaseRequest {
	public static void request(String param, final LegalCallback callback){
		final ApiService service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call;
		// When param is invalid, no call is made and failureCall gets BadRequestException.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.getVersion(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						// A failure in parseLegal is routed to failureCall, so onLegalLoaded only
						// ever receives a parsed value.
						Legal legal = ResponseParser.parseLegal(r.a());
						callback.onLegalLoaded(legal);
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// The Throwable is discarded, and every network error looks the same to the
					// caller.
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}
	}

	public interface LegalCallback extends BaseCallback {
		void onLegalLoaded(Legal legal);
	}
}
