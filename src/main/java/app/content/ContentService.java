package app.content;

import android.os.Bundle;
import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.ContentItem;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads the content of an endpoint and hands it back with the caller's bundle and the raw reply.
 */
public class ContentService extends BaseRequest {

    public interface ContentCallback extends BaseCallback {
        void handleResponse(ContentItem response, Bundle extras, String json);
    }

    public static void requestContent(final String url, final Bundle extras, final ContentCallback callback) {
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);

        // An empty address sends nothing and reports a BadRequestException.
        if (ApiClientFactory.isValid(true, url)) {
            Call<String> call = api.request(ApiClientFactory.buildUrl(url));

            // enqueue returns at once. The callback hears the result later.
            call.enqueue(new ApiCallback() {
                @Override
                public void onSuccess(Call<String> call, Response<String> response) {
                    // The status is checked before parsing, so an error code never reaches the
                    // parser.
                    try {
                        checkStatus(response.code());
                        // The raw body is handed back alongside the parsed item, so the caller
                        // also has the reply as received.
                        ContentItem result = ResponseParser.parseContentItem(response.body());
                        callback.handleResponse(result, extras, response.body());
                    } catch (HappyException e) {
                        callback.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Every transport failure is reported the same way. The Throwable itself is
                    // not passed on.
                    callback.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }
}
