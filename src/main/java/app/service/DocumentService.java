/*
 * Fetches one document: the encoded parameter string goes to DocumentApi.documentItem, and the
 * body is parsed into a Document and handed to deliverDocument. Validation, transport, status and
 * parse failures each end in failureCall with a HappyException subtype instead.
 */
package app.service;

import com.valtevel.woworker.beans.Document;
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


public class DocumentService extends BaseRequest {
    public static void requestDocument(String params, DocumentCallback documentCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // Invalid parameters never reach the network, and the BadRequestException is reported
        // synchronously, before this method returns.
        if (ApiClientFactory.isValidRequest(true, params)) {
            Call<String> call = documentApi.documentItem(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The status is checked before parsing, so an error body is never parsed
                        // as a Document.
                        checkResponseCode(response.code());
                        Document document = ResponseParser.parseDocument(response.body());
                        documentCallback.deliverDocument(document);
                    } catch (HappyException e) {
                        documentCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is dropped; the callback only sees a
                    // ConnectionServiceException.
                    documentCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            documentCallback.failureCall(new BadRequestException());
        }
    }

    public interface DocumentCallback extends BaseCallback {
        void deliverDocument(Document document);
    }
}
