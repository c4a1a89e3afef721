package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.links.LinkCallback;
import app.links.LinkActionHandler;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.response.FunctionValue;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

/**
 * Loads a FunctionValue and hands back the stored options along with it.
 */
public class FeedRequest extends BaseRequest {

    public interface FeedCallback extends BaseCallback {
        void onFeedLoaded(FunctionValue funcValue, String tag, LinkActionHandler.Action action, LinkCallback linkCallback);
    }

    // Options handed back to the callback once the feed arrives
    private static String tag;
    /**
     * These fields are static, so they are shared by all calls. Each loadFeed call copies them
     * when it is made, so a later loadWithOptions does not change an earlier call's values.
     */
    private static LinkActionHandler.Action action;
    private static LinkCallback linkCallback;

    public static void loadWithOptions(String email, String tag, LinkActionHandler.Action action, LinkCallback linkCallback, final FeedCallback callback) {

        // The options must be stored before loadFeed, because loadFeed copies these fields
        // when it is called.
        FeedRequest.tag = tag;
        FeedRequest.action = action;
        FeedRequest.linkCallback = linkCallback;

        loadFeed(email, callback);

    }

    /**
     * Unlike the other requests, there is no send check here, so the call is always issued.
     */
    public static void loadFeed(String email, final FeedCallback callback) {

        final String feedTag = tag;
        final LinkActionHandler.Action feedAction = action;
        final LinkCallback feedLinkCallback = linkCallback;
        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);
        apiService.getFuncValue(ApiClientFactory.buildUrl(email)).enqueue(

            new ApiCallback() {
                @Override
                public void onResult(Call<String> call, Response<String> response) {

                    try {
                        checkResponseCode(response.code());

                        FunctionValue funcValue = ResponseParser.parseFunctionValue(response.body());
                        // The options copied at call time are handed back here.
                        callback.onFeedLoaded(funcValue, feedTag, feedAction, feedLinkCallback);
                    } catch (HappyException e) {
                        // Errors deliver an empty value instead of a failure
                        FunctionValue funcValue = new FunctionValue();
                        callback.onFeedLoaded(funcValue, feedTag, feedAction, feedLinkCallback);
                    }

                }

                @Override
                public void onFailed(Call<String> call, Throwable t) {
                    // Only transport errors reach failureCall.
                    callback.failureCall(new ConnectionServiceException());
                }
            }

        );

    }

}
