package app.request;

import app.api.ChatApi;
import app.response.VideoCallResponse;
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
 * Loads video call data; the token is not checked before the request is sent.
 */
public class FormLoader extends BaseRequest {

    public interface FormCallback extends BaseCallback {
        void onFormLoaded(VideoCallResponse response);
    }

    public static void load(String token, final FormCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        final ApiCall<String> call = chatApi.getVideoCall(ApiClientFactory.buildBody(token));
        call.enqueue(new ApiCallback() {
            @Override
            public void onResponse(ApiCall<String> call, ApiResponse<String> response) {
                try {
                    // A bad response code throws here, so neither parsing nor onFormLoaded runs.
                    checkResponseCode(response.code());
                    final VideoCallResponse cr = ResponseParser.parseVideoCall(response.body());
                    callback.onFormLoaded(cr);
                } catch (HappyException e) {
                    // Parsing and response code errors both reach the callback as the same
                    // HappyException path.
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(ApiCall<String> call, Throwable throwable) {
                // Any transport failure is reported as a ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
