package api;

import app.api.WorkingHoursApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.WorkingHoursStatus;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Sends a working-hours check (in or out) and hands back the new working-hours status.
 */
public class ApiRequest extends BaseRequest {

    /**
     * Errors go to onNetworkError, not to failureCall, on all three paths.
     */
    public interface Callback extends BaseCallback {
        void onSubmitted(WorkingHoursStatus status);

        void onNetworkError(HappyException e);
    }

    public static void send(final String url, final Callback callback) {
        // The service is created before the address is checked, even when nothing is sent.
        WorkingHoursApi api = ApiClientFactory.getServiceFactory().create(WorkingHoursApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.addInterval(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        WorkingHoursStatus result = ResponseParser.parseWorkingHoursStatus(response.body());
                        // Only a checked and parsed reply reaches onSubmitted.
                        callback.onSubmitted(result);
                    } catch (HappyException e) {
                        // An error from the status check or the parser ends here, with nothing
                        // passed to onSubmitted.
                        callback.onNetworkError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure becomes a connection error; the Throwable is not
                    // passed on.
                    callback.onNetworkError(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the calling thread, with no request made.
            callback.onNetworkError(new BadRequestException());
        }
    }
}
