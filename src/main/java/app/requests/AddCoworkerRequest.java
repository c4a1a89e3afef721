package app.requests;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.MeetingRoomApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import app.prefs.ApiResponse;

/**
 * Invites a coworker into a meeting room. The server's status reply ends the request through
 * onSaveFailed (the caller checks its status); a failed request goes to failureCall.
 */
public class AddCoworkerRequest extends BaseRequest {

    /**
     * Gets the parsed reply whenever the HTTP code passed checkStatus, so it arrives for an
     * accepted invitation as well; isStatusOk on the reply tells the two apart.
     */
    public interface Callback extends BaseCallback {
        void onSaveFailed(ApiResponse response);
    }

    public static void load(final String url, final Callback callback) {
        // A rejected address is never sent, and the callback hears of it synchronously, before
        // load returns.
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        MeetingRoomApi api = ApiClientFactory.getServiceFactory().create(MeetingRoomApi.class);
        api.sendInvitation(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    // A code rejected here throws before the body is parsed, so failureCall gets
                    // that exception instead of a reply.
                    checkStatus(response.code());
                    callback.onSaveFailed(ResponseParser.parseStatusMessage(response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The transport error is not passed on; callers only see a
                // ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
