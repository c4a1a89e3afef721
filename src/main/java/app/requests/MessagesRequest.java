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
import app.response.ChatMessagesResponse;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the messages of a meeting room. The caller's flag (whether the load was asked from the
 * server rather than refreshing a cached list) comes back with an error.
 */
public class MessagesRequest extends BaseRequest {

    public interface Callback extends BaseCallback {
        /**
         * json is the raw response body the result was parsed from; extras is the Bundle given to
         * load, handed back as it was.
         */
        void onLoadResult(ChatMessagesResponse result, Bundle extras, String json);

        void onError(HappyException e, boolean requestFromServer);
    }

    public static void load(final String url, final Bundle extras, final boolean requestFromServer,
                            final Callback callback) {
        // requestFromServer goes back on every error path, this synchronous one included, so the
        // caller can always tell which kind of load failed.
        if (!ApiClientFactory.isValid(true, url)) {
            callback.onError(new BadRequestException(), requestFromServer);
            return;
        }
        MeetingRoomApi api = ApiClientFactory.getServiceFactory().create(MeetingRoomApi.class);
        api.history(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    // An error code throws here, so neither the parser nor onLoadResult ever sees
                    // that body.
                    checkStatus(response.code());
                    ChatMessagesResponse result = ResponseParser.parseChatMessages(response.body());
                    callback.onLoadResult(result, extras, response.body());
                } catch (HappyException e) {
                    callback.onError(e, requestFromServer);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.onError(new ConnectionServiceException(), requestFromServer);
            }
        });
    }
}
