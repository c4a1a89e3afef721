/*
 * Performs the password change request and stores its results. changePassword builds a URL from
 * the session, the stored values and md5Hex results, packs the values needed afterward into a
 * Bundle, and passes both to ActionBundleRequest with this object as the callback. onActionDone
 * writes the bundle's values into encrypted preferences and the secure cache, then tells the view;
 * failureCall reports the error. Both callbacks act only while a view is attached.
 */
package password;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.remote.calls.ActionBundleRequest;
import app.prefs.EncryptedPrefs;
import app.response.UserSession;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import app.util.DeviceInfo;
import app.util.StringUtils;
import app.util.UrlBuilder;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class PasswordRequestHandler implements PasswordRequestContract, ActionBundleRequest.ActionBundleCallback {
    private final Context context;
    private final SecureCacheDatabase storage;
    private PasswordView view;

    public PasswordRequestHandler(Context context) {
        this.context = context;
        storage = SecureCacheDatabase.getInstance(this.context);
    }

    @Override
    public void changePassword(String currentPassword, String newPassword) {
        // With no session nothing is sent and the view gets no message.
        UserSession userData = getUserData();
        if (userData != null) {
            String storedPassword = storage.readUserValue(userData.getId());
            String currentHash = EncryptedPrefs.getString(context, StringDecoder.decode(-229435102696166L) + userData.getId()).toLowerCase();
            // The new value joins the stored preference value, lowercased, with the new password
            // before md5Hex, so it depends on both.
            String newHash = AppUtils.md5Hex(currentHash + newPassword);

            String url = UrlBuilder.buildChangePasswordUrl(
                    userData.getToken(),
                    AppUtils.md5Hex(currentPassword),
                    AppUtils.md5Hex(newPassword),
                    storedPassword,
                    newHash,
                    DeviceInfo.getDeviceId(context),
                    DeviceInfo.getAppVersion(context)
            );

            Bundle bundle = new Bundle();
            bundle.putString(StringDecoder.decode(-229478052369126L), newHash);
            bundle.putString(StringDecoder.decode(-229521002042086L), userData.getId());
            bundle.putString(StringDecoder.decode(-229555361780454L), newPassword);

            if (view != null) {
                // The message is shown before the request starts, and only when a view is
                // attached.
                view.showMessage(StringUtils.translate(StringDecoder.decode(-229594016486118L)));
            }

            ActionBundleRequest.run(url, bundle, this);
        }
    }

    @Override
    public void onActionDone(Bundle params) {
        if (view != null) {
            view.finishLoading();
            // Each read has a fallback value, so missing entries do not stop the writes.
            EncryptedPrefs.putString(context,
                    StringDecoder.decode(-229628376224486L) + params.getString(StringDecoder.decode(-229671325897446L), StringDecoder.decode(-229705685635814L)),
                    AppUtils.md5Hex(params.getString(StringDecoder.decode(-229709980603110L), StringDecoder.decode(-229748635308774L)))
            );
            storage.storeValue(CacheKeys.userKey(params.getString(StringDecoder.decode(-229752930276070L), StringDecoder.decode(-229787290014438L))),
                    params.getString(StringDecoder.decode(-229791584981734L), StringDecoder.decode(-229834534654694L)));
            // The view hears of success only after both stores are written.
            view.onPasswordChanged();
        }
    }

    @Override
    public void failureCall(HappyException e) {
        if (view != null) {
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public void attachView(PasswordView view) {
        this.view = view;
    }

    @Override
    public UserSession getUserData() {
        // The session is fetched from the context on every call and is not cached here.
        return UserSession.getSession(context);
    }
}
