package app.remote;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ExternalContentApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reports a visit to external content (with the screen it is shown on). Nothing comes back on
 * success; an error reply goes to failureCall and a failed connection to onRetry.
 */
public class RemoteCalls extends BaseRequest {

    public interface ResponseCallback extends BaseCallback {
        /** The request could not reach the server and may be sent again. */
        void onRetry();
    }

    public static void send(final String url, final ResponseCallback callback) {
        // An invalid address goes to failureCall before any service is created.
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        ExternalContentApi api = ApiClientFactory.getServiceFactory().create(ExternalContentApi.class);
        api.logVisit(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    // A good status ends the call with no callback at all, and the body is never
                    // read.
                    checkStatus(response.code());
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Only a lost connection asks for a retry; an error reply goes to failureCall
                // instead.
                callback.onRetry();
            }
        });
    }
}
