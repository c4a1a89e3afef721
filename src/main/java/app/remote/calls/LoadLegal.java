/*
 * Requests legal data through ApiService.getVersion, parses the reply into a Legal bean and hands
 * it to onLegalLoaded. Every failure goes to the inherited failureCall: the caught HappyException,
 * a new ConnectionServiceException when the call fails in transit, or a BadRequestException when
 * isValidRequest rejects the param.
 */
package app.remote.calls;

import com.valtevel.woworker.beans.Legal;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.api.ApiService;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoadLegal extends BaseRequest {
	public static void request(String param, final LegalCallback callback){
		final ApiService service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call;
		// A rejected param short-circuits here: no ApiService call is built, and failureCall runs
		// before request returns.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.getVersion(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						Legal legal = ResponseParser.parseLegal(r.body());
						callback.onLegalLoaded(legal);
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

	public interface LegalCallback extends BaseCallback {
		void onLegalLoaded(Legal legal);
	}
}
