/*
 * Sends the create-users request asynchronously through Retrofit and reports the outcome to a
 * CreateUsersCallback.
 */
package app.usercreate;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.util.ResponseParser;

import retrofit2.Call;
import retrofit2.Response;

public class CreateUsersService extends BaseRequest {

	public static void createUsers(String url, final CreateUsersCallback callback) {
		ApiService service = ApiClientFactory.getInstance().create(ApiService.class);
		Call<String> call = service.createUsers(ApiClientFactory.prepareUrl(url));

		// enqueue returns at once; the result arrives later through this callback.
		call.enqueue(new ApiCallback() {
			@Override
			public void onFailed(Call<String> call, Throwable t) {
				// A transport failure reaches the caller as a ConnectionServiceException, not the
				// original Throwable.
				callback.onError(new ConnectionServiceException());
			}

			@Override
			public void onResult(Call<String> call, Response<String> response) {
				try {
					// The HTTP code is checked before the body is parsed; a HappyException from
					// either step goes to onError, and onSuccess runs only when both pass.
					BaseRequest.checkResponseCode(response.code());
					ResponseParser.parseStatusMessage(response.body());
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
