package app.network;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementResponse;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#settlement} and delegates the response handling
 * to the {@link DepartmentCallback}.
 */
public class DepartmentFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} passed back to the callback.
     * @param callback Callback to handle success or failure responses.
     */
    public static void request(String endpoint, Bundle extras, DepartmentCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // An unauthorized endpoint gets BadRequestException at once, and no network call is made.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.settlement(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws before parsing, so onDepartment never sees error
                        // responses.
                        checkStatus(response.code());

                        SettlementResponse settlement = ResponseParser.parseSettlement(response.body());
                        // The extras are handed back unchanged, with the parsed settlement and the
                        // raw body.
                        callback.onDepartment(settlement, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Every transport failure is mapped to ConnectionServiceException, and the
                    // original Throwable is not forwarded.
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
    public interface DepartmentCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param settlement The parsed {@link SettlementResponse} object.
         * @param extras     The original {@link Bundle} provided with the request.
         * @param rawBody    The raw response body.
         */
        void onDepartment(SettlementResponse settlement, Bundle extras, String rawBody);

    }
}
