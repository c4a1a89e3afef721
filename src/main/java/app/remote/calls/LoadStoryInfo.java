package app.remote.calls;

import app.api.ApiService;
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

public class LoadStoryInfo extends BaseRequest {
	public static void request(String param, final StoryInfoCallback callback){
		final ApiService service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call;

		// An invalid param means no request is made, and onStoryInfoError receives
		// BadRequestException.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.removeComment(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						// The parse also checks the response content; a HappyException from it
						// goes to onStoryInfoError.
						ApiResponse storyInfo = ResponseParser.parseApiResponse(r.a());
						callback.onStoryInfoLoaded(storyInfo);
					} catch (HappyException e) {
						callback.onStoryInfoError(e);
					}


				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Connection failures lose their cause and share onStoryInfoError with server
					// errors.
					callback.onStoryInfoError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onStoryInfoError(new BadRequestException());
		}
	}

	public interface StoryInfoCallback extends BaseCallback {
		void onStoryInfoLoaded(ApiResponse storyInfo);
		void onStoryInfoError(HappyException error);
	}
}
