package app.service;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api.DocumentApi;

import app.network.ApiCallback;
import app.network.ApiClientFactory;

import app.request.BaseCallback;
import app.request.BaseRequest;

import app.http.ApiCall;
import app.http.ApiResponse;

/**
 * Marks a document read and ignores the outcome.
 */
public class SilentService extends BaseRequest {
    public static void requestSilently(String params, SilentCallback silentCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        if (ApiClientFactory.isValidRequest(true, params)) {
            ApiCall<String> call = documentApi.documentRead(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall<String> call, ApiResponse<String> response) {}

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {}
            });
        } else {
            // Only validation failure is ever reported to the callback.
            silentCallback.failureCall(new BadRequestException());
        }
    }

    public interface SilentCallback extends BaseCallback {}
}
