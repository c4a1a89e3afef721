/*
 * Loads a list of stories from a URL through the survey API and passes it to the callback with the
 * caller's Bundle and the raw response body. The Bundle is not read here; it only carries caller
 * context through to the reply. An invalid URL fails at once with BadRequestException, and a
 * transport failure becomes ConnectionServiceException. Any HappyException from the status check
 * or the array parse goes to failureCall instead of onStoriesLoaded.
 */
package app.service2;

import android.os.Bundle;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.SurveyApi;
import app.util.ResponseParser;

import app.net2.ApiCallback;
import app.net2.ApiClientFactory;

import app.base.BaseCallback;
import app.base.BaseRequest;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class StoriesService extends BaseRequest {

    public static void fetchStories(String url, Bundle extra, StoriesCallback callback) {

        SurveyApi service = ApiClientFactory.getInstance().create(SurveyApi.class);

        if (!ApiClientFactory.validate(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }

        service.listSurveys(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onResult(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());

                    // The parse runs only after checkStatus accepts the code; a parse failure that
                    // throws HappyException skips onStoriesLoaded.
                    ArrayList<Story> storiesData = ResponseParser.parseStoryArray(response.body());

                    callback.onStoriesLoaded(storiesData, extra, response.body());
                } catch (HappyException ex) {
                    callback.failureCall(ex);
                }
            }

            @Override
            public void onFailed(Call<String> call, Throwable throwable) {
                // The original throwable is dropped; callers only see ConnectionServiceException.
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    public interface StoriesCallback extends BaseCallback {

        void onStoriesLoaded(ArrayList<Story> result, Bundle extra, String data);
    }
}
