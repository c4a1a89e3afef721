/*
 * Sends a status request through one of two Retrofit endpoints and hands the parsed ApiResponse to
 * onLoaded2. load and execute both go through post, differing only in its areaJoin flag, so URL
 * validation, the status check, parsing and error routing are shared. Callback lets implementers
 * receive the result through onCompleted instead.
 */
package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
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
 * Leaves a meeting room (load) or joins an area (execute); the callback method is onLoaded2, not onLoaded.
 */
public class TimetableRequest extends BaseRequest {
    public interface TimetableCallback extends BaseCallback {
        void onLoaded2(ApiResponse send);
    }

    /** The same callback under the name some screens use: onLoaded2 goes to onCompleted. */
    public interface Callback extends TimetableCallback {
        /**
         * Implementers of Callback override only this; the default onLoaded2 forwards the response
         * unchanged.
         */
        void onCompleted(ApiResponse response);

        @Override
        default void onLoaded2(ApiResponse response) {
            onCompleted(response);
        }
    }

    public static void load(final String url, final TimetableCallback callback) {
        // false selects MeetingRoomApi.quit.
        post(url, callback, false);
    }

    /** An area's join (join_member_group) when areaJoin is set, otherwise leaving the room (quit). */
    private static void post(final String url, final TimetableCallback callback, boolean areaJoin) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            // The endpoint is chosen per call: true creates an ApiService client and calls
            // joinMemberGroup, false uses the MeetingRoomApi instance built above. Both take the
            // same built URL and return Call<String>, so the one callback below handles either.
            Call<String> call = areaJoin
                    ? ApiClientFactory.getInstance().create(ApiService.class).joinMemberGroup(ApiClientFactory.buildUrl(url))
                    : api.quit(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        ApiResponse apiResponse = ResponseParser.parseStatusMessage(response.body());
                        // For a plain TimetableCallback this is called directly; for a Callback it
                        // reaches onCompleted through the default method.
                        callback.onLoaded2(apiResponse);
                    } catch (HappyException e) {
                        // Status and parse errors from either endpoint end here.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // A rejected URL fails synchronously for both load and execute.
            callback.failureCall(new BadRequestException());
        }
    }

    public static void execute(String url, TimetableCallback callback) {
        // true selects the ApiService joinMemberGroup endpoint; everything else matches load.
        post(url, callback, true);
    }
}
