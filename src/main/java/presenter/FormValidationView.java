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
     * Receives five texts to show for the validated fields.
     */
    void showValidationFields(String text, String text2, String text3, String text4, String text5);
}
