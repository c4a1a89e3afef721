/*
 * Sends one asynchronous request through MeetingRoomApi.emptyRoom and hands the result to a
 * ScheduleCallback. load validates the URL, enqueues the call, checks the response code and parses
 * the body with parseStatusMessage before calling onLoaded. A HappyException from either step, a
 * transport failure or a rejected URL goes to failureCall.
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
import app.prefs.ApiResponse;


/**
 * Empties the meeting room (empty_room) and hands the parsed status response to the callback.
 */
public class ScheduleRequest extends BaseRequest {
    public interface ScheduleCallback extends BaseCallback {
        /**
         * Receives the ApiResponse parsed from the body; no raw JSON or request context is passed.
         */
        void onLoaded(ApiResponse send);
    }

    /** The same callback under the name some screens use. */
    public interface Callback extends ScheduleCallback {
    }

    public static void load(final String url, final ScheduleCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        // When false, no call is made and failureCall runs before load returns.
        if (ApiClientFactory.isValidRequest(true, url)) {
            Call<String> call = api.emptyRoom(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException here skips parsing and onLoaded and is delivered
                        // through failureCall.
                        checkResponseCode(response.code());
                        ApiResponse apiResponse = ResponseParser.parseStatusMessage(response.body());
                        callback.onLoaded(apiResponse);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is not passed on; a new ConnectionServiceException is.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
