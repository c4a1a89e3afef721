package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.response.MeetingRoomInfo;
import app.util.ResponseParser;

import network.ApiCallback;
import network.ApiClientFactory;

import service.BaseCallback;
import service.BaseRequest;

import http.ApiCall;
import http.ApiResponse;

/**
 * Loads shift detail; unlike the other requests, server and parse errors go to onHappyError rather
 * than failureCall.
 */
public class ShiftDetailRequest extends BaseRequest {
    public interface ShiftDetailCallback extends BaseCallback {
        void onLoaded(MeetingRoomInfo meetingRoomInfo);
        void onHappyError(HappyException exception);
    }

    public static void load(final String url, final ShiftDetailCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            ApiCall<String> call = api.getShiftDetail(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        checkResponseCode(response.code());
                        MeetingRoomInfo result = ResponseParser.parseMeetingRoomInfo(response.body());
                        callback.onLoaded(result);
                    } catch (HappyException e) {
                        // Only HappyException reaches onHappyError; transport and bad-url errors
                        // still use failureCall.
                        callback.onHappyError(e);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // Network failure maps to ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
