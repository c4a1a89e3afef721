/*
 * Fetches link preview data for a URL through a Retrofit service and reports it to a listener.
 * ApiClientFactory checks the URL first; an invalid one fails at once with BadRequestException and
 * makes no network call. Otherwise the call is enqueued and its outcome reaches the listener
 * asynchronously. A good status with a parsable body yields the parsed preview together with the
 * raw body, and other failures go to failureCall.
 */
package app.net;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import com.valtevel.woworker.utils.exceptions.ServiceBadResponseException;

import app.api.UtilitiesApi;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseRequest;
import app.base.BaseCallback;
import app.response.LinkPreview;
import app.util.ResponseParser;

public class ApiClient extends BaseRequest {

    public interface ResponseListener extends BaseCallback {
        void onSuccess(LinkPreview result, Bundle extras, String value);
    }

    public static void request(final String url, final Bundle extras, final ResponseListener listener) {
        UtilitiesApi api = ApiClientFactory.getInstance().create(UtilitiesApi.class);
        if (ApiClientFactory.isValid(true, url)) {
            retrofit2.Call<String> call = api.getUrlMetas(ApiClientFactory.buildUrl(url));

            call.enqueue(new ApiCallback() {
                @Override
                public void onResult(retrofit2.Call<String> call, retrofit2.Response<String> response) {
                    try {
                        // If this throws ServiceBadResponseException, the listener still gets
                        // onSuccess, with a null result; any other HappyException goes to
                        // failureCall.
                        BaseRequest.checkStatusCode(response.code());
                        LinkPreview result = ResponseParser.parseLinkPreview(response.body());
                        listener.onSuccess(result, extras, response.body());
                    } catch (ServiceBadResponseException e) {
                        // An unparsable body is still handed over as the raw value
                        listener.onSuccess(null, extras, response.body());
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailed(retrofit2.Call<String> call, Throwable t) {
                    // Every transport failure is reported as a new ConnectionServiceException; the
                    // Throwable itself is not passed on.
                    listener.failureCall(new ConnectionServiceException());
                }
            });
        } else {
            listener.failureCall(new BadRequestException());
        }
    }
}
