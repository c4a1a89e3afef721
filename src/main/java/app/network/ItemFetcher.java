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
 * Requests {@link ExpensesApi#expenseUserAction} and delegates the parsed response
 * through the {@link ItemCallback} interface.
 */
public class ItemFetcher extends BaseRequest {
    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} handed back to the callback.
     * @param callback Callback invoked upon success or failure of the operation.
     */
    public static void request(String endpoint, Bundle extras, ItemCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If authorization fails, the callback gets BadRequestException at once, and no call is
        // made.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {

            Call<String> apiCall = apiClient.expenseUserAction(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing. Either step throwing
                        // HappyException ends in failureCall instead of onItem.
                        checkStatus(response.code());

                        ExpenseResponse expenses = ResponseParser.parseExpense(response.body());
                        // The caller's extras are handed back as received, along with the parsed
                        // object and the raw body.
                        callback.onItem(expenses, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }

                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Transport errors are reported uniformly as ConnectionServiceException, and
                    // the cause is not passed on.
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
    public interface ItemCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param expenses The parsed {@link ExpenseResponse} object.
         * @param extras   {@link Bundle} passed in the original request.
         * @param rawBody  The raw response body.
         */
        void onItem(ExpenseResponse expenses, Bundle extras, String rawBody);

    }

}
