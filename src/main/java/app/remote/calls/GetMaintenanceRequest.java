package app.remote.calls;

import app.api.MaintenanceApi;
import app.response.ModeInfo;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import http.ApiCall;
import http.ApiResponse;

/**
 * Uses the separate maintenance factory and takes no token, so it can run before login.
 */
public class GetMaintenanceRequest extends BaseRequest {

	public interface GetMaintenanceCallback extends BaseCallback {
		void onMaintenanceLoaded(ModeInfo result);

		void onMaintenanceError(HappyException e);
	}

	public static void run(final GetMaintenanceCallback callback) {
		MaintenanceApi api = ApiClientFactory.getMaintenanceFactory().create(MaintenanceApi.class);

		// No validity check is done here, so the call is always sent.
		ApiCall<String> call = api.maintenance();

		call.enqueue(new ApiCallback() {
			@Override
			public void onSuccess(ApiCall<String> call, ApiResponse<String> response) {
				try {
					// A bad status or a failed parse reaches onMaintenanceError through the catch.
					checkStatus(response.getCode());
					ModeInfo result = ResponseParser.parseModeInfo(response.getBody());
					callback.onMaintenanceLoaded(result);
				} catch (HappyException e) {
					callback.onMaintenanceError(e);
				}
			}

			@Override
			public void onFailure(ApiCall<String> call, Throwable t) {
				// The network cause is dropped, and only a ConnectionServiceException reaches the
				// callback.
				callback.onMaintenanceError(new ConnectionServiceException());
			}
		});
	}

}
