/*
 * Calls ApiService.readWall for an email and, if the reply passes the status check and parses,
 * calls onMarkedRead with the caller's Bundle. Failure is reported in only one case: a
 * BadRequestException is sent to failureCall when ApiClientFactory.canSendRequest rejects the
 * email. After queueing, an error status, a parse exception or a transport failure ends the call
 * with no callback at all.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class MarkReadRequest extends BaseRequest {

    // region INTERFACE
    public interface MarkReadCallback extends BaseCallback {
        void onMarkedRead(Bundle bundle);
    }
    // endregion

    // region REQUEST
    public static void markAsRead(final String email, final Bundle bundle, final MarkReadCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.readWall(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());
                            // Its result is unused, but a HappyException thrown here skips
                            // onMarkedRead.
                            ResponseParser.parseApiResponse(response.body());

                            callback.onMarkedRead(bundle);
                        } catch (HappyException e) {

                        }

                    }

                    // Transport failures are not reported, so a caller waiting on onMarkedRead
                    // gets no signal.
                    @Override
                    public void onFailed(Call<String> call, Throwable t) {

                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
    // endregion

}
