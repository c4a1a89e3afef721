package app.network;

import app.api.ProcessApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.ProcessesResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the pending, completed and other processes of the user.
 */
public class ProcessesRequest extends BaseRequest {

    public interface Callback extends BaseCallback {
        void onProcessesResponse(ProcessesResponse response);
    }

    /**
     * The parsed reply reaches onProcessesResponse; a rejected address, an error status, a parse
     * failure and a lost connection all go to failureCall.
     */
    public static void execute(final String url, final Callback callback) {
        ProcessApi api = ApiClientFactory.getServiceFactory().create(ProcessApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.processes(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        checkStatus(response.code());
                        // Only a HappyException is turned into failureCall; no other exception
                        // from the parser is caught here.
                        ProcessesResponse result = ResponseParser.parseProcesses(response.body());
                        callback.onProcessesResponse(result);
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
