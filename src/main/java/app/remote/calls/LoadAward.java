/*
 * Sends the param via ApiService.addVote and reports through AwardCallback's own pair of methods
 * rather than the inherited failureCall. onAwardLoaded gets the parsed ApiResponse. onAwardError
 * gets a HappyException from the status check or parser, a ConnectionServiceException on transport
 * failure, or a BadRequestException when the param is rejected.
 */
package app.remote.calls;

import app.api.ApiService;
import app.prefs.ApiResponse;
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

public class LoadAward extends  BaseRequest  {
	public static void request(String param, final AwardCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.addVote(ApiClientFactory.createBody(param));

			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						ApiResponse award = ResponseParser.parseApiResponse(r.body());
						callback.onAwardLoaded(award);
					} catch (HappyException e) {
						callback.onAwardError(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.onAwardError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onAwardError(new BadRequestException());
		}

	}

	/**
	 * Callers must implement onAwardError even though BaseCallback already carries failureCall,
	 * because request never calls failureCall.
	 */
	public interface AwardCallback extends BaseCallback {
		void onAwardLoaded(ApiResponse response);
		void onAwardError(HappyException error);
	}
}
