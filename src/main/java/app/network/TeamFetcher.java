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

        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If authorization fails, the callback gets BadRequestException synchronously, and nothing
        // is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.settlementUserAction(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing. A HappyException from either step
                        // goes to failureCall instead of onTeam.
                        checkStatus(response.code());

                        SettlementResponse settlement = ResponseParser.parseSettlement(response.body());
                        // The caller's extras come back unchanged, along with the parsed
                        // settlement and the raw body.
                        callback.onTeam(settlement, extras, response.body());

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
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
