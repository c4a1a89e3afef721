/*
 * Sends the removeSkill call for a valid token and parses the reply into a UserProfile. The
 * profile is delivered through the callback's removeSkillSuccess method. Steps run in order: token
 * check, enqueue, status check, parse, then the callback. The first failure stops the chain and
 * goes to failureCall with an exception specific to that step.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.UserProfile;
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

public class RemoveSkillRequest extends BaseRequest {

	public interface Callback extends BaseCallback {
		void removeSkillSuccess(UserProfile result);
	}

	/**
	 * token is not final because it is used only before enqueueing and is not captured by the
	 * anonymous callback.
	 */
	public static void run(String token, final Callback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.removeSkill(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						checkStatus(response.code());
						// parseUserProfile runs only after checkStatus passes. If it throws,
						// removeSkillSuccess is skipped.
						UserProfile result = ResponseParser.parseUserProfile(response.body());
						callback.removeSkillSuccess(result);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The transport Throwable is replaced by a new ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
