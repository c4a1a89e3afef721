/*
 * Sends the logBannerVisit call without telling the caller anything. run has no callback and
 * returns right after enqueueing. A rejected token, a failing status and a transport failure are
 * each only logged under the LogBannerVisitService tag. The reply body is never read.
 */
package app.remote.calls;

import app.api.ApiService;
import app.util.Logger;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class LogBannerVisitRequest extends BaseRequest {

	public static void run(final String token) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// A rejected token is logged and dropped, and no request is made.
		if (ApiClientFactory.isValid(true, token)) {
			Call<String> call = api.logBannerVisit(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(Call<String> call, Response<String> response) {
					try {
						// Only the status code is checked. A successful reply produces no output
						// at all.
						checkStatus(response.code());
					} catch (HappyException e) {
						Logger.error("LogBannerVisitService", e.getMessage(), e);
					}
				}

				@Override
				public void onFailure(Call<String> call, Throwable t) {
					// The exception is created just so the log entry carries a stack trace. The
					// actual Throwable t is not logged.
					Logger.error("LogBannerVisitService", "Connection Service Exception", new ConnectionServiceException());
				}
			});
		} else {
			Logger.error("LogBannerVisitService", "Bad Request Exception", new BadRequestException());
		}
	}

}
