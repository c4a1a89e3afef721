package app.remote.hours;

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
 * Loads the working-hours status and hands it back with the caller's bundle.
 */
public class WorkingHoursRequest extends BaseRequest {

    public interface WorkingHoursCallback extends BaseCallback {
        /**
         * Only the parsed status comes back with the bundle; the raw reply is not handed on.
         */
        void onSuccess(WorkingHoursStatus status, Bundle extras);

        /**
         * Every failure of this request arrives here, including a transport failure and an empty
         * address.
         */
        void onError(HappyException e);
    }

    public static void send(final String url, final Bundle extras, final WorkingHoursCallback callback) {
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
                        // extras is returned exactly as the caller passed it.
                        callback.onSuccess(result, extras);
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable is dropped.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the caller's thread, before send returns.
            callback.onError(new BadRequestException());
        }
    }
}
