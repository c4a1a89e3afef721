/*
 * Screen side of the form: supplies validation results, refreshes, and reports saves and errors,
 * with messages shown as a toast by default.
 */
package app.form2;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface ValidationView extends BaseView {

    GenericFormValidation getValidation();
    void refreshForm();
    void onSaveDone();

    void errorService(HappyException exception);

    default void showMessage(String message) {
        showToast(message);
    }
}
