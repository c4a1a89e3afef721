/*
 * Sends a URL built from the email to ApiService.verifyItemUserInfo and returns the parsed
 * app.prefs.ApiResponse to FormDetailCallback. The caller's Bundle is returned with it, captured
 * by the anonymous callback, so context survives the asynchronous round trip. Every failure goes
 * through failureCall. Rejection by ApiClientFactory.canSendRequest reports a BadRequestException
 * at once, a HappyException from the status check or parsing is forwarded, and a transport failure
 * reports a ConnectionServiceException.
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
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class FormDetailRequest extends BaseRequest {

    public interface FormDetailCallback extends BaseCallback {
        void onFormDetailLoaded(app.prefs.ApiResponse status, Bundle bundle);
    }

    public static void fetchFormDetail(String email, final Bundle bundle, final FormDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.verifyItemUserInfo(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            // Precedes parsing, so an error status goes to failureCall without the
                            // body being read.
                            checkResponseCode(response.code());

                            app.prefs.ApiResponse status = ResponseParser.parseApiResponse(response.body());
                            callback.onFormDetailLoaded(status, bundle);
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

}
