/*
 * Fetches attendance through MeetingRoomApi.getAttendance and passes the parsed status message to
 * an AttendanceCallback. load validates the URL, enqueues the call, checks the response code,
 * parses with parseStatusMessage and calls onLoaded. Status or parse errors, transport failures
 * and invalid URLs all go to failureCall.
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


public class AttendanceRequest extends BaseRequest {
    public interface AttendanceCallback extends BaseCallback {
        /**
         * Gets the ApiResponse built from the body; no raw JSON or Bundle is passed back.
         */
        void onLoaded(ApiResponse send);
    }

    public static void load(final String url, final AttendanceCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        // When this check fails, failureCall runs synchronously with a BadRequestException and
        // nothing is sent.
        if (ApiClientFactory.isValidRequest(true, url)) {
            Call<String> call = api.getAttendance(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        ApiResponse apiResponse = ResponseParser.parseStatusMessage(response.body());
                        // Reached only when both the status check and the parse finish without a
                        // HappyException.
                        callback.onLoaded(apiResponse);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
