package app.service;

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
 * Sends the record id to the addDocument endpoint and delivers the parsed status message.
 */
public class RecordService extends BaseRequest {
    public static void requestRecord(String id, RecordCallback recordCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // Invalid ids fail synchronously with BadRequestException and no call is made.
        if (ApiClientFactory.isValidRequest(true, id)) {
            ApiCall<String> call = documentApi.addDocument(ApiClientFactory.encodeParams(id));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        // A bad response code throws before parsing, so the callback never
                        // receives a record for an error status.
                        checkResponseCode(response.code());
                        StatusMessage record = ResponseParser.parseStatusMessage(response.body());
                        recordCallback.deliverRecord(record);
                    } catch (HappyException e) {
                        recordCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // Any transport error is reported as a ConnectionServiceException, and the
                    // original throwable is discarded.
                    recordCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            recordCallback.failureCall(new BadRequestException());
        }
    }

    public interface RecordCallback extends BaseCallback {
        void deliverRecord(StatusMessage record);
    }
}
