package app.network;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.ExpenseResponse;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#expenseManagerAction} and notifies the caller via {@link DetailCallback}.
 */
public class DetailFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} handed back to the callback.
     * @param callback The {@link DetailCallback} to handle success or failure.
     */
    public static void request(String endpoint, Bundle extras, DetailCallback callback) {
        // Each request gets its client from the factory, so there is no client state on this
        // class.
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If authorization fails, the callback gets BadRequestException at once, and no network
        // call is made.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.expenseManagerAction(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status check comes first. A HappyException thrown here or while
                        // parsing goes to failureCall, never to onDetail.
                        checkStatus(response.code());

                        ExpenseResponse expenses = ResponseParser.parseExpense(response.body());
                        // The extras are returned as given by the caller, and the raw body is
                        // passed along with the parsed object.
                        callback.onDetail(expenses, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Every transport failure is mapped to ConnectionServiceException, and the
                    // cause is not forwarded.
                    callback.failureCall(new ConnectionServiceException());
                }

            });

        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Defines callback methods for the asynchronous request.
     */
    public interface DetailCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param expenses The parsed {@link ExpenseResponse} object.
         * @param extras   {@link Bundle} passed in the original request.
         * @param rawBody  The raw response body.
         */
        void onDetail(ExpenseResponse expenses, Bundle extras, String rawBody);
    }
}
