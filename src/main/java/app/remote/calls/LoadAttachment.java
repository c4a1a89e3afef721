/*
 * Sends the param through FavouritesApi.removeFavourite and, on a successful reply, parses it into
 * an ApiResponse that goes to onAttachmentLoaded with the caller's Bundle. The anonymous
 * ApiCallback captures the Bundle unchanged, so the caller gets back the same object it passed in
 * once the asynchronous call completes. Status-check and parse errors, transport failures and
 * rejected params all reach failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.FavouritesApi;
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

public class LoadAttachment extends BaseRequest {
	public static void request(String param, final Bundle bundle, final AttachmentCallback callback){
		final FavouritesApi service = ApiClientFactory.getClient().create(FavouritesApi.class);
		Call<String> call;

		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.removeFavourite(ApiClientFactory.createBody(param));

			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						ApiResponse attachment = ResponseParser.parseApiResponse(r.body());
						callback.onAttachmentLoaded(attachment, bundle);
					} catch (HappyException e){
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					// The Throwable t is dropped and replaced by a fresh
					// ConnectionServiceException, so the callback cannot tell one transport error
					// from another.
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}
	}

	public interface AttachmentCallback extends BaseCallback {
		void onAttachmentLoaded(ApiResponse attachment, Bundle bundle);
	}
}
