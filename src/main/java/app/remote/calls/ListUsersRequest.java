/*
 * Sends the removeUserInfo call for a valid token and parses the reply into a list of UserInfo for
 * ListUsersCallback. No Bundle is passed through, so the callback gets only the list. A rejected
 * token, a failed status or parse, and a transport failure all reach failureCall.
 */
package app.remote.calls;

import com.valtevel.woworker.beans.UserInfo;
import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;

import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

public class ListUsersRequest extends BaseRequest {

	public interface ListUsersCallback extends BaseCallback {
		void onUsersLoaded(ArrayList<UserInfo> result);
	}

	public static void run(final String token, final ListUsersCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// With a rejected token nothing is sent and failureCall gets a BadRequestException before
		// run returns.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.removeUserInfo(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// parseUserInfoList runs only after checkStatus passes. If it throws,
						// onUsersLoaded is skipped.
						ArrayList<UserInfo> result = ResponseParser.parseUserInfoList(response.body());
						// The parsed list is handed over directly, and no empty or null check is
						// made first.
						callback.onUsersLoaded(result);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// Transport errors are reported as a new ConnectionServiceException, and the
					// original Throwable is dropped.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
