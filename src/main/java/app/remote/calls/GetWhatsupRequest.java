/*
 * Loads home data through the getWhatsup call and delivers it to GetWhatsupCallback with the
 * caller's Bundle and the raw reply text. All errors go to onHappyError rather than failureCall,
 * including a rejected token, a bad status, a parse failure and a transport failure.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.HomeData;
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

public class GetWhatsupRequest extends BaseRequest {

	public interface GetWhatsupCallback extends BaseCallback {
		void onWhatsupLoaded(HomeData result, Bundle extraData, String versionData);

		void onHappyError(HappyException e);
	}

	public static void run(final String token, final Bundle extraData, final GetWhatsupCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// When the token is rejected, onHappyError receives a BadRequestException synchronously
		// and nothing is enqueued.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.getWhatsup(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// checkStatus has already passed here, so only replies with an accepted
						// status code are parsed.
						HomeData result = ResponseParser.parseHomeData(response.body());
						// The last argument is the unparsed body string. It is passed as
						// versionData next to the parsed HomeData.
						callback.onWhatsupLoaded(result, extraData, response.body());
					} catch (HappyException e) {
						callback.onHappyError(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The transport Throwable is swapped for a new ConnectionServiceException
					// before it reaches onHappyError.
					callback.onHappyError(new ConnectionServiceException());
				}
			});
		} else {
			callback.onHappyError(new BadRequestException());
		}
	}

}
