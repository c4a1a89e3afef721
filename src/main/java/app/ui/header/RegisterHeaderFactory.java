/*
 * Adds nothing to BaseRegisterHeaderFactory; it only passes the register activity to the
 * superclass constructor.
 */
package app.ui.header;

import com.valtevel.woworker.ui.login.create_account.register.RegisterActivity;

import app.ui.factory.BaseRegisterHeaderFactory;

public class RegisterHeaderFactory extends BaseRegisterHeaderFactory {

    public RegisterHeaderFactory(RegisterActivity activity) {
        super(activity);
    }

}
