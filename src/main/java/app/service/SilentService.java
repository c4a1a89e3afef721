/*
 * Sends a DocumentApi.documentRead request and does not wait for the result. Once the call is
 * enqueued, both the response and any failure are ignored.
 */
package app.service;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api.DocumentApi;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class SilentService extends BaseRequest {
    public static void requestSilently(String params, SilentCallback silentCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // Only a validation failure reaches the callback. After the call is enqueued, the caller
        // hears nothing more, whether the server succeeds or fails.
        if (ApiClientFactory.isValidRequest(true, params)) {
            Call<String> call = documentApi.documentRead(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {}

                @Override
                public void onFailure(Call<String> call, Throwable t) {}
            });
        } else {
            silentCallback.failureCall(new BadRequestException());
        }
    }

    public interface SilentCallback extends BaseCallback {}
}
