/*
 * Submits an action through ApiService.submitAction and, when the reply passes the status check
 * and parsing, signals onActionSuccess with no data. Failures reach the inherited failureCall as
 * the caught HappyException, a ConnectionServiceException for a transport failure, or a
 * BadRequestException when the param is rejected, the last one before request returns.
 */
package app.remote.calls;

import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class SubmitAction extends  BaseRequest  {
	public static void request(String param, final ActionCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.submitAction(ApiClientFactory.createBody(param));

			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						// The parsed ApiResponse is dropped; only a HappyException thrown while
						// parsing affects the outcome, sending it to failureCall.
						ResponseParser.parseApiResponse(r.body());
						callback.onActionSuccess();
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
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
