/*
 * Sends a password change for an attached PasswordView and supplies the current user session.
 */
package password;

import app.response.UserSession;

public interface PasswordRequestContract {
    void attachView(PasswordView view);

    void changePassword(String currentPassword, String newPassword);

    UserSession getUserData();
}
