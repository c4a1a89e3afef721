/*
 * Sends a DocumentApi.removeFileUpload request without acting on its outcome: both Retrofit
 * callbacks are empty, and NotifyCallback adds no methods of its own.
 */
package app.service;

import app.api.DocumentApi;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class NotifyService extends BaseRequest {
    public static void notifyRequest(String params, NotifyCallback notifyCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // When validation fails, nothing is sent and no error is reported to the caller.
        if (ApiClientFactory.isValidRequest(true, params)) {
            Call<String> call = documentApi.removeFileUpload(ApiClientFactory.encodeParams(params));

            // The status code and body are not checked, so success and failure look the same to
            // the caller.
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {}

                @Override
                public void onFailure(Call<String> call, Throwable t) {}
            });
        }
    }

    public interface NotifyCallback extends BaseCallback {}
}
