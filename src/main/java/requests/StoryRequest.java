package requests;

import android.os.Bundle;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.prefs.ApiResponse;
import app.util.ResponseParser;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Story requests: {@link #request} loads a list of stories; execute, load and send post an
 * answer to a story and hand back the server's status reply.
 */
public class StoryRequest extends BaseRequest {

    /** The stories loaded by {@link #request}. */
    public interface StoryCallback extends BaseCallback {
        void onStoriesReceived(ArrayList<Story> stories, Bundle extras, String json);
    }

    /**
     * The status reply of an answer. It goes to onSuccess, then onAnswerSent, then
     * onAssistanceResponse; a screen overrides the one it uses.
     */
    public interface StoryRequestListener extends BaseCallback {
        default void onSuccess(ApiResponse response, Bundle extras) {
            onAnswerSent(response, extras);
        }

        default void onAnswerSent(ApiResponse response, Bundle extras) {
            onAssistanceResponse(response, extras);
        }

        default void onAssistanceResponse(ApiResponse response, Bundle extras) {
        }
    }

    public static void request(final String url, final Bundle extras, final StoryCallback callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);
        api.getAdvancedWall(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    ArrayList<Story> stories = ResponseParser.parseStories(response.body());
                    callback.onStoriesReceived(stories, extras, response.body());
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

    public static void send(final String url, final Bundle extras, final StoryRequestListener callback) {
        if (!ApiClientFactory.isValid(true, url)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        ApiService api = ApiClientFactory.getServiceFactory().create(ApiService.class);
        api.addResponse(ApiClientFactory.buildUrl(url)).enqueue(new ApiCallback() {
            @Override
            public void onSuccess(Call<String> call, Response<String> response) {
                try {
                    checkStatus(response.code());
                    callback.onSuccess(ResponseParser.parseStatusMessage(response.body()), extras);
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

    public static void execute(String url, Bundle extras, StoryRequestListener callback) {
        send(url, extras, callback);
    }

    public static void load(String url, Bundle extras, StoryRequestListener callback) {
        send(url, extras, callback);
    }
}
