package solrato;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Password change screen that shows the company logo, the password level and errors.
 */
public interface ChangePasswordScreen extends BaseView {

    void errorService(HappyException ticketException);

    void showLogo(String logoUrl);

    void setPasswordLevel(int passwordLevel);

    void showPasswordChanged();
}
