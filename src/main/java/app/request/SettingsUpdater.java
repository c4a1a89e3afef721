/*
 * Sends the chat request for a token and reports success or failure through one of the
 * ToggleUpdater callback interfaces, chosen by toggle. Unlike ToggleUpdater, it uses the same
 * endpoint for both toggle values. Here toggle only decides which interface the callback is cast
 * to and which of its methods is called. An invalid token goes to failureCall instead.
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

public class SettingsUpdater extends BaseRequest {

    /**
     * The callback must implement ToggleUpdater.EnabledCallback when toggle is true and
     * DisabledCallback when it is false. Otherwise the cast in the notify methods throws
     * ClassCastException inside the Retrofit callback.
     */
    public static void update(String token, final Bundle bundle, final boolean toggle, final BaseCallback callback) {
        final ChatApi chatApi = ApiClientFactory.getClient().create(ChatApi.class);
        if (ApiClientFactory.isValid(true, token)) {
            final Call<String> call = chatApi.chat(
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
                        // The HappyException is dropped; the failure method receives only the
                        // bundle.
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
     * Example: toggle false and a failed call lead to onDisabledFailed(bundle).
     */
    private static void notifyFailure(boolean toggle, BaseCallback callback, Bundle bundle) {
        if (toggle) {
            ((ToggleUpdater.EnabledCallback) callback).onEnabledFailed(bundle);
        } else {
            ((ToggleUpdater.DisabledCallback) callback).onDisabledFailed(bundle);
        }
    }

    /**
     * Mirrors notifyFailure: toggle true ends in onEnabled, and false in onDisabled.
     */
    private static void notifySuccess(boolean toggle, BaseCallback callback, Bundle bundle) {
        if (toggle) {
            ((ToggleUpdater.EnabledCallback) callback).onEnabled(bundle);
        } else {
            ((ToggleUpdater.DisabledCallback) callback).onDisabled(bundle);
        }
    }
}
