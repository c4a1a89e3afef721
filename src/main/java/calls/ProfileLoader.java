package calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.UserProfile;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a user's profile and hands it back with the raw reply, which the caller caches. Every
 * error goes to onError.
 */
public class ProfileLoader extends BaseRequest {

    public interface ItemCallback extends BaseCallback {
        void onItem(UserProfile profile, String json);
        void onError(HappyException exception);
    }

    /**
     * Returns at once; the profile or the error reaches the callback later.
     */
    public static void load(final String url, final ItemCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getProfile(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        UserProfile result = ResponseParser.parseUserProfile(response.body());
                        // The body is passed on as received, alongside the parsed profile.
                        callback.onItem(result, response.body());
                    } catch (HappyException e) {
                        // A HappyException from the status check or the parser ends here, and
                        // onItem is not called.
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Whatever the cause, the callback sees only a ConnectionServiceException.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            // Errors go to onError, never to failureCall.
            callback.onError(new BadRequestException());
        }
    }
}
