package network;

import android.os.Bundle;
import app.api.WikiApi;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.RecordGroup;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a group of wiki records and hands it back with the caller's bundle and the raw reply.
 */
public class RequestManager extends BaseRequest {

    /**
     * json is the body string the parser read, unchanged; extras is the bundle given to request,
     * returned untouched.
     */
    public interface RequestCallback extends BaseCallback {
        void onResponse(RecordGroup group, Bundle extras, String json);
    }

    /**
     * Reports to onResponse or failureCall; a null callback throws, even when the url is rejected.
     */
    public static void request(final String url, final Bundle extras, final RequestCallback callback) {
        WikiApi api = ApiClientFactory.getServiceFactory().create(WikiApi.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.listWikiPages(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        RecordGroup result = ResponseParser.parseRecordGroup(response.body());
                        callback.onResponse(result, extras, response.body());
                    } catch (HappyException e) {
                        // A HappyException thrown in this block goes to the caller unwrapped;
                        // other exceptions are not caught here.
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is not passed on; all transport failures become one
                    // ConnectionServiceException.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
