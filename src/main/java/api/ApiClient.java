package api;

import android.os.Bundle;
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
 * Loads the working-hours options (the current status) and hands them back with the caller's bundle.
 */
public class ApiClient extends BaseRequest {

    /**
     * Errors go to failureCall from BaseCallback, on every path.
     */
    public interface Callback extends BaseCallback {
        void onOptionsLoaded(WorkingHoursStatus status, Bundle extras);
    }

    public static void get(final String url, final Bundle extras, final Callback callback) {
        // The service is created before the address is checked, even when nothing is sent.
        WorkingHoursApi api = ApiClientFactory.getServiceFactory().create(WorkingHoursApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getStatus(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        WorkingHoursStatus result = ResponseParser.parseWorkingHoursStatus(response.body());
                        // The caller's bundle is handed back as the same reference it passed in.
                        callback.onOptionsLoaded(result, extras);
                    } catch (HappyException e) {
                        // An error from the status check or the parser ends here, with nothing
                        // passed to onOptionsLoaded.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Any transport failure becomes a connection error; the Throwable is not
                    // passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the calling thread, with no request made.
            callback.failureCall(new BadRequestException());
        }
    }
}
