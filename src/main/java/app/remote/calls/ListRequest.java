package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.response.DaysCounterList;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

/**
 * Fetches the days counter list through listCounter and passes back the caller's bundle and the
 * raw body.
 */
public class ListRequest extends BaseRequest {

    // region INTERFACE
    public interface ListCallback extends BaseCallback {
        void onListLoaded(DaysCounterList list, Bundle bundle, String response);
    }
    // endregion

    // region REQUEST
    public static void fetchList(String email, final Bundle bundle, final ListCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // A refused send check reports BadRequestException synchronously and makes no call.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.listCounter(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // A HappyException from this check or from parsing goes to
                            // failureCall.
                            checkResponseCode(response.b());

                            DaysCounterList counters = ResponseParser.parseDaysCounters(response.a());
                            callback.onListLoaded(counters, bundle, response.a());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // Transport errors arrive as ConnectionServiceException, without the
                        // Throwable.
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
