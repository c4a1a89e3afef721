/*
 * Loads the chat server configuration for a token. The parsed ChatServerConfig goes to the
 * ProfileCallback's onProfileLoaded, or a HappyException goes to failureCall when the code check
 * or parsing fails. The request completes asynchronously via Retrofit enqueue, so load returns
 * before any callback method runs.
 */
package app.request;

import app.api.ChatApi;
import app.response.ChatServerConfig;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ProfileLoader extends BaseRequest {

    public interface ProfileCallback extends BaseCallback {
        void onProfileLoaded(ChatServerConfig response);
    }

    public static void load(String token, final ProfileCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        final Call<String> call = chatApi.chatConfig(ApiClientFactory.buildBody(token));
        call.enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Checking the code first keeps error replies away from the parser.
                    checkResponseCode(response.code());
                    final ChatServerConfig cr = ResponseParser.parseChatServerConfig(response.body());
                    callback.onProfileLoaded(cr);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // The Throwable is not passed on; a ConnectionServiceException stands for every
                // transport failure.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
