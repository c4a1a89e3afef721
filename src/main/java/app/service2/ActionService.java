/*
 * Sends a single action request to a URL through the survey API. An invalid URL is reported at
 * once through failureCall with a BadRequestException, and nothing is queued.
 */
package app.service2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api.SurveyApi;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Response;

public class ActionService extends BaseRequest {

    public static void sendAction(String url, ActionCallback callback) {

        SurveyApi service = ApiClientFactory.getInstance().create(SurveyApi.class);

        // Validation comes before enqueue, and the return makes sure a rejected URL is never sent.
        if (!ApiClientFactory.validate(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        service.startSurvey(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onResult(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailed(Call<String> call, Throwable throwable) {

            }
        });
    }

    public interface ActionCallback extends BaseCallback {
    }
}
