package services;

import app.api.WorkingHoursApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Removes a timeslot and hands back the updated schedule settings.
 */
public class DeleteTimeslotService extends BaseRequest {

    public interface Listener extends BaseCallback {
        void onSaveSuccess(WorkingHoursConfig config);
    }

    public static void execute(final String url, final Listener callback) {
        // The API is created even when the address is rejected below.
        WorkingHoursApi api = ApiClientFactory.getServiceFactory().create(WorkingHoursApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            // The callback gets exactly one call: onSaveSuccess, or failureCall with the error.
            // BadRequestException for a rejected address is reported at once, before execute
            // returns.
            Call<String> call = api.removeTimeslot(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        WorkingHoursConfig result = ResponseParser.parseWorkingHoursConfig(response.body());
                        callback.onSaveSuccess(result);
                    } catch (HappyException e) {
                        // Errors from checkStatus or the parser arrive here as HappyException.
                        // Other exceptions are not caught.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is dropped, so every transport failure looks the same to the
                    // listener.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
