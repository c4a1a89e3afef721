/*
 * Sends a join request through MeetingRoomApi.join and passes the parsed status message plus the
 * caller's Bundle to a ScheduleDetailCallback. load validates the URL, enqueues the call, checks
 * the response code, parses with parseStatusMessage and calls onLoaded. A HappyException from
 * checking or parsing, a transport failure or an invalid URL goes to failureCall instead.
 */
package app.requests;

import android.os.Bundle;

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


public class ScheduleDetailRequest extends BaseRequest {
    public interface ScheduleDetailCallback extends BaseCallback {
        /**
         * param is the extras Bundle given to load, returned untouched with the result.
         */
        void onLoaded(ApiResponse send, Bundle param);
    }

    /** The same callback under the name some screens use. */
    public interface Callback extends ScheduleDetailCallback {
    }

    public static void load(final String url, final Bundle extras, final ScheduleDetailCallback callback) {
        MeetingRoomApi api = ApiClientFactory.getInstance().create(MeetingRoomApi.class);
        if (ApiClientFactory.isValidRequest(true, url)) {
            // The URL passes through ApiClientFactory.buildUrl before the call is created.
            Call<String> call = api.join(ApiClientFactory.buildUrl(url));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        ApiResponse apiResponse = ResponseParser.parseStatusMessage(response.body());
                        // Not reached when the status check or the parse throws a HappyException;
                        // that exception goes to failureCall.
                        callback.onLoaded(apiResponse, extras);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is not forwarded; callers get a new
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // Invalid URLs fail synchronously, before any network work.
            callback.failureCall(new BadRequestException());
        }
    }
}
