/*
 * Sends a request built from the token and checks the reply, reporting only problems. A failing
 * code or status body goes to failureCall with its HappyException, and a transport failure goes
 * with a ConnectionServiceException.
 */
package app.request;

import app.api.ChatApi;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class Deleter extends BaseRequest {

    /**
     * The callback is a plain BaseCallback, so a good reply produces no call at all and the caller
     * hears only of failures.
     */
    public static void delete(String token, final BaseCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        final Call<String> call = chatApi.videochatParticipantLeft(
                ApiClientFactory.buildBody(token)
        );
        call.enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkResponseCode(response.code());
                    // The parsed result is not used; this line matters only through the
                    // HappyException it may throw.
                    ResponseParser.parseStatusMessage(response.body());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
