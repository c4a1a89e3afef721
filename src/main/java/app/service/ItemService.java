/*
 * Sends a share request through DocumentApi.shareDocument and returns the parsed status message
 * along with the caller's Bundle. The request itself never reads the Bundle, so the Bundle simply
 * carries the caller's own context through to the reply. Every failure path goes to failureCall.
 */
package app.service;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.DocumentApi;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;
import app.prefs.ApiResponse;


public class ItemService extends BaseRequest {
    public static void requestItem(String params, Bundle bundle, ItemCallback itemCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // When validation fails, nothing is enqueued and the BadRequestException is delivered
        // synchronously.
        if (ApiClientFactory.isValidRequest(true, params)) {
            Call<String> call = documentApi.shareDocument(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkResponseCode throws a HappyException, parsing and deliverItem
                        // are skipped and the same catch sends it to failureCall.
                        checkResponseCode(response.code());
                        ApiResponse item = ResponseParser.parseStatusMessage(response.body());
                        itemCallback.deliverItem(item, bundle);
                    } catch (HappyException e) {
                        itemCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures lose their Throwable and arrive as a
                    // ConnectionServiceException.
                    itemCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            itemCallback.failureCall(new BadRequestException());
        }
    }

    public interface ItemCallback extends BaseCallback {
        void deliverItem(ApiResponse item, Bundle bundle);
    }
}
