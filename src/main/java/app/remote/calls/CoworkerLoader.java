/*
 * Loads a list of Coworker objects for an object id through ApiService.followCoworkers and returns
 * it with the raw body and the caller's Bundle. The session check decides whether anything is
 * sent. The enqueued callback then checks the HTTP code, parses the body with parseCoworkerArray
 * and calls onCoworkersLoaded. Errors caught here reach onCoworkersError, which by default
 * forwards to failureCall.
 */
package app.remote.calls;

import android.os.Bundle;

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

public class CoworkerLoader extends BaseRequest {

    public interface CoworkerCallback extends BaseCallback {
        void onCoworkersLoaded(ArrayList<Coworker> coworkers, String response, Bundle extras);
        /** By default the error goes to failureCall. */
        default void onCoworkersError(HappyException exception) {
            failureCall(exception);
        }
    }

    public static void loadCoworkers(String objectId, final Bundle extras, final CoworkerCallback callback) {
        ApiService apiService = ApiClientFactory.getInstance().create(ApiService.class);
        // On a false session check no request is made. onCoworkersError receives a
        // BadRequestException on the calling thread before loadCoworkers returns.
        if (ApiClientFactory.checkSession(true, objectId)) {
            Call<String> call = apiService.followCoworkers(ApiClientFactory.getParams(objectId));
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkCode(response.code());
                        ArrayList<Coworker> list = ResponseParser.parseCoworkerArray(response.body());
                        // The same body string is passed raw alongside the parsed list, so the
                        // callback gets both the list and the exact text it was built from.
                        callback.onCoworkersLoaded(list, response.body(), extras);
                    } catch (HappyException e) {
                        callback.onCoworkersError(e);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // The transport Throwable is not passed on. Only a new
                    // ConnectionServiceException reaches the callback.
                    callback.onCoworkersError(new ConnectionServiceException());
                }
            });
        } else {
            callback.onCoworkersError(new BadRequestException());
        }
    }
}
