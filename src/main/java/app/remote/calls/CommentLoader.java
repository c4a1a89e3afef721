/*
 * Fetches one Comment for an object id through ApiService.addComment and delivers it with the
 * caller's Bundle and the raw body. loadComment gates the request on the session check. The
 * enqueued callback then checks the status, parses the body into a Comment and calls
 * onCommentLoaded. A rejected session, an HTTP or parse error and a transport failure all go
 * through onError. Its default forwards to failureCall, so implementers can override it to handle
 * comment errors separately.
 */
package app.remote.calls;

import android.os.Bundle;

import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class CommentLoader extends BaseRequest {

    public interface CommentCallback extends BaseCallback {
        void onCommentLoaded(Comment comment, Bundle extras, String response);
        /** By default the error goes to failureCall. */
        default void onError(HappyException exception) {
            failureCall(exception);
        }
    }

    public static void loadComment(String objectId, final Bundle extras, final CommentCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // A false session check sends nothing and calls onError synchronously with a
        // BadRequestException, before loadComment returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.addComment(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        // A non-success status skips parsing and reaches onError instead.
                        checkCode(response.code());
                        Comment comment = ResponseParser.parseComment(response.body());
                        callback.onCommentLoaded(comment, extras, response.body());
                    } catch (HappyException e) {
                        callback.onError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The Throwable is dropped, so callers only ever see a fresh
                    // ConnectionServiceException here.
                    callback.onError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onError(new BadRequestException());
        }
    }
}
