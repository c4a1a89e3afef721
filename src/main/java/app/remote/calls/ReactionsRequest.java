/*
 * Loads a list of Reaction items for an email through ApiService.listReactions and hands the list,
 * the caller's Bundle and the raw body to ReactionsCallback. Errors use the interface's own
 * onReactionsFailed, not failureCall. This covers a BadRequestException when
 * ApiClientFactory.canSendRequest rejects the email, a HappyException from the status check or
 * parsing, and a ConnectionServiceException on transport failure. The Bundle is captured by the
 * anonymous callback and returned as the same object on success only.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Reaction;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class ReactionsRequest extends BaseRequest {

    public interface ReactionsCallback extends BaseCallback {
        void onReactionsLoaded(ArrayList<Reaction> reactions, Bundle bundle, String response) ;
        /**
         * Receives every error from fetchReactions; the Bundle is not passed here, so a caller
         * needing context on failure must keep it itself.
         */
        void onReactionsFailed(HappyException e);
    }

    public static void fetchReactions(String email, final Bundle bundle, final ReactionsCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.listReactions(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            ArrayList<Reaction> reactions = ResponseParser.parseReactions(response.body());
                            callback.onReactionsLoaded(reactions, bundle, response.body());
                        } catch (HappyException e) {
                            // The status check runs before parsing, so an error status lands here
                            // without the body being parsed.
                            callback.onReactionsFailed(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.onReactionsFailed(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.onReactionsFailed(new BadRequestException());
        }

    }

}
