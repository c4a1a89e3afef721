/*
 * Sends an authenticated deleteAccount request and passes the parsed ApiResponse status message to
 * a SubmitFormListener. The listener's default methods chain onFormSubmitted to ok, so an
 * implementer may override either one. Errors from the login check, status check, parser or
 * transport go to failureCall.
 */
package app.remote.calls;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;
import app.prefs.ApiResponse;

public class SubmitFormCall extends BaseRequest {

    public interface SubmitFormListener extends BaseCallback {
        /** The reply; by default it goes to ok. */
        default void onFormSubmitted(ApiResponse response) {
            ok(response);
        }

        /**
         * The default is empty, so a listener that overrides neither method gets no success
         * signal, while one that overrides onFormSubmitted without calling ok bypasses ok
         * entirely.
         */
        default void ok(ApiResponse response) {
        }
    }

    public static void send(String session, final SubmitFormListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            api.deleteAccount(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                ApiResponse statusMessage = ResponseParser.parseStatusMessage(response.body());
                                // Goes through onFormSubmitted, not ok directly, so an override of
                                // onFormSubmitted takes precedence over one of ok.
                                listener.onFormSubmitted(statusMessage);
                            } catch (HappyException HE) {
                                listener.failureCall(HE);
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable throwable) {
                            // The Throwable is dropped; the listener sees only a new
                            // ConnectionServiceException.
                            listener.failureCall(new ConnectionServiceException());
                        }
                    });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
