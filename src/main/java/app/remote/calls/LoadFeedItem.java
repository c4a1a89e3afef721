/*
 * Requests data through ApiService.getLaborUserComparative, parses the reply into a
 * LaborCalendarResponse and passes it to onFeedItemLoaded with the caller's Bundle and the raw
 * response string. Every error goes to onFeedError: a HappyException from the status check or
 * parser, a ConnectionServiceException on transport failure, or a BadRequestException when the
 * param is rejected.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.LaborCalendarResponse;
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

public class LoadFeedItem extends  BaseRequest  {
	public static void request(String param, final Bundle bundle, final FeedItemCallback callback){
		final ApiService    service = ApiClientFactory.getClient().create(ApiService.class);
		Call<String> call    = null;
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getLaborUserComparative(ApiClientFactory.createBody(param));
			call.enqueue(new ApiCallback() {
				@Override
				public void onResult(Call<String> call, Response<String> r) {
					try {
						BaseRequest.checkResponseCode(r.code());
						LaborCalendarResponse data = ResponseParser.parseLaborCalendar(r.body());
						// r.body() is read twice, once for parsing and once as rawResponse, so the
						// callback gets both the parsed object and the exact text it came from.
						callback.onFeedItemLoaded(data, bundle, r.body());
					} catch (HappyException e) {
						callback.onFeedError(e);
					}

				}

				@Override
				public void onFailed(Call<String> call, Throwable t) {
					callback.onFeedError(new ConnectionServiceException());
				}
			});

		} else {
			callback.onFeedError(new BadRequestException());
		}

	}

	public interface FeedItemCallback extends BaseCallback {
		void onFeedItemLoaded(LaborCalendarResponse response, Bundle bundle, String rawResponse);
		void onFeedError(HappyException error);
	}
}
