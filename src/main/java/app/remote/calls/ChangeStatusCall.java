/*
 * Sends an authenticated changePin request through PersonalApi for the given session and reports
 * the outcome to a ChangeStatusListener. send checks the session first and then queues the call.
 * The anonymous ApiCallback checks the HTTP status, validates the body with
 * ResponseParser.parseStatusMessage, and on success hands back the caller's Bundle unchanged. Each
 * of the three error paths ends in failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.PersonalApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class ChangeStatusCall extends BaseRequest {

    /**
     * Success carries no server data, only the Bundle the caller passed to send; errors arrive
     * through failureCall, which comes from BaseCallback.
     */
    public interface ChangeStatusListener extends BaseCallback {
        void onStatusChanged(Bundle args);
    }

    public static void send(String session, Bundle args, final ChangeStatusListener listener) {
        PersonalApi api = ApiClientFactory.getRetrofit().create(PersonalApi.class);
        // When the login check fails, no request is made and failureCall runs synchronously,
        // before send returns.
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.changePin(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                ResponseParser.parseStatusMessage(response.body());
                                listener.onStatusChanged(args);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
