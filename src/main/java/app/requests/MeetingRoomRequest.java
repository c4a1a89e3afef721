/*
 * Loads one meeting room through MeetingRoomApi.info and delivers the parsed MeetingRoom with the
 * caller's Bundle to a MeetingRoomCallback. load validates the URL, enqueues the call, checks the
 * status code, parses with parseMeetingRoom and calls onLoaded. Check or parse errors, transport
 * failures and rejected URLs go to failureCall; execute is a second entry point with identical
 * behavior.
 */
package app.requests;

import android.os.Bundle;

import com.valtevel.woworker.beans.MeetingRoom;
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


public class MeetingRoomRequest extends BaseRequest {
    public interface MeetingRoomCallback extends BaseCallback {
        /**
         * The Bundle is the extras object given to load, returned untouched so the result arrives
         * with whatever the caller attached.
         */
        void onLoaded(MeetingRoom meetingRoom, Bundle o);
    }

    /** The same callback under the name some screens use. */
    public interface Callback extends MeetingRoomCallback {
    }

    public static void load(final String url, final Bundle extras, final MeetingRoomCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            // ShiftDetailRequest calls the same endpoint but parses the body into a different
            // type.
            Call<String> call = api.info(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        MeetingRoom meetingRoom = ResponseParser.parseMeetingRoom(response.body());
                        // Not reached when checkResponseCode or parseMeetingRoom throws a
                        // HappyException.
                        callback.onLoaded(meetingRoom, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Transport failures are reported as a fresh ConnectionServiceException
                    // without the Throwable.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Delegates straight to load, including the synchronous BadRequestException on an invalid URL.
     */
    public static void execute(String url, Bundle extras, MeetingRoomCallback callback) {
        load(url, extras, callback);
    }
}
