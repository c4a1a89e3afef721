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
 * Requests {@link ExpensesApi#settlementManagerAction} and reports results
 * through the {@link ShiftCallback} interface.
 */
public class ShiftFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} passed to the callback.
     * @param callback Callback to notify success or failure of the action.
     */
    public static void request(String endpoint, Bundle extras, ShiftCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // An unauthorized endpoint fails at once with BadRequestException, and no network call is
        // made.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.settlementManagerAction(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // A bad status throws before parsing, so onShift runs only for responses
                        // that passed the check.
                        checkStatus(response.code());

                        SettlementResponse settlement = ResponseParser.parseSettlement(response.body());
                        // The extras are returned exactly as given, along with the parsed
                        // settlement and the raw body.
                        callback.onShift(settlement, extras, response.body());
                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Transport failures always become ConnectionServiceException, and the
                    // Throwable is discarded.
                    callback.failureCall(new ConnectionServiceException());
                }

            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Callback to handle the results.
     */
    public interface ShiftCallback extends BaseCallback {

        /**
         * Called on successful response.
         *
         * @param settlement The parsed {@link SettlementResponse}.
         * @param extras     Parameters provided in the request.
         * @param rawBody    The raw response body.
         */
        void onShift(SettlementResponse settlement, Bundle extras, String rawBody);

    }

}
