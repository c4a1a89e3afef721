package app.service;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.DocumentApi;
import app.result.StatusMessage;
import app.util.ResponseParser;

import app.network.ApiCallback;
import app.network.ApiClientFactory;

import app.request.BaseCallback;
import app.request.BaseRequest;

import app.http.ApiCall;
import app.http.ApiResponse;

/**
 * Calls shareDocument and delivers the status message with the caller's bundle.
 */
public class ItemService extends BaseRequest {
    public static void requestItem(String params, Bundle bundle, ItemCallback itemCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        if (ApiClientFactory.isValidRequest(true, params)) {
            // The bundle stays local and is returned unchanged in deliverItem.
            ApiCall<String> call = documentApi.shareDocument(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        // Error status codes throw before parsing and go to failureCall.
                        checkResponseCode(response.code());
                        StatusMessage item = ResponseParser.parseStatusMessage(response.body());
                        itemCallback.deliverItem(item, bundle);
                    } catch (HappyException e) {
                        itemCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // Any network failure is reported as ConnectionServiceException, discarding
                    // the throwable.
                    itemCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            itemCallback.failureCall(new BadRequestException());
        }
    }

    public interface ItemCallback extends BaseCallback {
        void deliverItem(StatusMessage item, Bundle bundle);
    }
}
