package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.PostComments;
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

public class LoadFormData extends  BaseRequest  {
	public static void request(String param, final Bundle bundle, final FormDataCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// An invalid param reports BadRequestException through onFormError, not failureCall, and
		// no request is sent.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getWallItem(ApiClientFactory.createBody(param));

			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						PostComments response = ResponseParser.parsePostComments(r.a());
						// The raw body is passed along with the parsed object and the caller's
						// bundle, so the caller can keep or reparse it.
						callback.onFormLoaded(response, bundle, r.a());
					} catch (HappyException e) {
						callback.onFormError(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Network failures use the same onFormError path, with the original Throwable
					// dropped.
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
