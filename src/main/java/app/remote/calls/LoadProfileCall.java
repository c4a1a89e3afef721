/*
 * Loads getNotificationSettings for the session, parses the reply into NotificationSettings and
 * passes it to onProfileLoaded. A session that fails isLoggedIn(true, session) is refused with a
 * BadRequestException before any request is made. After queuing, status and parsing errors arrive
 * as the thrown HappyException and transport failures as a ConnectionServiceException, all through
 * failureCall.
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
import app.response.NotificationSettings;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

public class LoadProfileCall extends BaseRequest {

    public interface LoadProfileListener extends BaseCallback {
        void onProfileLoaded(NotificationSettings data);
    }

    public static void send(String session, final LoadProfileListener listener) {
        ApiService api = ApiClientFactory.getRetrofit().create(ApiService.class);
        if (ApiClientFactory.isLoggedIn(true, session)) {
            // The auth header is built from the same session string that passed the login check
            // just above.
            api.getNotificationSettings(ApiClientFactory.getAuthHeader(session))
                    .enqueue(new ApiCallback() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            try {
                                checkResponseCode(response.code());
                                // The status check runs first, so a rejected status never reaches
                                // the parser and the listener gets that check's exception instead.
                                NotificationSettings data = ResponseParser.parseNotificationSettings(response.body());
                                listener.onProfileLoaded(data);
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
