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
 * Requests {@link ExpensesApi#settlementUserAction} and delegates
 * response handling to a {@link TeamCallback}.
 */
public class TeamFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param extras   {@link Bundle} passed back to the callback.
     * @param callback Callback to handle success or failure responses.
     */
    public static void request(String endpoint, Bundle extras, TeamCallback callback) {

        ExpensesApi apiClient = ApiClientFactory.getInstance().b(ExpensesApi.class);

        // If authorization fails, the callback gets BadRequestException synchronously, and nothing
        // is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            b_2<String> apiCall = apiClient.settlementUserAction(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.E(new ApiCallback() {

                @Override
                public void d(b_2<String> call, s_2<String> response) {
                    try {
                        // The status is checked before parsing. A HappyException from either step
                        // goes to failureCall instead of onTeam.
                        checkStatus(response.b());

                        SettlementResponse settlement = ResponseParser.parseSettlement(response.a());
                        // The caller's extras come back unchanged, along with the parsed
                        // settlement and the raw body.
                        callback.onTeam(settlement, extras, response.a());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void c(b_2<String> call, Throwable t) {
                    // Every transport failure is reported as ConnectionServiceException, and the
                    // original cause is dropped.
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
    public interface TeamCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param settlement The parsed {@link SettlementResponse} object.
         * @param extras     The original {@link Bundle} provided with the request.
         * @param rawBody    The raw response body.
         */
        void onTeam(SettlementResponse settlement, Bundle extras, String rawBody);

    }
}
