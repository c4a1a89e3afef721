package app.list;

import android.widget.Button;

import com.valtevel.woworker.customviews.EditTextCF;

/**
 * The login screen's selected header: how it styles the client-specific views each time a
 * client configuration is shown.
 */
public interface ListType {

    /**
     * Styles the client-code button; fromResult is true once a client was picked on the
     * client-code screen.
     */
    void applyClientCodeButton(boolean fromResult, Button button);

    /**
     * Styles the email and password fields for the client configuration being shown.
     */
    void applyFields(EditTextCF emailField, EditTextCF passwordField);

    /**
     * Styles the home button for the client configuration being shown.
     */
    void applyHomeButton(Button homeButton);
}
