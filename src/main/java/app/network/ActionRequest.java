package app.network;

import app.api.ProcessApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Runs an action of a process and hands back the server's status reply.
 */
public class ActionRequest extends BaseRequest {

    public interface Callback extends BaseCallback {
        void onActionResponse(ApiResponse response);
    }

    /**
     * The parsed reply reaches onActionResponse; a rejected address, an error status, a parse
     * failure and a lost connection all go to failureCall.
     */
    public static void execute(final String url, final Callback callback) {
        ProcessApi api = ApiClientFactory.getServiceFactory().create(ProcessApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            // The address goes through buildUrl before it is sent.
            Call<String> call = api.finishAction(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ApiResponse result = ResponseParser.parseStatusMessage(response.body());
                        callback.onActionResponse(result);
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
