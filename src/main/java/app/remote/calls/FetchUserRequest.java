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
 * Loads the user of a session; failures come back with the caller's bundle.
 */
public class FetchUserRequest extends BaseRequest {

    public interface FetchUserCallback extends BaseCallback {
        void onUserLoaded(UserSession session, String json);

        void onUserError(HappyException e, Bundle extras);
    }

    public static void run(final String url, final Bundle extras, final FetchUserCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getUserInfo(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        UserSession result = ResponseParser.parseUserSession(response.body());
                        callback.onUserLoaded(result, response.body());
                    } catch (HappyException e) {
                        callback.onUserError(e, extras);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onUserError(new ConnectionServiceException(), extras);
                }
            });
        } else {
            callback.onUserError(new BadRequestException(), extras);
        }
    }
}
