package presenter;

import app.view.BaseView;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * View for showing the outcome of a form validation.
 */
public interface FormValidationView extends BaseView {
    void errorService(HappyException exception);

    GenericFormValidation getFormValidation();

    void clearValidation();

    void showValidationSuccess();

    /**
     * Receives the client logo, colour, name, last name and description of the account.
     */
    void showValidationFields(String logoUrl, String color, String name, String lastName, String description);
}
