package app.network;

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
 * Requests {@link ExpensesApi#addSettlement} and notifies the caller
 * through the {@link CountryCallback}.
 */
public class CountryFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then passes the result to the given callback.
     *
     * @param endpoint The API endpoint to request.
     * @param callback Callback to handle success or failure responses.
     */
    public static void request(String endpoint, CountryCallback callback) {
        ExpensesApi apiClient = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If the authorization check fails, the callback gets BadRequestException synchronously,
        // and nothing is sent.
        if (ApiClientFactory.checkAuthorization(true, endpoint)) {
            Call<String> apiCall = apiClient.addSettlement(
                    ApiClientFactory.getAuthorization(endpoint)
            );

            apiCall.enqueue(new ApiCallback() {

                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing. A HappyException from either step
                        // is routed to failureCall.
                        checkStatus(response.code());

                        SettlementResponse settlement = ResponseParser.parseSettlement(response.body());
                        // Only the parsed settlement is delivered. No extras or raw body are
                        // passed to onCountry.
                        callback.onCountry(settlement);

                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Transport failures are reported uniformly as ConnectionServiceException,
                    // whatever the Throwable was.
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
    public interface CountryCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param settlement The parsed {@link SettlementResponse}.
         */
        void onCountry(SettlementResponse settlement);

    }

}
