/*
 * Decides from a login-config response and a stored per-user flag whether password change is
 * offered, and builds the intent that opens the password change screen. The caller supplies the
 * activity, session and secure cache, and the session id selects which stored flag is read.
 */
package app.password;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.ui.settings.security.change_password.ChangePasswordActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import images.ImageLoader;

import app.response.LoginConfig;
import app.response.UserSession;

import strings.StringDecoder;

import app.util.Logger;
import app.util.ResponseParser;

import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;

public class PasswordChangeGate {

    private static final String LOG_TAG = StringDecoder.decode(-552773125640934L);

    protected final Activity activity;
    protected ImageLoader preferences;
    protected UserSession session;
    protected SecureCacheDatabase configuration;

    public PasswordChangeGate(Activity activity, UserSession session, SecureCacheDatabase configuration) {
        this.session = session;
        this.activity = activity;
        this.configuration = configuration;
        this.preferences = new ImageLoader(activity);
    }

    // False for login types 2 and 5, and for type 4 when the stored flag for this user is set.
    public boolean isPasswordChangeAllowed(String response) {
        // The stored value is read before the response is checked, so the session must be non-null
        // even when response is null.
        String safeValue = this.configuration.readValue(CacheKeys.userKey(this.session.getId()));
        boolean shouldHideIcon = true;
        if (response != null) {
            LoginConfig loginConfig = null;
            try {
                loginConfig = ResponseParser.parseLoginConfig(response);
            } catch (HappyException e) {
                // A parse failure is only logged; loginConfig stays null and the result is true,
                // the same as for a null response.
                Logger.error(StringDecoder.decode(-552639981654758L), StringDecoder.decode(-552725881000678L), e);
            }
            // && binds tighter than ||, so the stored flag matters only for type 4. Type 4 gives
            // false only when parseBooleanSafe yields true for the stored value, while type 2 or 5
            // gives false regardless.
            if (loginConfig != null && (loginConfig.getTypeLogin() == 2 ||
                    loginConfig.getTypeLogin() == 5 ||
                    loginConfig.getTypeLogin() == 4 &&
                            AppUtils.parseBooleanSafe(safeValue))) {
                shouldHideIcon = false;
            }
        }
        return shouldHideIcon;
    }

    public boolean isEnabled() {
        return true;
    }

    public Intent getChangePasswordIntent() {
        return new Intent(this.activity, ChangePasswordActivity.class);
    }

}
