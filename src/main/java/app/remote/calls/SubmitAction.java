package app.remote.calls;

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

public class SubmitAction extends  BaseRequest  {
	public static void request(String param, final ActionCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// An invalid param skips the call and fails synchronously with BadRequestException.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.submitAction(ApiClientFactory.createBody(param));

			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						// The parsed result is thrown away; the parse still runs so that a failure
						// in it reaches the catch instead of onActionSuccess.
						ResponseParser.parseApiResponse(r.a());
						callback.onActionSuccess();
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// The Throwable is replaced by a ConnectionServiceException with no cause
					// attached.
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	public interface ActionCallback extends BaseCallback {
		void onActionSuccess();
	}
}
