/*
 * Loads meeting-room details through MeetingRoomApi.info, parses them into a MeetingRoomInfo and
 * hands them to a ShiftDetailCallback. load validates the URL, enqueues the call, checks the
 * status code and parses before calling onLoaded. Unlike the other requests, check and parse
 * errors go to onHappyError, while transport failures and invalid URLs go to failureCall.
 */
package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.response.MeetingRoomInfo;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class ShiftDetailRequest extends BaseRequest {
    public interface ShiftDetailCallback extends BaseCallback {
        void onLoaded(MeetingRoomInfo meetingRoomInfo);
        /**
         * Receives status-check and parse errors, which this class routes here instead of to
         * failureCall; implementers must handle both methods.
         */
        void onHappyError(HappyException exception);
    }

    public static void load(final String url, final ShiftDetailCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            // Same endpoint as MeetingRoomRequest, but the body is parsed into MeetingRoomInfo
            // rather than MeetingRoom.
            Call<String> call = api.info(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        MeetingRoomInfo result = ResponseParser.parseMeetingRoomInfo(response.body());
                        callback.onLoaded(result);
                    } catch (HappyException e) {
                        // failureCall is not called for these errors.
                        callback.onHappyError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport errors still use failureCall, with a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
