package solrato;

import app.response.LoginConfig;

/**
 * Sends a password change and reports to the view set beforehand.
 */
public interface ChangePasswordModel {

    void attachView(ChangePasswordView view);

    void changePassword(LoginConfig loginConfig, String email, String password, String token);

}
