package app.remote.calls;

import android.os.Bundle;
import app.base.BaseCallback;
import app.base.BaseRequest;
import app.response.UserSession;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Loads the user of a session; failures come back with the caller's bundle.
 */
public class FetchUserRequest extends BaseRequest {

    public interface FetchUserCallback extends BaseCallback {
        void onUserLoaded(UserSession session, String json);

        void onUserError(HappyException e, Bundle extras);
    }

    // The login is LoginRequest (/api/login); its answers are handed on here.
    public static void run(final String url, final Bundle extras, final FetchUserCallback callback) {
        LoginRequest.run(url, extras, new LoginRequest.LoginCallback() {
            @Override
            public void onLoggedIn(UserSession result, String versionData) {
                callback.onUserLoaded(result, versionData);
            }

            @Override
            public void onLoginError(HappyException e, Bundle extraData) {
                callback.onUserError(e, extraData);
            }

            @Override
            public void failureCall(HappyException exception) {
                callback.failureCall(exception);
            }
        });
    }
}
