/*
 * Sends the likePost call for a valid token and reports through RemoveItemCallback. Only the
 * status code is checked, and the reply body is never parsed. All failures go through
 * onRemoveFailed, and that method's default implementation forwards to failureCall, so
 * implementers can override failure handling for this call alone.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.api.ApiService;
import retrofit2.Call;
import retrofit2.Response;

public class RemoveItemRequest extends BaseRequest {

	public interface RemoveItemCallback extends BaseCallback {
		void onRemoved();

		/** By default the error goes to failureCall. */
		default void onRemoveFailed(HappyException e) {
			// Implementations that do not override onRemoveFailed get the same failureCall
			// handling as the other calls.
			failureCall(e);
		}
	}

	public static void run(final String token, final RemoveItemCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.likePost(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						// Success depends only on checkStatus passing, and onRemoved receives no
						// data.
						checkStatus(response.code());
						callback.onRemoved();
					} catch (HappyException e) {
						callback.onRemoveFailed(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					callback.onRemoveFailed(new ConnectionServiceException());
				}
			});
		} else {
			// A rejected token reaches onRemoveFailed synchronously, before anything is enqueued.
			callback.onRemoveFailed(new BadRequestException());
		}
	}
}
