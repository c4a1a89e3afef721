/*
 * Fetches a HashtagList for an email through ApiService.getHashtags and hands it to
 * StatusCallback.onStatusLoaded. The isAction flag decides whether failures are reported. A
 * successful parse always reaches onStatusLoaded. When isAction is false, a rejected precondition,
 * an error status, a parse exception or a transport failure all end with no callback. When
 * isAction is true, each of these goes to failureCall as a BadRequestException, the HappyException
 * itself, or a ConnectionServiceException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.HashtagList;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class StatusRequest extends BaseRequest {

    // region INTERFACE
    public interface StatusCallback extends BaseCallback {
        void onStatusLoaded(HashtagList hashtagList);
    }
    // endregion

    // region REQUEST
    public static void fetchStatus(String email, final boolean isAction, final StatusCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.getHashtags(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            HashtagList h_list = ResponseParser.parseHashtags(response.body());
                            callback.onStatusLoaded(h_list);
                        } catch (HappyException e) {
                            // Example: with isAction false and a status that checkResponseCode
                            // rejects, nothing is called and the caller never learns the load
                            // failed.
                            if (isAction) {
                                callback.failureCall(e);
                            }
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        // The same gate applies to transport failures, so a background load with
                        // isAction false stays silent.
                        if (isAction) {
                            callback.failureCall(new ConnectionServiceException());
                        }
                    }
                }
            );
        } else {

            // Even the synchronous precondition failure is suppressed when isAction is false.
            if (isAction) {
                callback.failureCall(new BadRequestException());
            }

        }

    }
    // endregion

}
