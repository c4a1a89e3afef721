package nn;

import android.os.Bundle;
import app.api.EvaluationsApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.EvaluationsResponse;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the evaluations of the evaluator's group and hands them back with the caller's bundle and
 * the raw reply.
 */
public class RestCall extends BaseRequest {

    /**
     * json is the body string the parser read, passed on unchanged; extras is the bundle given to
     * execute.
     */
    public interface Listener extends BaseCallback {
        void onResponse(EvaluationsResponse response, Bundle extras, String json);
    }

    /**
     * Reports to onResponse or failureCall; a null listener throws, even when the url is rejected
     * before sending.
     */
    public static void execute(final String url, final Bundle extras, final Listener callback) {
        EvaluationsApi api = ApiClientFactory.getServiceFactory().create(EvaluationsApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.evaluatorEvaluations(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        EvaluationsResponse result = ResponseParser.parseEvaluations(response.body());
                        callback.onResponse(result, extras, response.body());
                    } catch (HappyException e) {
                        // A HappyException thrown in this block reaches the caller as it is; other
                        // exceptions are not caught here.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause is dropped; every transport failure becomes a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
