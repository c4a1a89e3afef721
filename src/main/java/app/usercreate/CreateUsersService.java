package app.usercreate;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.request.BaseCallback;
import app.request.BaseRequest;
import app.util.ResponseParser;

import vs.b_2;
import vs.s_2;

public class CreateUsersService extends BaseRequest {

	/**
	 * Network failure becomes ConnectionServiceException; a bad HTTP code or status payload
	 * reaches onError as the thrown HappyException.
	 */
	public static void createUsers(String url, final CreateUsersCallback callback) {
		ApiService service = ApiClientFactory.getInstance().create(ApiService.class);
		b_2<String> call = service.request(ApiClientFactory.prepareUrl(url));

		call.E(new ApiCallback() {
			@Override
			public void c(b_2<String> call, Throwable t) {
				callback.onError(new ConnectionServiceException());
			}

			@Override
			public void d(b_2<String> call, s_2<String> response) {
				try {
					// The response code is checked before the body is parsed, so an HTTP error
					// never reaches the parser.
					BaseRequest.checkResponseCode(response.b());
					ResponseParser.parseStatusMessage(response.a());
					// Success is reported only after both checks pass.
					callback.onSuccess();
				} catch (HappyException e) {
					callback.onError(e);
				}
			}
		});
	}

	public interface CreateUsersCallback extends BaseCallback {
		void onSuccess();

		void onError(HappyException e);
	}
}
