/*
 * Sends a skill-addition request and reports the outcome through a Callback. request checks the
 * param, sends it as a body via ApiService.addSkill and, on a response, runs the status check,
 * parses a UserProfile and hands it to addSkillSuccess. Every failure path ends in the inherited
 * failureCall, carrying the caught HappyException, a ConnectionServiceException or a
 * BadRequestException.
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

public class AddSkill extends  BaseRequest  {
	public static void request(String param, final Callback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		// A rejected param never reaches the network, and failureCall then runs synchronously,
		// before request returns.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.addSkill(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						UserProfile profile = ResponseParser.parseUserProfile(r.body());
						callback.addSkillSuccess(profile);
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	public interface Callback extends BaseCallback {
		void addSkillSuccess(UserProfile profile);
	}
}
