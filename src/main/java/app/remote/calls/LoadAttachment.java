package app.remote.calls;

import android.os.Bundle;

import app.api.FavouritesApi;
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

public class LoadAttachment extends BaseRequest {
	public static void request(String param, final Bundle bundle, final AttachmentCallback callback){
		// This call goes through FavouritesApi rather than ApiService.
		final FavouritesApi service = ApiClientFactory.getClient().b(FavouritesApi.class);
		b_2<String> call;

		// An invalid param means no call is made and BadRequestException is reported at once.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.removeFavourite(ApiClientFactory.createBody(param));

			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						ApiResponse attachment = ResponseParser.parseApiResponse(r.a());
						// The bundle is not sent; it is returned unchanged with the parsed
						// response.
						callback.onAttachmentLoaded(attachment, bundle);
					} catch (HappyException e){
						callback.failureCall(e);
					}
				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Connection failures reach failureCall as a ConnectionServiceException with
					// no cause.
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
