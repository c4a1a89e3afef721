package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Calls readWall and then notifies the callback with the caller's bundle.
 */
public class MarkReadRequest extends BaseRequest {

    // region INTERFACE
    public interface MarkReadCallback extends BaseCallback {
        void onMarkedRead(Bundle bundle);
    }
    // endregion

    // region REQUEST
    public static void markAsRead(final String email, final Bundle bundle, final MarkReadCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.readWall(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            checkResponseCode(response.b());
                            // The parsed result is thrown away. This call only has to succeed so
                            // the callback can run.
                            ResponseParser.parseApiResponse(response.a());

                            // This runs only when both the check and the parse succeed. A
                            // HappyException means no callback is made at all.
                            callback.onMarkedRead(bundle);
                        } catch (HappyException e) {

                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {

                    }
                }
            );
        } else {
            // Only a refused send check reaches failureCall.
            callback.failureCall(new BadRequestException());
        }
    }
    // endregion

}
