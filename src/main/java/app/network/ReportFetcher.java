package app.network;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpensesStatus;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#resume} and delegates the result and any errors
 * through a {@link ReportCallback} interface.
 */
public class ReportFetcher extends BaseRequest {
    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} handed back to the callback.
     * @param callback The {@link ReportCallback} to notify on success or failure.
     */
    public static void request(String endpoint, Bundle extras, ReportCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // An unauthorized endpoint fails synchronously with BadRequestException, and nothing is
        // sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.resume(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws before parsing, so onReport receives only responses
                        // that passed the status check.
                        checkStatus(response.code());

                        // This body is parsed as ExpensesStatus, unlike the single-expense
                        // fetchers, which use parseExpense.
                        ExpensesStatus expensesStatus = ResponseParser.parseExpensesStatus(response.body());
                        // The extras come back untouched, along with the raw body for callers that
                        // need fields the parser skips.
                        callback.onReport(expensesStatus, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Every transport failure maps to ConnectionServiceException, and the original
                    // Throwable is dropped.
                    callback.failureCall(new ConnectionServiceException());
                }

            });

        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Callback interface for handling the responses.
     */
    public interface ReportCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param expensesStatus The parsed {@link ExpensesStatus} object.
         * @param extras         {@link Bundle} received with the request.
         * @param rawBody        The raw response body.
         */
        void onReport(ExpensesStatus expensesStatus, Bundle extras, String rawBody);

    }
}
