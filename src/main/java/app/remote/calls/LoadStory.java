package app.remote.calls;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.api.ApiService;
import app.util.ResponseParser;
import client.ApiCallback;
import client.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import vs.b_2;
import vs.s_2;

public class LoadStory extends BaseRequest {
	public static void request(String param, final StoryCallback callback){
		final ApiService service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call;

		// An invalid param fails synchronously through onStoryError, and no request is sent.
		if (ApiClientFactory.isValidRequest(true, param)) {
			call = service.addItem(ApiClientFactory.createBody(param));

			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						// onStoryLoaded runs only if both the status check and parseStory succeed.
						Story story = ResponseParser.parseStory(r.a());
						callback.onStoryLoaded(story);
					} catch (HappyException e){
						// A server or parse error reaches onStoryError, keeping its original
						// HappyException.
						callback.onStoryError(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Transport failures arrive as a ConnectionServiceException without the cause.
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
