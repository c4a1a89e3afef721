package interactions;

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
 * Sends the rating of a post or comment and hands back the server's status reply. Every error
 * goes to onServiceFailure.
 */
public class RatingLoader extends BaseRequest {

    public interface RatingCallback extends BaseCallback {
        void onSecondaryLoaded(ApiResponse response);
        void onServiceFailure(HappyException exception);
    }

    public static void load(final String url, final RatingCallback callback) {
        // A new service object is created on every call.
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            // Enqueued, so load returns before the reply and the caller hears only through the
            // callback.
            Call<String> call = api.addVote(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ApiResponse result = ResponseParser.parseStatusMessage(response.body());
                        callback.onSecondaryLoaded(result);
                    } catch (HappyException e) {
                        callback.onServiceFailure(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped; the callback always gets a new
                    // ConnectionServiceException.
                    callback.onServiceFailure(new ConnectionServiceException());
                }
            });
        } else {
            // Unlike the other outcomes, this failure is reported before load returns.
            callback.onServiceFailure(new BadRequestException());
        }
    }
}
