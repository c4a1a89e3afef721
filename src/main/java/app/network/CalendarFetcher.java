package app.network;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementsResponse;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#listSettlements} and delegates the response handling
 * through the {@link CalendarCallback} interface.
 */
public class CalendarFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} handed back to the callback.
     * @param callback Callback to handle success or failure.
     */
    public static void request(String endpoint, Bundle extras, CalendarCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If the authorization check fails, BadRequestException is delivered synchronously, and no
        // request is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.listSettlements(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status check runs before parsing. A HappyException from either step
                        // goes to failureCall.
                        checkStatus(response.code());

                        // The list body is parsed with parseDataWrapper into SettlementsResponse,
                        // not the single-settlement parser.
                        SettlementsResponse settlement = ResponseParser.parseDataWrapper(response.body());
                        // The caller's extras and the raw body are passed back with the parsed
                        // result.
                        callback.onCalendar(settlement, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Any transport error is reported as ConnectionServiceException, and its cause
                    // is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Callback interface for handling the results.
     */
    public interface CalendarCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param settlement The parsed {@link SettlementsResponse} object.
         * @param extras     The original {@link Bundle} provided in the request.
         * @param rawBody    The raw response body.
         */
        void onCalendar(SettlementsResponse settlement, Bundle extras, String rawBody);

    }

}
