/*
 * Sends an invitation request through MeetingRoomApi.invitation and reports only failures to a
 * ConfirmCallback. load validates the URL, enqueues the call, checks the response code and parses
 * the body as a status message, discarding the result. Status or parse errors, transport failures
 * and invalid URLs reach failureCall; a successful response triggers no callback.
 */
package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class ConfirmRequest extends BaseRequest {
    /**
     * Declares no methods of its own; failureCall from BaseCallback is the one method load
     * invokes.
     */
    public interface ConfirmCallback extends BaseCallback {
    }

    /** The same callback under the name some screens use. */
    public interface Callback extends ConfirmCallback {
    }

    public static void load(final String url, final ConfirmCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            Call<String> call = api.invitation(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        // The parse result is dropped; a HappyException thrown here is what turns
                        // a bad body into failureCall.
                        ResponseParser.parseStatusMessage(response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors are reported as a new ConnectionServiceException, without
                    // the Throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Invalid URLs are reported synchronously, before any call is created.
            callback.failureCall(new BadRequestException());
        }
    }
}
