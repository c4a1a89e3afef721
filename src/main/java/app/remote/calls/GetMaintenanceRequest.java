/*
 * Asks the maintenance endpoint for a ModeInfo and reports to GetMaintenanceCallback. It takes no
 * token and does no validity check, and it uses the maintenance factory rather than the service
 * factory. Both reply errors and transport errors go to onMaintenanceError, never to failureCall.
 */
package app.remote.calls;

import app.api.MaintenanceApi;
import app.response.ModeInfo;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class GetMaintenanceRequest extends BaseRequest {

	public interface GetMaintenanceCallback extends BaseCallback {
		void onMaintenanceLoaded(ModeInfo result);

		void onMaintenanceError(HappyException e);
	}

	public static void run(final GetMaintenanceCallback callback) {
		MaintenanceApi api = ApiClientFactory.getMaintenanceFactory().create(MaintenanceApi.class);

		// The request is sent without any token or mode info, so it can run before a session
		// exists.
		Call<String> call = api.maintenance();

		call.enqueue(new ApiCallback() {
			@Override
			public void onSuccess(Call<String> call, Response<String> response) {
				try {
					checkStatus(response.code());
					// onMaintenanceLoaded runs only if both checkStatus and parseModeInfo complete
					// without throwing.
					ModeInfo result = ResponseParser.parseModeInfo(response.body());
					callback.onMaintenanceLoaded(result);
				} catch (HappyException e) {
					callback.onMaintenanceError(e);
				}
			}

			@Override
			public void onFailure(Call<String> call, Throwable t) {
				// A transport failure is reported through the same method as a bad reply, using a
				// new ConnectionServiceException.
				callback.onMaintenanceError(new ConnectionServiceException());
			}
		});
	}

}
