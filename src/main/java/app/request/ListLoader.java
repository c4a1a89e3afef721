/*
 * Fetches notifications for a token, parses them into a NotificationsResponse and reports that to
 * a ListCallback together with the raw body and the requested page. Token validation decides
 * between an immediate BadRequestException and an asynchronous call.
 */
package app.request;

import app.api.ChatApi;
import app.response.NotificationsResponse;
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

public class ListLoader extends BaseRequest {

    public interface ListCallback extends BaseCallback {
        /**
         * page is the value that was given to load, returned untouched.
         */
        void onListLoaded(NotificationsResponse response, String responseBody, int page);
    }

    /**
     * page never enters the request, whose body is built from the token only. The anonymous
     * callback captures it and hands it back in onListLoaded.
     */
    public static void load(String token, final int page, final ListCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        if (ApiClientFactory.isValid(true, token)) {
            final Call<String> call = chatApi.readChatNotification(
                    ApiClientFactory.buildBody(token)
            );
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException from the code check or from the parser reaches
                        // failureCall instead of onListLoaded.
                        checkResponseCode(response.code());
                        final NotificationsResponse cr = ResponseParser.parseNotifications(response.body());
                        callback.onListLoaded(cr, response.body(), page);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Transport errors become a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
