package app.request;

import app.api.ChatApi;
import app.response.ChatServerConfig;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import network.ApiCallback;
import network.ApiClientFactory;
import base.BaseCallback;
import base.BaseRequest;
import http.ApiCall;
import http.ApiResponse;

/**
 * Requests the chat server configuration and reports the parsed result or an error through the
 * callback.
 */
public class ProfileLoader extends BaseRequest {

    public interface ProfileCallback extends BaseCallback {
        void onProfileLoaded(ChatServerConfig response);
    }

    /**
     * Unlike most loaders here, the token is not checked before the request is sent, so no
     * BadRequestException is ever raised.
     */
    public static void load(String token, final ProfileCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        final ApiCall<String> call = chatApi.getChatServerConfig(ApiClientFactory.buildBody(token));
        call.enqueue(new ApiCallback() {
            @Override
            public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                try {
                    // The response code is checked before the body is parsed, so an error body is
                    // never handed to the parser.
                    checkResponseCode(response.code());
                    final ChatServerConfig cr = ResponseParser.parseChatServerConfig(response.body());
                    callback.onProfileLoaded(cr);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(ApiCall<String> call, Throwable throwable) {
                // Every transport failure becomes a ConnectionServiceException; the original
                // throwable is dropped.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
