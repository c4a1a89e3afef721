package app.remote.calls;

import android.os.Bundle;
import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.UserSession;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the user session; failures come back with the caller's bundle.
 */
public class PublicLoginRequest extends BaseRequest {

    public interface PublicLoginCallback extends BaseCallback {
        void onPublicLoginLoaded(UserSession session, String json);

        void onPublicLoginError(HappyException e, Bundle extras);
    }

    public static void run(final String url, final Bundle extras, final PublicLoginCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.publicLogin(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        UserSession result = ResponseParser.parseUserSession(response.body());
                        callback.onPublicLoginLoaded(result, response.body());
                    } catch (HappyException e) {
                        callback.onPublicLoginError(e, extras);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onPublicLoginError(new ConnectionServiceException(), extras);
                }
            });
        } else {
            callback.onPublicLoginError(new BadRequestException(), extras);
        }
    }
}
