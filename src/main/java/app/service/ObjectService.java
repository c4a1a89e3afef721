/*
 * Sends a DocumentApi.removeDocument request and passes the parsed status message to an
 * ObjectCallback. Validation, transport, status and parse failures go to failureCall. On success,
 * the callback's default methods pass the message down a chain of stages, so an implementer can
 * override whichever stage it needs and let the others fall through to a final no-op.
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


public class ObjectService extends BaseRequest {
    public static void requestObject(String params, ObjectCallback objectCallback) {
        DocumentApi documentApi = ApiClientFactory.getInstance().create(DocumentApi.class);

        // Invalid parameters are rejected before any call is built, with the BadRequestException
        // reported synchronously.
        if (ApiClientFactory.isValidRequest(true, params)) {
            Call<String> call = documentApi.removeDocument(ApiClientFactory.encodeParams(params));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If checkResponseCode throws a HappyException, the status message is
                        // neither parsed nor delivered; the catch reports the exception instead.
                        checkResponseCode(response.code());
                        ApiResponse statusMessage = ResponseParser.parseStatusMessage(response.body());
                        objectCallback.deliverObject(statusMessage);
                    } catch (HappyException e) {
                        objectCallback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is not passed on; the callback sees a
                    // ConnectionServiceException.
                    objectCallback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            objectCallback.failureCall(new BadRequestException());
        }
    }

    public interface ObjectCallback extends BaseCallback {
        /** The reply; by default it goes to onObjectLoaded, then onRequestSilentFinished. */
        default void deliverObject(ApiResponse statusMessage) {
            onObjectLoaded(statusMessage);
        }

        /**
         * An override of this stage ends the chain unless it calls onRequestSilentFinished itself.
         */
        default void onObjectLoaded(ApiResponse statusMessage) {
            onRequestSilentFinished(statusMessage);
        }

        /**
         * Last stage of the default chain, which does nothing unless overridden.
         */
        default void onRequestSilentFinished(ApiResponse statusMessage) {
        }
    }
}
