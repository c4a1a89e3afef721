/*
 * Sends an encoded parameter string through DocumentApi.advancedDocuments and returns the parsed
 * CategoryDocuments together with the caller's Bundle and the raw body. A valid request is
 * enqueued with Retrofit, so its outcome reaches the callback later. Invalid parameters fail at
 * once on the caller's thread with a BadRequestException.
 */
package app.service;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.DocumentApi;
import app.response.CategoryDocuments;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class BundleService extends BaseRequest {
    public static void requestBundle(String params, Bundle bundle, BundleCallback bundleCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // Parameters are checked before any call is built; only a passing string is encoded and
        // sent.
        if (ApiClientFactory.isValidRequest(true, params)) {
            Call<String> call = documentApi.advancedDocuments(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkResponseCode throws a HappyException, parsing and delivery are
                        // skipped and the same catch reports it through failureCall.
                        checkResponseCode(response.code());
                        CategoryDocuments categoryDocuments = ResponseParser.parseSubmitResult(response.body());
                        // The raw body goes along with the parsed result, so the receiver can
                        // store or compare the exact text.
                        bundleCallback.deliverBundle(categoryDocuments, bundle, response.body());
                    } catch (HappyException e) {
                        bundleCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is not passed on; every network failure is reported
                    // as a plain ConnectionServiceException.
                    bundleCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            bundleCallback.failureCall(new BadRequestException());
        }
    }

    /**
     * Behaves exactly like requestBundle.
     */
    public static void request(String params, Bundle bundle, BundleCallback bundleCallback) {
        requestBundle(params, bundle, bundleCallback);
    }

    public interface BundleCallback extends BaseCallback {
        void deliverBundle(CategoryDocuments categoryDocuments, Bundle params, String rawResponse);
    }
}
