package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.network.ApiCallback;
import app.network.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import vs.b_2;
import vs.s_2;

import java.util.ArrayList;

/**
 * Loads the user's legal history. Errors go to the shared failureCall, since this callback
 * declares no failure method of its own.
 */
public class LegalHistoryRequest extends BaseRequest {

    public interface LegalHistoryCallback extends BaseCallback {
        void onLegalHistoryLoaded(ArrayList<LegalHistory> history, String response);
    }

    public static void fetchLegalHistory(String email, final LegalHistoryCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().b(ApiService.class);

        // If the sending check fails, the request is never sent and the BadRequestException is
        // delivered synchronously.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.getUserLegalText(ApiClientFactory.buildUrl(email)).E(
                new ApiCallback() {
                    @Override
                    public void d(b_2<String> call, s_2<String> response) {

                        try {
                            // A HappyException from this check or from parsing ends up in
                            // failureCall instead of onLegalHistoryLoaded.
                            checkResponseCode(response.b());

                            ArrayList<LegalHistory> history = ResponseParser.parseLegalHistory(response.a());
                            // The raw body is passed too, next to the parsed list.
                            callback.onLegalHistoryLoaded(history, response.a());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void c(b_2<String> call, Throwable t) {
                        // The Throwable itself is dropped, and callers only ever see
                        // ConnectionServiceException.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
