/*
 * Posts the raw request data to the catalog endpoint and hands the parsed coin balance, the
 * caller's bundle and the raw body to the listener. Input that ApiClientFactory.isValid rejects
 * fails at once with BadRequestException and no call is made. Transport failures become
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

public class AreaFetcher extends BaseRequest {

    public static void fetch(final String rawData, final Bundle args, final AreaListener listener) {
        AwardsApi client = ApiClientFactory.getInstance().create(AwardsApi.class);

        if (ApiClientFactory.isValid(true, rawData)) {
            client.getCatalog(ApiClientFactory.buildRequestBody(rawData)).enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // If this throws a HappyException, parsing and onFetched2 are skipped and
                        // the catch reports the error.
                        BaseRequest.checkResponseCode(response.code());
                        CoinBalanceResponse data = ResponseParser.parseCoinBalance(response.body());
                        // The args bundle is passed back unchanged so the listener can link the
                        // result to its request.
                        listener.onFetched2(data, args, response.body());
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

    public interface AreaListener extends BaseCallback {
        /** The balance; by default it goes to onChatFetched. */
        default void onFetched2(CoinBalanceResponse data, Bundle args, String raw) {
            onChatFetched(data, args, raw);
        }

        /**
         * Empty by default, so a listener that overrides neither method ignores successful
         * results.
         */
        default void onChatFetched(CoinBalanceResponse data, Bundle args, String raw) {
        }
    }
}
