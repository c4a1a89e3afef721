package app.service;

import app.api.DocumentApi;

import app.network.ApiCallback;
import app.network.ApiClientFactory;

import app.request.BaseCallback;
import app.request.BaseRequest;

import app.http.ApiCall;
import app.http.ApiResponse;

/**
 * Calls removeFileUpload without reporting any result.
 */
public class NotifyService extends BaseRequest {
    public static void notifyRequest(String params, NotifyCallback notifyCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // Invalid params are skipped silently; unlike the other services, no failure is reported.
        if (ApiClientFactory.isValidRequest(true, params)) {
            ApiCall<String> call = documentApi.removeFileUpload(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall<String> call, ApiResponse<String> response) {}

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {}
            });
        }
    }

    public interface NotifyCallback extends BaseCallback {}
}
