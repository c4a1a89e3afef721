package app.remote.calls;

import app.api.ApiService;
import app.response.UserProfile;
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

public class AddSkill extends  BaseRequest  {
	public static void request(String param, final AddSkillCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// When param fails validation, no request is made and the caller receives
		// BadRequestException.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.addSkill(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						// Success yields the parsed profile; if parsing fails, addSkillSuccess is
						// never called.
						UserProfile profile = ResponseParser.parseUserProfile(r.a());
						callback.addSkillSuccess(profile);
					} catch (HappyException e) {
						callback.failureCall(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// The cause is discarded, and callers see only a ConnectionServiceException.
					callback.failureCall(new ConnectionServiceException());
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	public interface AddSkillCallback extends BaseCallback {
		void addSkillSuccess(UserProfile profile);
	}
}
