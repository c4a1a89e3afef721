/*
 * Requests awards with the raw request data, parses the body into an AwardsResponse and passes it
 * to the listener together with the caller's bundle and the raw body. Input that
 * ApiClientFactory.isValid rejects fails at once with BadRequestException and no call is made. A
 * transport failure becomes ConnectionServiceException, and a HappyException from the status check
 * or the parsing goes to failureCall.
 */
package network.fetch;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.AwardsApi;
import app.response.AwardsResponse;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ContentFetcher extends BaseRequest {

    public static void fetch(final String rawData, final Bundle args, final ContentListener listener) {
        AwardsApi client = ApiClientFactory.getInstance().create(AwardsApi.class);

        if (ApiClientFactory.isValid(true, rawData)) {
            client.getAwards(ApiClientFactory.buildRequestBody(rawData)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // Any HappyException thrown from here on, in the status check or the
                        // parsing, skips onFetched and goes to failureCall.
                        BaseRequest.checkResponseCode(response.code());
                        AwardsResponse data = ResponseParser.parseAwards(response.body());
                        listener.onFetched(data, args, response.body());
                    } catch(HappyException e) {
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

    public interface ContentListener extends BaseCallback {
        /**
         * The bundle is the one passed to fetch, returned unchanged with the result.
         */
        void onFetched(AwardsResponse data, Bundle args, String raw);
    }
}
