package fetcher;

import android.os.Bundle;
import app.api.WorkingHoursApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import java.util.ArrayList;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a page of working-hours intervals. A reply with intervals goes to onIntervals with the
 * caller's bundle; a reply without any goes to onEmpty with the server's status reply.
 */
public class PageFetcher extends BaseRequest {

    /**
     * Each request reports through exactly one of onIntervals, onEmpty or failureCall, which comes
     * from BaseCallback.
     */
    public interface PageCallback extends BaseCallback {
        void onIntervals(ArrayList<Interval> intervals, Bundle extras);

        void onEmpty(ApiResponse response);
    }

    /**
     * extras is never read here. It is only handed back with a non-empty result, and is dropped on
     * onEmpty and on failure.
     */
    public static void request(final String url, final Bundle extras, final PageCallback callback) {
        // The service is created before the address is checked, so it is built even for an address
        // that is rejected.
        WorkingHoursApi api = ApiClientFactory.getServiceFactory().create(WorkingHoursApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.getIntervals(ApiClientFactory.buildUrl(url));

            // enqueue returns at once; these callbacks run later, when the call completes.
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        // parseIntervals has to return a list, not null, because isEmpty is called
                        // on the result.
                        ArrayList<Interval> result = ResponseParser.parseIntervals(response.body());
                        if (result.isEmpty()) {
                            // The same body is parsed a second time, as a status reply, but only
                            // when it held no intervals.
                            callback.onEmpty(ResponseParser.parseStatusMessage(response.body()));
                        } else {
                            callback.onIntervals(result, extras);
                        }
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport error, whatever its cause, becomes a
                    // ConnectionServiceException; t itself is not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
