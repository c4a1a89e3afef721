package app.service2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;

import app.api.SurveyApi;

import app.network.ApiCallback;
import app.network.ApiClientFactory;

import app.request.BaseCallback;
import app.request.BaseRequest;

import vs.b_2;
import vs.s_2;

public class ActionService extends BaseRequest {

    /**
     * Sends a request without reporting its outcome: both handlers are empty, so the callback is
     * used only for an invalid URL.
     */
    public static void sendAction(String url, ActionCallback callback) {

        SurveyApi service = ApiClientFactory.getInstance().create(SurveyApi.class);

        if (!ApiClientFactory.validate(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        service.startSurvey(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void d(b_2<String> call, s_2<String> response) {

            }

            @Override
            public void c(b_2<String> call, Throwable throwable) {

            }
        });
    }

    /**
     * Only the base callback methods apply here.
     */
    public interface ActionCallback extends BaseCallback {
    }
}
