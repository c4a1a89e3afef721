package app.network;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.SettlementResponse;

import base.BaseCallback;
import base.BaseRequest;

import client.ApiCallback;
import client.ApiClientFactory;

import app.api.ExpensesApi;

import vs.b_2;
import vs.s_2;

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
        ExpensesApi apiClient = ApiClientFactory.getInstance().b(ExpensesApi.class);

        // An unauthorized endpoint fails at once with BadRequestException, and no network call is
        // made.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            b_2<String> apiCall = apiClient.settlementManagerAction(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.E(new ApiCallback() {

                @Override
                public void d(b_2<String> call, s_2<String> response) {
                    try {
                        // A bad status throws before parsing, so onShift runs only for responses
                        // that passed the check.
                        checkStatus(response.b());

                        SettlementResponse settlement = ResponseParser.parseSettlement(response.a());
                        // The extras are returned exactly as given, along with the parsed
                        // settlement and the raw body.
                        callback.onShift(settlement, extras, response.a());
                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void c(b_2<String> call, Throwable t) {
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
