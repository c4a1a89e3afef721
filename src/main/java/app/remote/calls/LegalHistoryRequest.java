/*
 * Loads a list of LegalHistory entries for an email through ApiService.getUserLegalText and hands
 * it to LegalHistoryCallback. The callback receives both the parsed list and the raw response
 * body. ApiClientFactory.canSendRequest gates the call, and a rejection reports a
 * BadRequestException to failureCall before this method returns. In the reply, a HappyException
 * from the status check or parsing goes to failureCall, and a transport failure is reported as a
 * ConnectionServiceException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class LegalHistoryRequest extends BaseRequest {

    public interface LegalHistoryCallback extends BaseCallback {
        void onLegalHistoryLoaded(ArrayList<LegalHistory> history, String response);
    }

    public static void fetchLegalHistory(String email, final LegalHistoryCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.getUserLegalText(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            checkResponseCode(response.code());

                            ArrayList<LegalHistory> history = ResponseParser.parseLegalHistory(response.body());
                            // The raw body string goes out with the parsed list, so the caller can
                            // keep or re-read the original text. Retrofit's body() returns the
                            // same stored value on both reads.
                            callback.onLegalHistoryLoaded(history, response.body());
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }

}
