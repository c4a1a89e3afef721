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
 * Requests {@link ExpensesApi#expense} and notifies the caller through the {@link ListCallback}.
 */
public class ListFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the corresponding callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} handed back to the callback.
     * @param callback The {@link ListCallback} to handle success or failure responses.
     */
    public static void request(String endpoint, Bundle extras, ListCallback callback) {
        // Same flow as the other fetchers: authorize, call, check the status, parse, then notify.
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // An unauthorized endpoint fails synchronously with BadRequestException, before any
        // network call.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.expense(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws before parsing, so onList never receives error
                        // responses.
                        checkStatus(response.code());

                        ExpenseResponse expenses = ResponseParser.parseExpense(response.body());
                        // The extras bundle is passed back unchanged, together with the raw body,
                        // so callers can re-parse it or cache it.
                        callback.onList(expenses, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Any transport error becomes ConnectionServiceException, and the original
                    // Throwable is dropped.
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
    public interface ListCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param expenses The parsed {@link ExpenseResponse} object.
         * @param extras   {@link Bundle} passed during the request.
         * @param rawBody  The raw response body.
         */
        void onList(ExpenseResponse expenses, Bundle extras, String rawBody);
    }
}
