package stats;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Reports the wall's read counters (the page and the numbers of stories) and hands back the
 * server's status reply.
 */
public class StatisticsLoader extends BaseRequest {

    public interface StatisticsCallback extends BaseCallback {
        void onStatisticsLoaded(ApiResponse response);
    }

    public static void load(final String url, final StatisticsCallback callback) {
        // The API is created even when the address is rejected below.
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            // The callback gets exactly one call: onStatisticsLoaded, or failureCall with the
            // error. BadRequestException for a rejected address is reported at once, before load
            // returns.
            Call<String> call = api.readWall(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ApiResponse result = ResponseParser.parseStatusMessage(response.body());
                        callback.onStatisticsLoaded(result);
                    } catch (HappyException e) {
                        // Errors from checkStatus or the parser arrive here as HappyException.
                        // Other exceptions are not caught.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is dropped, so every transport failure looks the same to the
                    // listener.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
