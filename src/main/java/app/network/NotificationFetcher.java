package app.network;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import prefs.ApiResponse;

import base.BaseCallback;
import base.BaseRequest;

import client.ApiCallback;
import client.ApiClientFactory;

import app.api.ExpensesApi;

import vs.b_2;
import vs.s_2;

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
        ExpensesApi apiClient = ApiClientFactory.getInstance().b(ExpensesApi.class);

        // An unauthorized endpoint gets BadRequestException synchronously, and no request is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            b_2<String> apiCall = apiClient.removeExpense(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.E(new ApiCallback() {

                @Override
                public void d(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status throws before the body is parsed, so onNotification sees
                        // only accepted responses.
                        checkStatus(response.b());

                        // The body is parsed into an ApiResponse rather than an expense object.
                        // Parse errors thrown as HappyException go to failureCall.
                        ApiResponse scopeLabel = ResponseParser.parseStatusMessage(response.a());
                        callback.onNotification(scopeLabel);

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }

                }

                @Override
                public void c(b_2<String> call, Throwable t) {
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
