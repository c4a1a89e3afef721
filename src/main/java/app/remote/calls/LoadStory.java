/*
 * Sends the param via ApiService.addItem and turns a successful reply into a Story bean for
 * onStoryLoaded. StoryCallback has its own onStoryError, which receives every failure: the caught
 * HappyException, a ConnectionServiceException on transport failure, or a BadRequestException for
 * a rejected param. failureCall is never called here.
 */
package app.remote.calls;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.api.ApiService;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoadStory extends BaseRequest {
	public static void request(String param, final StoryCallback callback){
		final ApiService service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call;

		// When the param is rejected, onStoryError runs synchronously, before request returns, and
		// no network call is made.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.addItem(ApiClientFactory.createBody(param));

			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						Story story = ResponseParser.parseStory(r.body());
						callback.onStoryLoaded(story);
					} catch (HappyException e){
						callback.onStoryError(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.onStoryError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onStoryError(new BadRequestException());
		}
	}

	public interface StoryCallback extends BaseCallback {
		void onStoryLoaded(Story story);
		void onStoryError(HappyException error);
	}
}
