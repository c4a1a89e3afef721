package popup;

import android.content.Context;
import android.os.Bundle;

import app.remote.calls.ActionRequest;
import app.response.CoworkersResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import ui.option.OptionType;

/**
 * Builds the action URL, runs the request and passes the result back to the popup callback.
 */
public class PopupActionSender implements PopupActionApi, ActionRequest.Callback {

    private final Context context;

    private PopupCallback callback;

    private final SecureCacheDatabase repository;

    public PopupActionSender(Context context) {
        this.context = context;
        repository = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void sendAction(String id, int type, OptionType option) {

        // Without a session nothing is sent and the callback hears nothing, so loading is never
        // shown or finished.
        UserSession userSession = UserSession.getCurrent(context);
        if (userSession != null) {

            String url = UrlBuilder.buildActionUrl(userSession.getBaseUrl(),
                    id, type, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));

            // The progress message is shown before the request starts so it is visible during the
            // call.
            if(callback != null) {
                callback.showMessage(
                        StringUtils.translate(StringDecoder.decode(-206461322629862L))
                );
            }

            Bundle bundle = new Bundle();
            // The option type travels with the request so the response can be routed to the
            // matching item.
            bundle.putSerializable(StringDecoder.decode(-206495682368230L), option);
            ActionRequest.run(url, bundle, this);
        }
    }

    @Override
    public void failureCall(HappyException error) {
        // Errors are reported and loading is closed; with no callback the error is dropped.
        if(callback != null) {
            callback.errorService(error);
            callback.finishLoading();
        }
    }

    @Override
    public void onResponse(CoworkersResponse result, Bundle options, String rawJson) {
        // Responses are ignored when no callback is set.
        if (callback != null) {
            UserSession userSession = UserSession.getCurrent(context);
            if (userSession != null) {
                // The extras reach the view and the raw JSON is cached only while a session still
                // exists; loading ends either way.
                options.putSerializable(StringDecoder.decode(-206547221975782L), result);
                callback.updateExtras(options);
                repository.storeValue(CacheKeys.forUser(userSession.getId()), rawJson);
            }
            callback.finishLoading();
        }
    }

    @Override
    public void setCallback(PopupCallback callback) {
        this.callback = callback;
    }
}
