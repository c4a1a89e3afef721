/*
 * Sends a DocumentApi.addDocument request built from an id string and reports the parsed status
 * message through deliverRecord. Invalid input fails synchronously with BadRequestException, while
 * transport, status and parse failures arrive later through failureCall.
 */
package app.service;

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


public class RecordService extends BaseRequest {
    public static void requestRecord(String id, RecordCallback recordCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // The id goes through the same validation and encoding as the other services' parameter
        // strings.
        if (ApiClientFactory.isValidRequest(true, id)) {
            Call<String> call = documentApi.addDocument(ApiClientFactory.encodeParams(id));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkResponseCode throws a HappyException, parsing and deliverRecord
                        // are skipped and the same catch reports it.
                        checkResponseCode(response.code());
                        ApiResponse record = ResponseParser.parseStatusMessage(response.body());
                        // The value delivered is an ApiResponse status message parsed from the
                        // body.
                        recordCallback.deliverRecord(record);
                    } catch (HappyException e) {
                        recordCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures lose their Throwable and arrive as a
                    // ConnectionServiceException.
                    recordCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            recordCallback.failureCall(new BadRequestException());
        }
    }

    public interface RecordCallback extends BaseCallback {
        void deliverRecord(ApiResponse record);
    }
}
