/*
 * Sends the param via ApiService.removeComment, parses the reply into an ApiResponse and passes it
 * to onStoryInfoLoaded. Every failure goes to onStoryInfoError, not failureCall: a HappyException
 * from the status check or parser, a ConnectionServiceException in place of the transport
 * Throwable, or a BadRequestException when isValidRequest rejects the param.
 */
package app.remote.calls;

import app.api.ApiService;
import app.prefs.ApiResponse;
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

public class LoadStoryInfo extends BaseRequest {
	public static void request(String param, final StoryInfoCallback callback){
		final ApiService service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call;

		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.removeComment(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						// checkResponseCode runs before parsing; if it throws, the parser never
						// sees the body and onStoryInfoLoaded is skipped.
						BaseRequest.checkResponseCode(r.code());
						ApiResponse storyInfo = ResponseParser.parseApiResponse(r.body());
						callback.onStoryInfoLoaded(storyInfo);
					} catch (HappyException e) {
						callback.onStoryInfoError(e);
					}


				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.onStoryInfoError(new ConnectionServiceException());
				}
			});

		} else {
			// This error is delivered synchronously, inside request, before any network call could
			// start.
			callback.onStoryInfoError(new BadRequestException());
		}
	}

	public interface StoryInfoCallback extends BaseCallback {
		void onStoryInfoLoaded(ApiResponse storyInfo);
		void onStoryInfoError(HappyException error);
	}
}
