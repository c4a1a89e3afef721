package network;

import android.os.Bundle;
import app.api.EvaluationsApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.UserPeriodComplete;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Saves the questions of an evaluation block and hands back the updated period with the caller's bundle.
 */
public class ApiRequest extends BaseRequest {

    /**
     * Gets the parsed period with the same bundle passed to send, so a caller can tell its
     * requests apart; failures arrive through failureCall.
     */
    public interface Callback extends BaseCallback {
        void onSuccess(UserPeriodComplete period, Bundle extras);
    }

    /**
     * Reports to onSuccess or failureCall; the callback must not be null, since even an invalid
     * url is reported through it.
     */
    public static void send(final String url, final Bundle extras, final Callback callback) {
        EvaluationsApi api = ApiClientFactory.getServiceFactory().create(EvaluationsApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.updateBlockQuestions(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        UserPeriodComplete result = ResponseParser.parseUserPeriodComplete(response.body());
                        callback.onSuccess(result, extras);
                    } catch (HappyException e) {
                        // A HappyException thrown in this block reaches the caller as it is; other
                        // exceptions are not caught here.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped: every transport failure, whatever its cause,
                    // becomes a ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
