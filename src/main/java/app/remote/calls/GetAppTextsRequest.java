/*
 * Loads text templates with the getAppTexts call and hands them to GetAppTextsCallback. The
 * caller's Bundle is passed back unchanged so the caller can match the reply to its request. Steps
 * run in a fixed order: token check, enqueue, status check, parse, then the callback. The first
 * step that fails sends a matching exception to failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.TextTemplates;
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

public class GetAppTextsRequest extends BaseRequest {

	public interface GetAppTextsCallback extends BaseCallback {
		void onAppTextsLoaded(TextTemplates result, Bundle extraData);
	}

	public static void run(final String token, final Bundle extraData, final GetAppTextsCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.getAppTexts(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						// If checkStatus throws, the body is never parsed, so parseTextTemplates
						// only ever sees replies whose status passed.
						checkStatus(response.code());
						TextTemplates result = ResponseParser.parseTextTemplates(response.body());
						// extraData is captured when run is called and passed back exactly as
						// given, including when it is null.
						callback.onAppTextsLoaded(result, extraData);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The original Throwable is not forwarded. Every transport failure reaches the
					// caller as the same ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
