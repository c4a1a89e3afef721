/*
 * Fetches a status response from a URL through the survey API and hands the parsed ApiResponse to
 * the callback. An invalid URL fails at once with BadRequestException, and a transport failure
 * becomes ConnectionServiceException. Any HappyException thrown while checking the status code or
 * parsing the body goes to failureCall.
 */
package app.service2;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.SurveyApi;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;

import retrofit2.Call;
import retrofit2.Response;

public class DetailService extends BaseRequest {

    public static void fetchDetail(String url, DetailCallback callback) {

        SurveyApi service = ApiClientFactory.getInstance().create(SurveyApi.class);

        if (!ApiClientFactory.validate(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        service.addSurvey(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onResult(Call<String> call, Response<String> response) {
                try {
                    // The status code is checked before the body is parsed, so onDetailLoaded only
                    // gets data from responses that checkStatus lets through.
                    checkStatus(response.code());

                    app.prefs.ApiResponse status = ResponseParser.parseStatusMessage(response.body());

                    callback.onDetailLoaded(status);
                } catch (HappyException ex) {
                    callback.failureCall(ex);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable throwable) {
                // The throwable is not passed on; every transport failure reaches the caller as
                // the same ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    public interface DetailCallback extends BaseCallback {

        void onDetailLoaded(app.prefs.ApiResponse item);
    }
}
