/*
 * Builds a profile-cards URL from the current session and device details, passes it to
 * UserProfileLoader with this object as the callback, and relays the outcome to one
 * ProfileCallback. Call setListener before results arrive, or they are dropped. Each delivered
 * result calls finishLoading first, then either onSuccess or errorService.
 */
package profile2;

import android.content.Context;

import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.UserProfileLoader;
import app.response.UserProfile;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.UrlBuilder;

public class ProfileRequester implements UserProfileLoader.ItemCallback {

    private final Context context;
    private final SecureCacheDatabase api;

    /**
     * Null until setListener is called; while null, every callback returns without doing anything.
     */
    private ProfileCallback listener;

    public ProfileRequester(Context context) {
        this.context = context;
        this.api = SecureCacheDatabase.getInstance(context);
    }

    public void requestProfiles(final String profileId) {
        final UserSession session = getSession();
        // With no current session nothing is requested, and the listener is never called.
        if (session != null) {
            final String url = UrlBuilder.profileCardsUrl(profileId, session.getToken(),
                    DeviceInfo.getAppVersion(context), DeviceInfo.getLanguage(context));
            UserProfileLoader.load(url, this);
        }
    }

    @Override
    public void failureCall(HappyException ex) {
        if (listener != null) {
            listener.finishLoading();
            listener.errorService(ex);
        }
    }

    @Override
    public void onItem(final UserProfile item, final String body) {
        if (listener == null) {
            return;
        }
        listener.finishLoading();

        // Only a non-null item with status 1 counts as success; a null item or any other status
        // becomes a ConnectionServiceException.
        if (item != null && item.getStatus() == 1) {
            listener.onSuccess(item, body);
        } else {
            ConnectionServiceException ex = new ConnectionServiceException();

            listener.errorService(ex);
        }
    }

    public SecureCacheDatabase getApi() {
        return api;
    }

    /**
     * Looked up on every call, so each request uses the session that is current at that moment.
     */
    public UserSession getSession() {
        return UserSession.getCurrent(context);
    }

    public void setListener(ProfileCallback listener) {
        this.listener = listener;
    }
}
