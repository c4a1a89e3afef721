package app.network;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpensesResponse;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#listExpenses} and notifies the caller
 * via the {@link StatsCallback} interface.
 */
public class StatsFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request and forwards the response to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} handed back to the callback.
     * @param callback Callback for success or failure handling.
     */
    public static void request(String endpoint, Bundle extras, StatsCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If the authorization check fails, BadRequestException is delivered synchronously, and no
        // network call is made.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.listExpenses(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status check comes first. A HappyException from it or from parsing
                        // goes to failureCall.
                        checkStatus(response.code());

                        // The body is parsed with parseExpenses, into the plural ExpensesResponse,
                        // not the single ExpenseResponse.
                        ExpensesResponse expenses = ResponseParser.parseExpenses(response.body());
                        // The extras and the raw body are passed back as received from the
                        // request.
                        callback.onStats(expenses, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Transport failures always become ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }

            });

        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Defines the callback interface to handle the responses.
     */
    public interface StatsCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param expenses The parsed expenses response.
         * @param extras   Bundle provided in the original request.
         * @param rawBody  The raw response body.
         */
        void onStats(ExpensesResponse expenses, Bundle extras, String rawBody);

    }

}
