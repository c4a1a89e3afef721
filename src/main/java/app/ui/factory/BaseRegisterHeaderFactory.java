package app.ui.factory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.response.ClientConfig;
import strings.StringDecoder;

import com.valtevel.woworker.ui.login.create_account.register_user.RegisterUserActivity;

/**
 * Where the sign-up screen goes when a client uses its own registration form.
 */
public abstract class BaseRegisterHeaderFactory {

    protected final Activity activity;

    protected BaseRegisterHeaderFactory(Activity activity) {
        this.activity = activity;
    }

    /**
     * The custom registration form for the client, with the code the user typed. The form reads
     * the password rules from the client configuration, which carries the same password level.
     */
    public Intent buildIntent(String code, int passwordLevel, ClientConfig clientConfig) {
        Intent intent = new Intent(activity, RegisterUserActivity.class);
        Bundle extras = new Bundle();
        // The form restores its client and code from these keys.
        extras.putSerializable(StringDecoder.decode(-487824630190822L), clientConfig);
        extras.putString(StringDecoder.decode(-487914824504038L), code);
        intent.putExtras(extras);
        return intent;
    }
}
