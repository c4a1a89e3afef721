/*
 * Calls ApiService.addNotificationSettings with a URL built from the email and hands the parsed
 * NotificationSettings to JobCallback.onJobLoaded. The request is sent only when
 * ApiClientFactory.canSendRequest(true, email) is true; otherwise failureCall receives a
 * BadRequestException before this method returns. Once queued, the status code is checked first
 * and the body is then parsed. A HappyException from either step is passed to failureCall, and a
 * transport failure is reported as a ConnectionServiceException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.NotificationSettings;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class JobRequest extends BaseRequest {

    // region INTERFACE
    public interface JobCallback extends BaseCallback {
        void onJobLoaded(NotificationSettings notificationSettings);
    }
    // endregion

    // region REQUEST
    public static void fetchJob(String email, final JobCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.addNotificationSettings(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            // Only reached when checkResponseCode threw nothing; a parse failure
                            // that throws HappyException skips onJobLoaded.
                            NotificationSettings settings = ResponseParser.parseNotificationSettings(response.body());
                            callback.onJobLoaded(settings);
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
    // endregion

}
