package app.network;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.prefs.ApiResponse;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#removeExpense} and notifies
 * the caller through the {@link NotificationCallback}.
 */
public class NotificationFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param callback Callback to handle success or failure of the operation.
     */
    public static void request(String endpoint, NotificationCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // An unauthorized endpoint gets BadRequestException synchronously, and no request is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.removeExpense(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws before the body is parsed, so onNotification sees
                        // only accepted responses.
                        checkStatus(response.code());

                        // The body is parsed into an ApiResponse rather than an expense object.
                        // Parse errors thrown as HappyException go to failureCall.
                        ApiResponse scopeLabel = ResponseParser.parseStatusMessage(response.body());
                        callback.onNotification(scopeLabel);

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }

                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // A network failure always becomes ConnectionServiceException, and the
                    // Throwable is discarded.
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
    public interface NotificationCallback extends BaseCallback {

        /**
         * Called when the request completes successfully.
         *
         * @param stringApiResponse The parsed {@link ApiResponse}.
         */
        void onNotification(ApiResponse stringApiResponse);

    }

}
