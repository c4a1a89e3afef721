package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Calls verifyItemUserInfo and passes the parsed ApiResponse back together with the caller's
 * bundle.
 */
public class FormDetailRequest extends BaseRequest {

    public interface FormDetailCallback extends BaseCallback {
        void onFormDetailLoaded(app.prefs.ApiResponse status, Bundle bundle);
    }

    /**
     * The bundle is only carried through to onFormDetailLoaded and is never read here.
     */
    public static void fetchFormDetail(String email, final Bundle bundle, final FormDetailCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // A refused send check reports BadRequestException synchronously and makes no call.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.verifyItemUserInfo(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // A HappyException from this check or from parsing goes to
                            // failureCall, and the status is not delivered.
                            checkResponseCode(response.b());

                            app.prefs.ApiResponse status = ResponseParser.parseApiResponse(response.a());
                            callback.onFormDetailLoaded(status, bundle);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // Every transport failure is reported as ConnectionServiceException,
                        // without the Throwable.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
