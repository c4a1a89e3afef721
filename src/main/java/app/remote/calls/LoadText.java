/*
 * Fetches text with ApiService.fetchUrlText and hands the body string to onTextLoaded without
 * parsing it. The param goes to fetchUrlText as is, with no createBody or isValidRequest step.
 */
package app.remote.calls;

import app.api.ApiService;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoadText extends  BaseRequest  {
	public static void request(String param, final TextCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = service.fetchUrlText(param);

		call.enqueue(new ApiCallback() {
			@Override
			public void onResult(Call<String> call, Response<String> r) {
				try {
					// Only the status code is checked; the body is passed on as returned, and a
					// HappyException from the check goes to failureCall.
					BaseRequest.checkResponseCode(r.code());
					callback.onTextLoaded(r.body());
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

	public interface TextCallback extends BaseCallback {
		void onTextLoaded(String response);
	}
}
