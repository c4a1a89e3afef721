package network;

import app.api.EvaluationsApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.UserPeriodsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the evaluated users of one evaluation period.
 */
public class PeriodUsersRequest extends BaseRequest {

    /**
     * Gets the parsed users only; this callback receives no bundle and no raw reply.
     */
    public interface Callback extends BaseCallback {
        void onPeriodUsersLoaded(UserPeriodsResponse response);
    }

    /**
     * Reports to onPeriodUsersLoaded or failureCall; a null callback throws on the first report,
     * even for an invalid url.
     */
    public static void execute(final String url, final Callback callback) {
        EvaluationsApi api = ApiClientFactory.getServiceFactory().create(EvaluationsApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.period(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    try {
                        // Status first: an error code goes to failureCall and the body is never
                        // parsed.
                        checkStatus(response.code());
                        UserPeriodsResponse result = ResponseParser.parseUserPeriods(response.body());
                        callback.onPeriodUsersLoaded(result);
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so every transport failure looks the same to the
                    // caller.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
