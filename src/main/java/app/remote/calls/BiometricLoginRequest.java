package app.remote.calls;

import android.os.Bundle;
import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.HomeData;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the home data for a session and hands it back with the caller's bundle and the raw reply.
 */
public class BiometricLoginRequest extends BaseRequest {

    public interface BiometricLoginCallback extends BaseCallback {
        void onBiometricLoginLoaded(HomeData result, Bundle extras, String json);

        /** The failure; by default it goes to onHappyError. */
        default void onBiometricLoginError(HappyException e) {
            onHappyError(e);
        }

        /** By default the failure goes to failureCall. */
        default void onHappyError(HappyException e) {
            failureCall(e);
        }
    }

    public static void run(final String url, final Bundle extras, final BiometricLoginCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getWhatsup(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        HomeData result = ResponseParser.parseHomeData(response.body());
                        callback.onBiometricLoginLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        callback.onBiometricLoginError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    callback.onBiometricLoginError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onBiometricLoginError(new BadRequestException());
        }
    }
}
