/*
 * Loads video call information for a token and passes the parsed VideoCallResponse to a
 * FormCallback, or an error to its failureCall. The call runs asynchronously through Retrofit
 * enqueue, so load returns before either callback method runs.
 */
package app.request;

import app.api.ChatApi;
import app.response.VideoCallResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class FormLoader extends BaseRequest {

    public interface FormCallback extends BaseCallback {
        void onFormLoaded(VideoCallResponse response);
    }

    public static void load(String token, final FormCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        // The request body is built from the token alone; there is no other input.
        final Call<String> call = chatApi.info(ApiClientFactory.buildBody(token));
        call.enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A failing code stops before parsing. A HappyException from the check or from
                    // the parser is routed to failureCall instead of onFormLoaded.
                    checkResponseCode(response.code());
                    final VideoCallResponse cr = ResponseParser.parseVideoCall(response.body());
                    callback.onFormLoaded(cr);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable throwable) {
                // Transport errors lose their Throwable and arrive as a
                // ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
