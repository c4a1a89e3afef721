/*
 * Sends either the chat or the removeChat request for a token and reports back on an
 * EnabledCallback or a DisabledCallback, matched to toggle. The same toggle value picks the
 * endpoint, the cast type in notifySuccess and notifyFailure, and the method called. Callers must
 * therefore pass a callback of the matching interface. Only an invalid token uses failureCall.
 */
package app.request;

import android.os.Bundle;
import app.api.ChatApi;
import app.util.ResponseParser;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import app.net2.ApiCallback;
import app.net2.ApiClientFactory;
import app.base.BaseCallback;
import app.base.BaseRequest;
import retrofit2.Call;
import retrofit2.Response;

public class ToggleUpdater extends BaseRequest {

    /**
     * Used when toggle is true; both methods get back the Bundle passed to update.
     */
    public interface EnabledCallback extends BaseCallback {
        void onEnabled(Bundle bundle);

        void onEnabledFailed(Bundle bundle);
    }

    /**
     * Used when toggle is false, with the same Bundle pass-through.
     */
    public interface DisabledCallback extends BaseCallback {
        void onDisabled(Bundle bundle);

        void onDisabledFailed(Bundle bundle);
    }

    /**
     * toggle is a boxed Boolean and is unboxed at the ternary, so a null value throws
     * NullPointerException there once the token passes isValid.
     */
    public static void update(String token, final Bundle bundle, final Boolean toggle, final BaseCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        if (ApiClientFactory.isValid(true, token)) {
            // true sends chat and false sends removeChat; both bodies are built from the token
            // only.
            final Call<String> call = toggle ? chatApi.chat(
                    ApiClientFactory.buildBody(token)
            ) : chatApi.removeChat(
                    ApiClientFactory.buildBody(token)
            );
            call.enqueue(new ApiCallback() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    try {
                        checkResponseCode(response.code());
                        ResponseParser.parseStatusMessage(response.body());
                        notifySuccess(toggle, callback, bundle);
                    } catch (HappyException e) {
                        // Error replies and transport failures share one path and lose their
                        // exception details.
                        notifyFailure(toggle, callback, bundle);
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable throwable) {
                    notifyFailure(toggle, callback, bundle);
                }
            });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

    /**
     * Example: toggle true with a failed request calls ((EnabledCallback)
     * callback).onEnabledFailed(bundle).
     */
    private static void notifyFailure(Boolean toggle, BaseCallback callback, Bundle bundle) {
        if (toggle) {
            ((EnabledCallback) callback).onEnabledFailed(bundle);
        } else {
            ((DisabledCallback) callback).onDisabledFailed(bundle);
        }
    }

    private static void notifySuccess(Boolean toggle, BaseCallback callback, Bundle bundle) {
        if (toggle) {
            ((EnabledCallback) callback).onEnabled(bundle);
        } else {
            ((DisabledCallback) callback).onDisabled(bundle);
        }
    }
}
