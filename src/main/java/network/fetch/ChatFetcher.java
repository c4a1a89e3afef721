/*
 * Requests conversions with the raw request data and returns the coin balance parsed from the
 * body, together with the caller's bundle and the raw body, through onFetched. Rejected input
 * fails at once with BadRequestException and no call is made. A transport failure becomes
 * ConnectionServiceException, and a HappyException from the status check or the parsing goes to
 * failureCall.
 */
package network.fetch;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.AwardsApi;
import app.response.CoinBalanceResponse;
import app.util.ResponseParser;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ChatFetcher extends BaseRequest {

    public static void fetch(final String rawData, final Bundle args, final ChatListener listener) {
        AwardsApi client = ApiClientFactory.getInstance().create(AwardsApi.class);

        if (ApiClientFactory.isValid(true, rawData)) {
            client.getConversions(ApiClientFactory.buildRequestBody(rawData)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If the status check throws a HappyException, the body is not parsed and
                        // onFetched is not called.
                        BaseRequest.checkResponseCode(response.code());
                        CoinBalanceResponse data = ResponseParser.parseCoinBalance(response.body());
                        // The raw body is passed on next to the parsed data, so the listener can
                        // use fields the parser does not map.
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

    /**
     * The only success method, which every listener must implement.
     */
    public interface ChatListener extends BaseCallback {
        void onFetched(CoinBalanceResponse data, Bundle args, String raw);
    }
}
