/*
 * Sends the raw request data to the conversion endpoint, parses the body into an ApiResponse
 * status message and passes it to the listener. Input that ApiClientFactory.isValid rejects fails
 * at once with BadRequestException and no request is made. A transport failure is reported as
 * ConnectionServiceException, and a HappyException from the status check or the parsing goes to
 * failureCall.
 */
package network.fetch;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.AwardsApi;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;
import app.prefs.ApiResponse;

public class CategoryFetcher extends BaseRequest {

    public static void fetch(final String rawData, final CategoryListener listener) {
        AwardsApi client = ApiClientFactory.getInstance().create(AwardsApi.class);

        if (ApiClientFactory.isValid(true, rawData)) {
            client.performConversion(ApiClientFactory.buildRequestBody(rawData)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A HappyException thrown here skips parsing and onFetched.
                        BaseRequest.checkResponseCode(response.code());
                        ApiResponse data = ResponseParser.parseStatusMessage(response.body());
                        listener.onFetched(data);
                    } catch (HappyException e) {
                        listener.failureCall(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable error) {
                    listener.failureCall(new ConnectionServiceException());
                }
            });

        } else {
            listener.failureCall(new BadRequestException());
        }
    }

    public interface CategoryListener extends BaseCallback {
        /**
         * Unlike the other fetchers, this one passes back only the parsed status, without a bundle
         * or the raw body.
         */
        void onFetched(ApiResponse data);
    }
}
