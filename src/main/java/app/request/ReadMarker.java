/*
 * Sends the chat-read request for a token without looking at the reply.
 */
package app.request;

import app.api.ChatApi;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ReadMarker extends BaseRequest {
    /**
     * Declares no methods of its own; only failureCall is used here.
     */
    public interface ReadMarkerCallback extends BaseCallback {
    }

    public static void markRead(String token, final ReadMarkerCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        // The callback is reached only on the else branch, with a BadRequestException, when
        // isValid rejects the token.
        if (ApiClientFactory.isValid(true, token)) {
            final Call<String> call = chatApi.chatRead(
                    ApiClientFactory.buildBody(token)
            );
            // The outcome of the request is ignored.
            call.enqueue(new ApiCallback() {
                // Responses of any code and network failures alike are dropped, so the caller
                // cannot tell whether the server accepted the request.
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {

                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
