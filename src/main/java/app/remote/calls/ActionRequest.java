package app.remote.calls;

import android.os.Bundle;
import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.CoworkersResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Blocks or unblocks a coworker from a popup and hands back the coworkers with the caller's bundle and the raw reply.
 */
public class ActionRequest extends BaseRequest {

    public interface Callback extends BaseCallback {
        void onResponse(CoworkersResponse result, Bundle extras, String json);
    }

    /**
     * The extras bundle comes back only on success, along with the parsed coworkers and the raw
     * reply; failures carry just the exception.
     */
    public static void run(final String url, final Bundle extras, final Callback callback) {
        // The service is created before the address check, so it is built even when nothing is
        // sent.
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.blockCoworker(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        CoworkersResponse result = ResponseParser.parseCoworkersResponse(response.body());
                        callback.onResponse(result, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport error becomes a ConnectionServiceException, and the cause is
                    // dropped.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
