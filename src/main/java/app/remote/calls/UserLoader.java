/*
 * Sends a request through ApiService.forgotVerification for an object id with no session check.
 * The reply is parsed into a ClientBranding and delivered to onUserLoaded with the caller's
 * Bundle, and the raw body is not passed on. Status and parse errors pass their HappyException to
 * failureCall, and transport failures become a ConnectionServiceException.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.response.ClientBranding;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class UserLoader extends BaseRequest {

    public interface UserCallback extends BaseCallback {
        void onUserLoaded(ClientBranding branding, Bundle extras);
    }

    public static void loadUser(String objectId, final Bundle extras, final UserCallback callback) {
        ApiClientFactory.getInstance().create(ApiService.class).forgotVerification(ApiClientFactory.getParams(objectId)).enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkCode(response.code());
                    ClientBranding branding = ResponseParser.parseClientBranding(response.body());
                    // extras is handed back as the same reference the caller passed in.
                    callback.onUserLoaded(branding, extras);
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }
}
