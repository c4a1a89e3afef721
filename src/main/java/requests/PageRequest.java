package requests;

import app.api.EvaluationsApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the address of a period's preview page.
 */
public class PageRequest extends BaseRequest {

    public interface Callback extends BaseCallback {
        void onPageLoaded(String url);
    }

    /**
     * The loaded address is handed back as parsed. It is not passed through
     * ApiClientFactory.buildUrl.
     */
    public static void execute(final String url, final Callback callback) {
        // The service is created even when the address is then rejected.
        EvaluationsApi api = ApiClientFactory.getServiceFactory().create(EvaluationsApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.preview(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        // The reply is read as one string value, with no object mapping.
                        String result = ResponseParser.parseStringValue(response.body());
                        callback.onPageLoaded(result);
                    } catch (HappyException e) {
                        // Status errors and parse errors both arrive through failureCall.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The cause t is dropped, and the caller only ever sees a
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
