package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.LaborCalendarResponse;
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

public class LoadFeedItem extends  BaseRequest  {
	public static void request(String param, final Bundle bundle, final FeedItemCallback callback){
		final ApiService    service = ApiClientFactory.getClient().b(ApiService.class);
		b_2<String> call    = null;
		// An invalid param is reported through onFeedError with BadRequestException, without any
		// network call.
		if(ApiClientFactory.isValidRequest(true, param)) {
			call = service.getLaborCalendar(ApiClientFactory.createBody(param));
			call.E(new ApiCallback() {
				@Override
				public void d(b_2<String> call, s_2<String> r) {
					try {
						BaseRequest.checkResponseCode(r.b());
						LaborCalendarResponse data = ResponseParser.parseLaborCalendar(r.a());
						// The bundle is handed back untouched, next to the parsed calendar and the
						// raw body it came from.
						callback.onFeedItemLoaded(data, bundle, r.a());
					} catch (HappyException e) {
						// Both a bad status and a parse failure arrive here, so onFeedError does
						// not say which step failed.
						callback.onFeedError(e);
					}

				}

				@Override
				public void c(b_2<String> call, Throwable t) {
					// Transport errors lose their Throwable and share onFeedError with server
					// errors.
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
