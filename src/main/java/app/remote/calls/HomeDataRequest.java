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
 * Loads the home data (the whatsup list) and hands it back with the caller's bundle and the raw reply.
 */
public class HomeDataRequest extends BaseRequest {

    /**
     * onHappyError has no default here and receives every failure of this request.
     */
    public interface HomeDataCallback extends BaseCallback {
        void onHomeDataLoaded(HomeData result, Bundle extras, String json);

        void onHappyError(HappyException e);
    }

    public static void run(final String url, final Bundle extras, final HomeDataCallback callback) {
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
                        // The body string is handed on unparsed as json, and extras is returned as
                        // given.
                        callback.onHomeDataLoaded(result, extras, response.body());
                    } catch (HappyException e) {
                        callback.onHappyError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure becomes a ConnectionServiceException, and the
                    // Throwable is not passed on.
                    callback.onHappyError(new ConnectionServiceException());
                }
            });
        } else {
            // Reported at once on the caller's thread, before run returns.
            callback.onHappyError(new BadRequestException());
        }
    }
}
