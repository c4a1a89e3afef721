/*
 * Sends a profile update by posting the parameter string to ApiService.updateProfile, then parses
 * the reply as a UserProfile. On success, the ItemDetailCallback gets the parsed profile plus the
 * raw response text. Parameter validation runs first and stops the request if it fails. After
 * enqueue, the status check and then the parse decide between onItem and failureCall.
 */
package app.remote.calls;

import okhttp3.RequestBody;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.response.UserProfile;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import java.util.Map;
import retrofit2.Call;
import retrofit2.Response;

public class ProfileUpdateRequest extends BaseRequest {

    /**
     * Has the same method signature as UserProfileLoader.ItemCallback but is a separate type, so
     * one cannot be passed where the other is expected.
     */
    public interface ItemDetailCallback extends BaseCallback {
        void onItem(UserProfile result, String rawJson);
    }

    public static void load(String params, final ItemDetailCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        boolean isValidParmas = ApiClientFactory.isValid(true, params);

        if (isValidParmas) {
            RequestBody body = ApiClientFactory.buildParams(params);
            Call<String> call = apiService.updateProfile(body);
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Checking the status first means an error body never reaches
                        // parseUserProfile.
                        BaseRequest.checkStatus(response.code());
                        UserProfile result = ResponseParser.parseUserProfile(response.body());
                        callback.onItem(result, response.body());
                    } catch (HappyException exc) {
                        callback.failureCall(exc);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Network failures are collapsed into a new ConnectionServiceException; the
                    // original Throwable is discarded.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            BadRequestException exc = new BadRequestException();
            callback.failureCall(exc);
        }
    }
}
