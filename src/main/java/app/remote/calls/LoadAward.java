package app.remote.calls;

import app.api.ApiService;
import app.prefs.ApiResponse;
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

public class LoadAward extends  BaseRequest  {
	public static void request(String param, final AwardCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// An invalid param is reported through onAwardError, not failureCall, and no call is sent.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.addVote(ApiClientFactory.createBody(param));

			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						// A status check failure skips parsing and goes straight to onAwardError.
						BaseRequest.checkResponseCode(r.b());
						ApiResponse award = ResponseParser.parseApiResponse(r.a());
						// The parsed generic response is passed on as the award result.
						callback.onAwardLoaded(award);
					} catch (HappyException e) {
						callback.onAwardError(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// The transport Throwable is replaced by a plain ConnectionServiceException.
					callback.onAwardError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onAwardError(new BadRequestException());
		}

	}

	public interface AwardCallback extends BaseCallback {
		void onAwardLoaded(ApiResponse response);
		void onAwardError(HappyException error);
	}
}
