/*
 * Fetches chat history for a token and hands the parsed ChatMessagesResponse, the caller's Bundle
 * and the raw body to a BundleCallback. The token is checked first. Only a valid one leads to an
 * asynchronous Retrofit call, and each outcome of that call is reported through the callback.
 */
package app.request;

import android.os.Bundle;
import app.api.ChatApi;
import app.response.ChatMessagesResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class BundleLoader extends BaseRequest {

    public interface BundleCallback extends BaseCallback {
        /**
         * bundle and responseBody come back unchanged beside the parsed response. responseBody is
         * the same string that was parsed.
         */
        void onBundleLoaded(ChatMessagesResponse response, Bundle bundle, String responseBody);
    }

    public static void load(String token, final Bundle bundle, final BundleCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        // A rejected token sends nothing: failureCall gets a BadRequestException before load
        // returns.
        if (ApiClientFactory.isValid(true, token)) {
            final Call<String> call = chatApi.advancedChatHistory(
                    ApiClientFactory.buildBody(token)
            );
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // The code is checked before parsing, so a failing code never reaches the
                        // parser. A HappyException from either step goes to failureCall.
                        checkResponseCode(response.code());
                        final ChatMessagesResponse cr = ResponseParser.parseChatMessages(response.body());
                        callback.onBundleLoaded(cr, bundle, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // The Throwable is dropped, and every transport failure is reported as a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
