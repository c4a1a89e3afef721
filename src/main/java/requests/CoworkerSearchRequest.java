package requests;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Searches the wall for a story by its text and hands back the story found.
 */
public class CoworkerSearchRequest extends BaseRequest {

    /** The story found; it goes to onSuccess, then onStory. */
    public interface StorySearchListener extends BaseCallback {
        default void onSuccess(Story story) {
            onStory(story);
        }

        default void onStory(Story story) {
        }
    }

    public static void send(final String url, final StorySearchListener callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);
        api.searchWall(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    callback.onSuccess(ResponseParser.parseStory(response.body()));
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    public static void execute(String url, StorySearchListener callback) {
        send(url, callback);
    }
}
