/*
 * Loads a Coworker list for an object id via ApiService.getFollows, parses it with
 * parseCoworkerArray and returns it with the raw body and a caller-supplied tag string. The tag is
 * captured when the call is made and is not sent to the server. It is echoed back unchanged with
 * the result. The session check gates the request, and each error shown ends in
 * onTaggedCoworkersError, which forwards to failureCall unless overridden.
 */
package app.remote.calls;

import app.api.ApiService;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

/**
 * Like CoworkerLoader, but it echoes a caller tag back instead of a Bundle.
 */
public class TaggedCoworkerLoader extends BaseRequest {

    public interface TaggedCoworkerCallback extends BaseCallback {
        /**
         * This shares the name onCoworkersLoaded with CoworkerLoader's callback but takes a String
         * tag as the third parameter. A class implementing both interfaces therefore gets two
         * overloads.
         */
        void onCoworkersLoaded(ArrayList<Coworker> coworkers, String response, String tag);
        /** By default the error goes to failureCall. */
        default void onTaggedCoworkersError(HappyException exception) {
            failureCall(exception);
        }
    }

    public static void loadTaggedCoworkers(String objectId, final String tag, final TaggedCoworkerCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // If false, onTaggedCoworkersError gets a BadRequestException immediately, before
        // loadTaggedCoworkers returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.getFollows(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        ArrayList<Coworker> list = ResponseParser.parseCoworkerArray(response.body());
                        callback.onCoworkersLoaded(list, response.body(), tag);
                    } catch (HappyException e) {
                        callback.onTaggedCoworkersError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // Only a new ConnectionServiceException is reported, and the original
                    // Throwable is dropped.
                    callback.onTaggedCoworkersError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onTaggedCoworkersError(new BadRequestException());
        }
    }
}
