/*
 * Serves process data cache-first. fetchProcess returns the parsed response cached for the process
 * and current session, then sends a network request that carries that cached JSON. When the answer
 * arrives, onProcessResponse compares the new JSON with the cached one; only on a difference does
 * it store the new JSON and notify the callback, while finishLoading is sent either way. Action
 * submissions go out as requests whose answers are ignored. Fetching and submitting do nothing
 * without a current user session.
 */
package app.process;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.network.ActionRequest;
import app.network.ProcessRequest;
import app.prefs.ApiResponse;
import app.response.ProcessResponse;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;
import app.util.DeviceInfo;
import app.util.ResponseParser;
import app.util.StringUtils;
import app.util.UrlBuilder;

public class ProcessRepository implements ProcessDataSource, ProcessRequest.Callback, ActionRequest.Callback {

    private final Context context;
    private final SecureCacheDatabase cache;
    @Nullable
    private ProcessLoadCallback view;

    public ProcessRepository(Context context) {
        this.context = context;
        this.cache = SecureCacheDatabase.getInstance(context);
    }

    @Override
    public void setView(@Nullable ProcessLoadCallback view) {
        this.view = view;
    }

    @Nullable
    public UserSession currentSession() {
        return UserSession.get(context);
    }

    @Override
    public ProcessResponse fetchProcess(String processId) {
        ProcessResponse response = null;
        UserSession session = currentSession();
        if (session != null) {
            // The key combines the process id and the session id, which keeps cached entries of
            // different sessions apart.
            String key = CacheKeys.key(processId, session.getId());
            String cachedJson = cache.readValue(key);
            try {
                // A parse failure is only logged; the response stays null and the network request
                // still goes out.
                response = ResponseParser.parseProcess(cachedJson);
            } catch (HappyException e) {
                e.printStackTrace();
            }
            String endPoint = UrlBuilder.buildProcessUrl(session.getAccessToken(), processId,
                    DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // A message is shown only on a cache miss with a callback attached.
            if (TextUtils.isEmpty(cachedJson) && view != null) {
                view.showMessage(StringUtils.getString(StringDecoder.decode(-445154130105062L)));
            }
            // The cached JSON travels with the request so the response can be compared against it
            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-445188489843430L), cachedJson);
            // Answers arrive later in onProcessResponse or failureCall, with this repository as
            // the callback.
            ProcessRequest.execute(endPoint, bundle, this);
        }
        // Returns before the network answer arrives; null with no session, no cache entry, or a
        // failed parse.
        return response;
    }

    @Override
    public void submitAction(String processId, String actionId) {
        UserSession session = currentSession();
        if (session != null) {
            String endPoint = UrlBuilder.buildActionUrl(session.getAccessToken(), processId,
                    actionId, DeviceInfo.getDeviceId(context), DeviceInfo.getAppVersion(context));
            // The answer is ignored by onActionResponse.
            ActionRequest.execute(endPoint, this);
        }
    }

    @Override
    public void onActionResponse(ApiResponse response) {
        // Nothing to do with the action response here
    }

    @Override
    public void onProcessResponse(@Nullable ProcessResponse response, Bundle bundle, String json) {
        if (view != null) {
            String originJson = bundle.getString(StringDecoder.decode(-445214259647206L));
            // With an empty cache the original is null, so equals is false and the new JSON is
            // stored; identical JSON means the cache already holds this content, so nothing is
            // stored or reloaded.
            if (!json.equals(originJson)) {
                UserSession session = currentSession();
                if (session != null && response.getProcess() != null) {
                    // The key uses the id from the response, not the id that was requested.
                    cache.storeValue(CacheKeys.key(response.getProcess().getId(), session.getId()), json);
                }
                view.onProcessLoaded(response);
            }
            // Runs whether or not the data changed, so loading ends once any answer reaches an
            // attached callback.
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(HappyException exception) {
        if (view != null) {
            // The error is reported before loading ends.
            view.errorService(exception);
            view.finishLoading();
        }
    }
}
