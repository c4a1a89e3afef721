package app.remote.calls;

import app.api.ApiService;
import app.response.UserProfile;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import http.ApiCall;
import http.ApiResponse;

/**
 * On success, returns the user profile parsed from the response.
 */
public class RemoveSkillRequest extends BaseRequest {

	public interface RemoveSkillCallback extends BaseCallback {
		void removeSkillSuccess(UserProfile result);
	}

	public static void run(String token, final RemoveSkillCallback callback) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// When the token is rejected, no call is made and failureCall gets a BadRequestException.
		if (ApiClientFactory.isValid(true, token)) {
			ApiCall<String> call = api.removeSkill(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
					try {
						// The status is checked before parsing. Either failure reaches failureCall
						// through the catch.
						checkStatus(response.getCode());
						UserProfile result = ResponseParser.parseUserProfile(response.getBody());
						// Only the parsed profile is passed on, with no raw body or extra data.
						callback.removeSkillSuccess(result);
					} catch (HappyException e) {
						callback.failureCall(e);
					}
				}

				@Override
				public void onFailure(ApiCall<String> call, Throwable t) {
					// The transport Throwable is replaced by a plain ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});
		} else {
			callback.failureCall(new BadRequestException());
		}
	}

}
