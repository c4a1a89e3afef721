/*
 * Loads a list of UserInfo for an email through ApiService.getItemUserInfo and delivers it to
 * UserListCallback. A successful reply calls onUserListLoaded, whose default body forwards to
 * onUserListUpdated. An implementer therefore needs only onUserListUpdated unless it overrides
 * onUserListLoaded to handle a fresh load differently. ApiClientFactory.canSendRequest gates the
 * request, and a rejection sends a BadRequestException to failureCall before this method returns.
 * A transport failure is reported as a ConnectionServiceException.
 */
package app.remote.calls;

import app.api.ApiService;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.util.ResponseParser;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public class UserListRequest extends BaseRequest {

    // region INTERFACE
    public interface UserListCallback extends BaseCallback {
        /** The loaded users; by default they go to onUserListUpdated. */
        default void onUserListLoaded(ArrayList<UserInfo> users) {
            onUserListUpdated(users);
        }

        /**
         * The one abstract method declared here; it receives the list whenever onUserListLoaded
         * keeps its default body.
         */
        void onUserListUpdated(ArrayList<UserInfo> users);
    }
    // endregion

    // region REQUEST
    public static void fetchUserList(String email, final UserListCallback callback) {

        ApiService apiService = ApiClientFactory.getClient().create(ApiService.class);

        // When this is false nothing is queued, and the only signal is the BadRequestException
        // below.
        if (ApiClientFactory.canSendRequest(true, email)) {

            apiService.getItemUserInfo(ApiClientFactory.buildUrl(email)).enqueue(
                new ApiCallback() {
                    @Override
                    public void onResult(Call<String> call, Response<String> response) {

                        try {
                            // A HappyException from this check or from parsing goes to
                            // failureCall, and onUserListLoaded is not called.
                            checkResponseCode(response.code());

                            ArrayList<UserInfo> users = ResponseParser.parseUserInfoList(response.body());
                            // Goes through onUserListLoaded rather than onUserListUpdated
                            // directly, so an override of onUserListLoaded replaces the
                            // forwarding.
                            callback.onUserListLoaded(users);
                        } catch (HappyException e) {
                            callback.failureCall(e);
                        }

                    }

                    @Override
                    public void onFailed(Call<String> call, Throwable t) {
                        // The original Throwable is dropped; callers see only a new
                        // ConnectionServiceException.
                        callback.failureCall(new ConnectionServiceException());
                    }
                }
            );
        } else {
            callback.failureCall(new BadRequestException());
        }

    }
    // endregion

}
