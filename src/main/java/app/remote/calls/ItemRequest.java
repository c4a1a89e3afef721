/*
 * Calls ApiService.addLegalText with a URL built from the email and passes the parsed
 * app.prefs.ApiResponse to ItemCallback.onItemLoaded. The request is queued only if
 * ApiClientFactory.canSendRequest accepts the email; otherwise failureCall receives a
 * BadRequestException before this method returns. After the reply, a HappyException from the
 * status check or parser is forwarded to failureCall, and a transport failure is reported as a
 * ConnectionServiceException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class ItemRequest extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        void onItemLoaded(app.prefs.ApiResponse status);
    }

    public static void fetchItem(String email, final ItemCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            // enqueue returns at once, and onItemLoaded or failureCall runs later when Retrofit
            // delivers the reply.
            apiService.addLegalText(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            app.prefs.ApiResponse status = ResponseParser.parseApiResponse(response.body());
                            callback.onItemLoaded(status);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
