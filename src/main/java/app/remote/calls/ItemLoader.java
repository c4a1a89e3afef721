/*
 * Fetches calendar-year data for an object id through ApiService.getActiveCalendars and returns
 * it, parsed as a CalendarYearsResponse, together with the raw body. The request runs only after
 * the session check passes. The enqueued callback then checks the status, parses the body and
 * calls onItemLoaded. Each failure shown, including a failed session check, reaches onItemError,
 * which forwards to failureCall unless overridden.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.CalendarYearsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ItemLoader extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        void onItemLoaded(CalendarYearsResponse calendarYears, String response);
        /** By default the error goes to failureCall. */
        default void onItemError(HappyException exception) {
            failureCall(exception);
        }
    }

    public static void loadItem(String objectId, final ItemCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // When this is false, the request is never enqueued and onItemError gets a
        // BadRequestException synchronously. The callback therefore fires before loadItem returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.getActiveCalendars(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        CalendarYearsResponse calendarYears = ResponseParser.parseCalendarYears(response.body());
                        callback.onItemLoaded(calendarYears, response.body());
                    } catch (HappyException e) {
                        // Exceptions that are not HappyException are not caught here and escape
                        // onResponse.
                        callback.onItemError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onItemError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onItemError(new BadRequestException());
        }
    }
}
