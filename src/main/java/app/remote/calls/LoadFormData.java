/*
 * Loads a wall item through ApiService.getWallItem, parses it into PostComments and delivers it to
 * onFormLoaded with the caller's Bundle and the raw body string. The Bundle is neither read nor
 * changed here; it is only handed back with the result. Every failure reaches onFormError, never
 * failureCall: a HappyException from the status check or parser, a transport error, or a rejected
 * param.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.PostComments;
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

public class LoadFormData extends  BaseRequest  {
	public static void request(String param, final Bundle bundle, final FormDataCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		// When the param is rejected, onFormError is called synchronously with a
		// BadRequestException and no request is made.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getWallItem(ApiClientFactory.createBody(param));

			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						PostComments response = ResponseParser.parsePostComments(r.body());
						callback.onFormLoaded(response, bundle, r.body());
					} catch (HappyException e) {
						callback.onFormError(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.onFormError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onFormError(new BadRequestException());
		}

	}

	public interface FormDataCallback extends BaseCallback {
		void onFormLoaded(PostComments response, Bundle bundle, String rawResponse);
		void onFormError(HappyException error);
	}
}
