package app.remote.calls;

import app.api.ApiService;
import app.util.Logger;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import base.BaseRequest;
import http.ApiCall;
import http.ApiResponse;

/**
 * Fire-and-forget call with no callback. Every outcome is only logged.
 */
public class LogBannerVisitRequest extends BaseRequest {

	public static void run(final String token) {
		ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

		// A rejected token is logged and nothing is sent.
		if (ApiClientFactory.isValid(true, token)) {
			ApiCall<String> call = api.logBannerVisit(
					ApiClientFactory.getModeInfo(token));

			call.enqueue(new ApiCallback() {
				@Override
				public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
					try {
						// Success needs only an acceptable status. The body is ignored.
						checkStatus(response.getCode());
					} catch (HappyException e) {
						Logger.error("LogBannerVisitService", e.getMessage(), e);
					}
				}

				@Override
				public void onFailure(ApiCall<String> call, Throwable t) {
					// A new exception is logged, so the stack trace shows this line rather than
					// the real transport error.
					Logger.error("LogBannerVisitService", "Connection Service Exception", new ConnectionServiceException());
				}
			});
		} else {
			Logger.error("LogBannerVisitService", "Bad Request Exception", new BadRequestException());
		}
	}

}
