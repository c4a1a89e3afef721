/*
 * Entry points of the change-password presenter: screen setup and submit, plus callbacks for
 * messages, errors, success and loading end.
 */
package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface PasswordView {
    void initView();

    void onSubmit();
    void showMessage(String message);
    void errorService(HappyException e);
    void onPasswordChanged();
    void finishLoading();

}
