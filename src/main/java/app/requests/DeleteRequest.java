/*
 * Sends one asynchronous request through MeetingRoomApi.changeDoor and notifies a DeleteCallback
 * through failureCall alone. load validates the URL, enqueues the call, checks the response code
 * and parses the body with parseStatusMessage, whose result is not used. A successful response
 * produces no callback.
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


/**
 * Opens or closes the meeting room's door (change_door); failures are reported through failureCall.
 */
public class DeleteRequest extends BaseRequest {
    /**
     * Adds no methods to BaseCallback; callers learn of success only by failureCall not being
     * invoked.
     */
    public interface DeleteCallback extends BaseCallback {
    }

    /** The same callback under the name some screens use. */
    public interface Callback extends DeleteCallback {
    }

    public static void load(final String url, final DeleteCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        // When false, failureCall gets a BadRequestException on the calling thread and no call is
        // enqueued.
        if (ApiClientFactory.isValidRequest(true, url)) {
            Call<String> call = api.changeDoor(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        // Parsing serves only to raise a HappyException for a body it rejects.
                        ResponseParser.parseStatusMessage(response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The original Throwable is not passed on; a new ConnectionServiceException
                    // is.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
