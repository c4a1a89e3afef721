package app.network;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CostCenterResponse;

import app.base.BaseCallback;
import app.base.BaseRequest;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.api.ExpensesApi;

import retrofit2.Call;
import retrofit2.Response;

import app.util.ResponseParser;

/**
 * Requests {@link ExpensesApi#costcenters} and notifies the caller
 * through the {@link SettingsCallback}.
 */
public class SettingsFetcher extends BaseRequest {

    /**
     * Initiates an asynchronous request, then invokes the corresponding callback method.
     *
     * @param url      The request URL.
     * @param callback The {@link SettingsCallback} to notify upon success or failure.
     */
    public static void request(String url, SettingsCallback callback) {
        // The API client is built on every call. A request that fails authorization never touches
        // it.
        ExpensesApi apis = ApiClientFactory.getInstance().create(ExpensesApi.class);

        // If the URL fails the authorization check, no network call is made and the callback gets
        // BadRequestException right away.
        if (ApiClientFactory.checkAuthorization(true, url)) {
            Call<String> service = apis.costcenters(
                    ApiClientFactory.getAuthorization(url)
            );

            service.enqueue(new ApiCallback() {
                @Override
                public void onResult(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so error bodies never reach the
                        // parser. A thrown HappyException goes to failureCall.
                        checkStatus(response.code());
                        CostCenterResponse costs = ResponseParser.parseCostCenters(response.body());
                        callback.onSettings(costs);
                    } catch (HappyException ex) {
                        callback.failureCall(ex);
                    }
                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // A transport failure is always reported as ConnectionServiceException,
                    // whatever the Throwable was.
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
    public interface SettingsCallback extends BaseCallback {

        /**
         * Called when the response has been successfully parsed.
         *
         * @param settings The parsed {@link CostCenterResponse}.
         */
        void onSettings(CostCenterResponse settings);

    }

}
