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
 * Loads a page of the reactions of a post and hands back the server's status reply. Every error
 * goes to onError.
 */
public class ReactionsLoader extends BaseRequest {

    public interface ReactionCallback extends BaseCallback {
        void onItemsLoaded(ApiResponse response);
        void onError(HappyException exception);
    }

    public static void load(final String url, final ReactionCallback callback) {
        // A new service object is created for each load.
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            // The call runs asynchronously, so results reach the caller only through the callback.
            Call<String> call = api.listReactions(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        ApiResponse result = ResponseParser.parseStatusMessage(response.body());
                        callback.onItemsLoaded(result);
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is not passed on; every transport failure looks the same to the
                    // caller.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            // Delivered at once, on the caller's thread, before load returns.
            callback.onError(new BadRequestException());
        }
    }
}
