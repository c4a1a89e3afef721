package app.network;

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
 * Requests {@link ExpensesApi#addExpense} and delegates results or errors
 * through a {@link UserCallback} interface.
 */
public class UserFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param callback The callback for success or failure handling.
     */
    public static void request(String endpoint, UserCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // An unauthorized endpoint fails at once with BadRequestException, and no request is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.addExpense(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws before parsing, so onUser runs only for responses
                        // that passed the check.
                        checkStatus(response.code());

                        ExpenseResponse expenses = ResponseParser.parseExpense(response.body());
                        // This callback receives only the parsed object. There are no extras or
                        // raw body, unlike the bundle-based fetchers.
                        callback.onUser(expenses);

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Any transport error is reported as ConnectionServiceException, and the cause
                    // is dropped.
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
    public interface UserCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param expenses The parsed {@link ExpenseResponse}.
         */
        void onUser(ExpenseResponse expenses);

    }
}
