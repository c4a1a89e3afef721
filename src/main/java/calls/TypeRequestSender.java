package calls;

import android.os.Bundle;
import app.api.TicketApi;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.VacationCalendarResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import requests.SimpleRequestSender;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the ticket calendar of one month and hands it back with the caller's bundle and the raw
 * reply, through the same callback as SimpleRequestSender.
 */
public class TypeRequestSender extends BaseRequest {

    /**
     * Returns at once. extras is not read here; it is handed back untouched with the result.
     */
    public static void send(final String url, final Bundle extras, final SimpleRequestSender.SimpleRequestCallback callback) {
        TicketApi api = ApiClientFactory.getServiceFactory().create(TicketApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            // Goes through TicketApi, unlike the loaders built on ApiService.
            Call<String> call = api.getCalendar(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        VacationCalendarResponse result = ResponseParser.parseVacationCalendar(response.body());
                        // The raw body is passed on alongside the parsed calendar.
                        callback.onCalendarLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        // A HappyException from the status check or the parser ends here, and
                        // onCalendarLoaded is not called.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Whatever the cause, the callback sees only a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
