/*
 * Sends a request through ApiService.publicLogin for an object id, with no session check, and
 * parses the reply into a UserSession. Success flows through two default methods: onDetailLoaded
 * forwards to onItemDetailLoaded, which does nothing by default. An implementer must therefore
 * override one of them to see the session. Errors go to onItemDetailError, which by default calls
 * failureCall.
 */
package app.remote.calls;

import app.api.ApiService;
import app.response.UserSession;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ItemDetailLoader extends BaseRequest {

    public interface ItemDetailCallback extends BaseCallback {
        /** The session; by default it goes to onItemDetailLoaded. */
        default void onDetailLoaded(UserSession session, String response) {
            onItemDetailLoaded(session, response);
        }

        default void onItemDetailLoaded(UserSession session, String response) {
        }
        /** By default the error goes to failureCall. */
        default void onItemDetailError(HappyException exception) {
            failureCall(exception);
        }
    }

    public static void loadItemDetail(String objectId, final ItemDetailCallback callback) {
        ApiClientFactory.getInstance().create(ApiService.class).publicLogin(ApiClientFactory.getParams(objectId)).enqueue(new ApiCallback() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    checkCode(response.code());
                    UserSession userSession = ResponseParser.parseUserSession(response.body());
                    callback.onDetailLoaded(userSession, response.body());
                } catch (HappyException e) {
                    callback.onItemDetailError(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Any transport failure becomes a new ConnectionServiceException, and the
                // Throwable is not kept.
                callback.onItemDetailError(new ConnectionServiceException());
            }
        });
    }
}
