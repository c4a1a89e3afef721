package solrato;

import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * Receives the progress of a password change and the new password typed twice.
 */
public interface ChangePasswordView {

    void startLoading(String message, boolean hasCancel);

    void errorService(HappyException ticketException);

    void finishLoading();

    void onPasswordChanged();

    void onSubmit(String password, String confirmPassword);
}
