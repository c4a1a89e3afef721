package requests;

import android.os.Bundle;
import app.api.LaborApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.VacationCalendarResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the vacation calendar and hands it back with the caller's bundle and the raw reply.
 */
public class SimpleRequestSender extends BaseRequest {

    public interface SimpleRequestCallback extends BaseCallback {
        void onCalendarLoaded(VacationCalendarResponse response, Bundle extras, String json);
    }

    /**
     * extras is neither read nor changed here. The same bundle object comes back with the
     * calendar.
     */
    public static void send(final String url, final Bundle extras, final SimpleRequestCallback callback) {
        // The service is created even when the address is then rejected.
        LaborApi api = ApiClientFactory.getServiceFactory().create(LaborApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getCalendar(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        VacationCalendarResponse result = ResponseParser.parseVacationCalendar(response.body());
                        // The body is handed over both parsed and raw, and both forms come from
                        // the same reply.
                        callback.onCalendarLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        // Status errors and parse errors both arrive through failureCall.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is dropped, and the caller only ever sees a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
