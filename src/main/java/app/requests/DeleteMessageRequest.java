package app.requests;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Deletes a message of a meeting room. Success is silent; an error reply, a reply whose status
 * is not OK (when checkStatus is set) or a failed connection goes to failureCall.
 */
public class DeleteMessageRequest extends BaseRequest {

    /**
     * With checkStatus false, any reply that passes the HTTP check counts as done whatever status
     * it carries, and the callback hears nothing.
     */
    public static void load(final String url, final Bundle extras, final boolean checkStatus,
                            final BaseCallback callback) {
        // Reported synchronously, before anything is sent and before load returns.
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        MeetingRoomApi api = ApiClientFactory.getServiceFactory().create(MeetingRoomApi.class);
        api.chat(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ApiResponse result = ResponseParser.parseStatusMessage(response.body());
                    // The exception carries the server's own message, so the caller can show it as
                    // given.
                    if (checkStatus && !result.isStatusOk()) {
                        callback.failureCall(new HappyException(result.getMsg()));
                    }
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only the exception type reaches the caller; the transport error itself is
                // dropped.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
