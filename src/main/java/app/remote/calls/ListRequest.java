/*
 * Fetches a DaysCounterList for an email through ApiService.listCounter and returns it to
 * ListCallback. The caller's Bundle and the raw response body come back with it, and the Bundle is
 * captured by the anonymous callback. A rejection by ApiClientFactory.canSendRequest reports a
 * BadRequestException to failureCall before anything is queued. After the reply, a HappyException
 * from the status check or ResponseParser.parseDaysCounters is forwarded, and a transport failure
 * becomes a ConnectionServiceException.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.DaysCounterList;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

public class ListRequest extends BaseRequest {

    // region INTERFACE
    public interface ListCallback extends BaseCallback {
        void onListLoaded(DaysCounterList list, Bundle bundle, String response);
    }
    // endregion

    // region REQUEST
    public static void fetchList(String email, final Bundle bundle, final ListCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.listCounter(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            DaysCounterList counters = ResponseParser.parseDaysCounters(response.body());
                            // Passes three values: the parsed counters, the Bundle supplied to
                            // fetchList, and the unparsed body string.
                            callback.onListLoaded(counters, bundle, response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }
    // endregion

}
