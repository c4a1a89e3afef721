/*
 * Drives a change-password screen: onSubmit reads the three fields and validates them, then either
 * passes the old and new password to the request handler or shows the collected errors in a
 * dialog. The session is read once in the constructor and supplies the password level used by
 * initView and by validation. Handler callbacks for messages, errors, success and loading end are
 * passed on to the screen.
 */
package password;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.UserSession;

import app.util.StringUtils;

import com.valtevel.woworker.utils.AppUtils;

import strings.StringDecoder;

public class PasswordPresenter implements PasswordView {
    private final PasswordScreen view;
    private final PasswordRequestContract requestHandler;
    private final UserSession userData;

    public PasswordPresenter(PasswordScreen view) {
        this.view = view;
        requestHandler = new PasswordRequestHandler(this.view.getContext());
        requestHandler.attachView(this);
        // Read only once, so later session changes are not seen by this presenter.
        userData = requestHandler.getUserData();
    }

    // Returns the collected validation messages, or an empty string when the input is valid
    private String validatePasswords(String oldPassword, String newPassword, String repeatPassword) {
        StringBuilder errors = new StringBuilder();

        if (oldPassword.length() == 0) {
            errors.append(StringUtils.translate(StringDecoder.decode(-230199606874854L)));
            errors.append(StringDecoder.decode(-230298391122662L));
        }

        if (newPassword.length() == 0) {
            errors.append(StringUtils.translate(StringDecoder.decode(-230306981057254L)));
            errors.append(StringDecoder.decode(-230388585435878L));
        }

        if (repeatPassword.length() == 0) {
            errors.append(StringUtils.translate(StringDecoder.decode(-230397175370470L)));
            errors.append(StringDecoder.decode(-230513139487462L));
        }

        // A mismatch is checked only when no field was empty, so empty fields never also produce a
        // mismatch message.
        if (errors.length() == 0 && !newPassword.equals(repeatPassword)) {
            errors.append(StringUtils.translate(StringDecoder.decode(-230521729422054L)));
            errors.append(StringDecoder.decode(-230650578440934L));
        }

        // The policy check always runs, on the screen's current new password, so its message can
        // be added next to the empty-field or mismatch ones; for example, a filled but mismatched
        // pair that also fails the level gives two messages.
        boolean validPassword = AppUtils.isValidInput(
                userData.getPasswordPolicy().getPasswordLevel(),
                view.getNewPassword()
        );

        if (!validPassword) {
            errors.append(StringDecoder.decode(-230659168375526L) + StringUtils.translate(StringDecoder.decode(-230672053277414L)));
        }

        return errors.toString();
    }

    @Override
    public void initView() {
        view.clearFields();
        view.showPasswordRules();

        // The screen receives the same level that validation checks against.
        view.setPasswordLevel(userData.getPasswordPolicy().getPasswordLevel());
    }

    @Override
    public void onSubmit() {
        String errors = validatePasswords(
                view.getOldPassword(),
                view.getNewPassword(),
                view.getRepeatPassword()
        );

        // An empty error string is the only sign that every check passed.
        if (errors.length() == 0) {
            requestHandler.changePassword(view.getOldPassword(), view.getNewPassword());
        } else {
            String title = StringUtils.translate(StringDecoder.decode(-230096527659750L)) + StringDecoder.decode(-230160952169190L) + StringUtils.translate(StringDecoder.decode(-230173837071078L));
            view.showDialog(title, errors);
        }
    }

    @Override
    public void showMessage(String message) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void onPasswordChanged() {
        view.showPasswordChanged();
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }
}
