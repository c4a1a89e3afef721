package app.ui.factory;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.list.ListType;
import app.response.LoginConfig;
import app.storage.CacheKeys;
import app.storage.SecureCacheDatabase;
import strings.StringDecoder;

import com.valtevel.woworker.customviews.EditTextCF;
import com.valtevel.woworker.ui.login.client_code.ClientCodeActivity;
import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;
import com.valtevel.woworker.ui.login.forgot_password.forgot.ForgotActivity;
import com.valtevel.woworker.utils.AppUtils;

/**
 * What the login screen needs beyond its header: where its buttons lead (client code, sign-up,
 * forgotten password), whether its option row shows, and the stored values it reads and writes.
 * A flavour subclass supplies the header itself.
 */
public abstract class BaseHeaderFactory implements ListType {

    protected final Activity activity;

    protected BaseHeaderFactory(Activity activity) {
        this.activity = activity;
    }

    /** The client code screen, to pick another company. */
    public Intent buildHomeIntent() {
        return new Intent(activity, ClientCodeActivity.class);
    }

    /** The sign-up screen for the selected client; none without a client. */
    public Intent buildIntentFor(LoginConfig loginConfig) {
        if (loginConfig == null) return null;
        Intent intent = new Intent(activity, RegisterActivity.class);
        // The sign-up screen checks the first key and reads the client from the second one.
        intent.putExtra(StringDecoder.decode(-487017176339174L), loginConfig);
        intent.putExtra(StringDecoder.decode(-487047241110246L), loginConfig);
        return intent;
    }

    /** The forgotten-password screen for the selected client; none without a client. */
    public Intent buildDetailIntent(LoginConfig loginConfig) {
        if (loginConfig == null) return null;
        Intent intent = new Intent(activity, ForgotActivity.class);
        // The screen checks the first key and reads the brand from the second one.
        intent.putExtra(StringDecoder.decode(-478306982662886L), loginConfig);
        intent.putExtra(StringDecoder.decode(-478337047433958L), loginConfig);
        return intent;
    }

    /** The client-code button stays available in the client's colour, to pick another company. */
    @Override
    public void applyClientCodeButton(boolean fromResult, Button button) {
        button.setVisibility(View.VISIBLE);
        button.setTextColor(AppUtils.primaryColor);
    }

    /** Both credential fields are shown. */
    @Override
    public void applyFields(EditTextCF emailField, EditTextCF passwordField) {
        emailField.setVisibility(View.VISIBLE);
        passwordField.setVisibility(View.VISIBLE);
    }

    /** The home button leads to the client code screen (buildHomeIntent), in the client's colour. */
    @Override
    public void applyHomeButton(Button homeButton) {
        homeButton.setVisibility(View.VISIBLE);
        homeButton.setTextColor(AppUtils.primaryColor);
    }

    /** Visibility of the login screen's option row. */
    public int getStatusCode() {
        return View.VISIBLE;
    }

    /** The key of the stored app session, or null before the first login. */
    public String getSessionKey() {
        return SecureCacheDatabase.getInstance(activity).readValue(CacheKeys.sessionKey());
    }

    /** Remembers the credentials typed on this device, under the stored-email key of the address. */
    public void saveCredentials(String email, String password, SecureCacheDatabase database) {
        if (database == null || email == null) return;
        database.storeValue(CacheKeys.storedEmailKey(email), email);
        if (password != null) database.storeValue(CacheKeys.userSecret(email), password);
    }
}
