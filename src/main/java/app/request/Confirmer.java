package app.request;

import app.api.ChatApi;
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

/**
 * Sends a confirmation; the callback hears of success, of an invalid token, of an error response or
 * of a network failure.
 */
public class Confirmer extends BaseRequest {

    public interface ConfirmCallback extends BaseCallback {
        void onConfirmed();
    }

    public static void confirm(String token, final ConfirmCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        if (ApiClientFactory.isValid(true, token)) {
            final Call<String> call = chatApi.resetComments(
                    ApiClientFactory.buildBody(token)
            );
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A bad response code or an error body means onConfirmed is never called
                        // and the error is reported instead.
                        checkResponseCode(response.code());
                        ResponseParser.parseStatusMessage(response.body());
                        callback.onConfirmed();
                    } catch (HappyException e) {
                        // Errors are reported to the callback.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    // Any transport failure is reported as a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            // An invalid token is reported to the callback.
            callback.failureCall(new BadRequestException());
        }
    }
}
