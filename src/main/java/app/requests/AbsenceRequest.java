/*
 * Fetches a meeting-room list asynchronously through Retrofit and reports it to an
 * AbsenceCallback. load validates the URL, enqueues MeetingRoomApi.infoList, checks the status
 * code, parses the body with parseMeetingRoomList, then calls onLoaded. A HappyException from
 * checking or parsing, a transport failure or a rejected URL ends in failureCall instead.
 */
package app.requests;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.response.MeetingRoomListResponse;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;


public class AbsenceRequest extends BaseRequest {
    public interface AbsenceCallback extends BaseCallback {
        /**
         * Receives the parsed list, the caller's Bundle handed back unchanged, and the raw
         * response body as jsonStr.
         */
        void onLoaded(MeetingRoomListResponse meetingRoomListResponse, Bundle params, String jsonStr);
    }

    public static void load(final String url, final Bundle params, final AbsenceCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        // A rejected URL never enqueues a call; failureCall runs before load returns.
        if (ApiClientFactory.isValidRequest(true, url)) {
            Call<String> call = api.infoList(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If this throws a HappyException, parsing and onLoaded are skipped and
                        // failureCall receives it.
                        checkResponseCode(response.code());
                        MeetingRoomListResponse list = ResponseParser.parseMeetingRoomList(response.body());
                        callback.onLoaded(list, params, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is not passed on; callers get a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
