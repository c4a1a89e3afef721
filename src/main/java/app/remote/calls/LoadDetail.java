/*
 * Fetches a CommentsPage through ApiService.getWallItemComments and passes it to onDetailLoaded.
 * Errors are split across two channels. After the call is enqueued, a HappyException from the
 * status check or parser and a transport failure both end in the argument-less onDetailError. A
 * rejected param goes to the inherited failureCall with a BadRequestException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.CommentsPage;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LoadDetail extends  BaseRequest  {
	public static void request(String param, final DetailCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getWallItemComments(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						CommentsPage page = ResponseParser.parseCommentsPage(r.body());
						callback.onDetailLoaded(page);
					} catch (HappyException e) {
						// The caught exception is not forwarded, so its cause does not reach the
						// callback.
						callback.onDetailError();
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.onDetailError();
				}
			});

		} else {
			callback.failureCall(new BadRequestException());
		}

	}

	/**
	 * Implementers must handle both onDetailError and failureCall to see every failure.
	 */
	public interface DetailCallback extends BaseCallback {
		void onDetailLoaded(CommentsPage page);
		void onDetailError();
	}
}
