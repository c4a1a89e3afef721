/*
 * Builds the login screen's LoginConfig from fixed values, the login logo drawable and a link
 * color formatted from the accent color resource.
 */
package app.ui.header;

import androidx.core.content.ContextCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.login.login.LoginActivity;

import strings.StringDecoder;
import app.response.LoginConfig;
import app.storage.SecureCacheDatabase;
import app.ui.factory.BaseHeaderFactory;

public class LoginHeaderFactory extends BaseHeaderFactory {

    public LoginConfig createHeader(SecureCacheDatabase secureCacheDatabase) {
        String linkColor = String.format(
                StringDecoder.decode(-476915413258982L),
                ContextCompat.getColor(activity, R.color.colorAccent) & 0x00FFFFFF
        );
        return new LoginConfig(
                683,
                StringDecoder.decode(-476941183062758L),
                R.drawable.login_logo,
                1,
                1,
                0,
                linkColor
        );
    }

    public LoginHeaderFactory(LoginActivity activity) {
        super(activity);
    }

}
