package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import prefs.StatusResponse;
import app.util.ResponseParser;

import network.ApiCallback;
import network.ApiClientFactory;

import service.BaseCallback;
import service.BaseRequest;

import http.ApiCall;
import http.ApiResponse;

/**
 * Loads attendance and delivers the parsed status response.
 */
public class AttendanceRequest extends BaseRequest {
    public interface AttendanceCallback extends BaseCallback {
        void onLoaded(StatusResponse send);
    }

    public static void load(final String url, final AttendanceCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            // Sent only after the url check; a failed check reports BadRequestException at once.
            ApiCall<String> call = api.getAttendance(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                    try {
                        checkResponseCode(response.code());
                        // Runs only after checkResponseCode has accepted the status.
                        StatusResponse apiResponse = ResponseParser.parseStatusMessage(response.body());
                        callback.onLoaded(apiResponse);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(ApiCall<String> call, Throwable t) {
                    // Transport failures are reported as ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
