/*
 * Loads one survey from a URL and passes it to the callback together with the raw response body
 * and the caller's itemId, which is carried through unchanged. An invalid URL fails at once with
 * BadRequestException, and a transport failure becomes ConnectionServiceException. Any
 * HappyException from the status check or the parse goes to failureCall.
 */
package app.service2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.SurveyApi;
import app.response.Survey;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ItemService extends BaseRequest {

    public static void fetchItem(String url, String itemId, ItemCallback callback) {

        SurveyApi service = ApiClientFactory.getInstance().create(SurveyApi.class);

        if (!ApiClientFactory.validate(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        service.getAdvancedSurvey(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onResult(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());

                    Survey item = ResponseParser.parseSurvey(response.body());

                    // The raw body is passed next to the parsed Survey, and the itemId given to
                    // fetchItem is handed back so the caller can match the reply to its request.
                    callback.onItemLoaded(item, response.body(), itemId);
                } catch (HappyException ex) {
                    callback.failureCall(ex);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable throwable) {
                // Network errors lose their cause and always reach the caller as a
                // ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    public interface ItemCallback extends BaseCallback {

        void onItemLoaded(Survey item, String response, String id);
    }
}
