/*
 * Display side of the change-password flow: supplies the three entered passwords and shows the
 * rules, the policy level, success, cleared fields and errors.
 */
package password;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PasswordScreen extends BaseView {
    String getOldPassword();
    String getNewPassword();
    String getRepeatPassword();

    void showPasswordRules();
    void setPasswordLevel(int passwordLevel);

    void showPasswordChanged();
    void clearFields();

    void errorService(HappyException e);
}
