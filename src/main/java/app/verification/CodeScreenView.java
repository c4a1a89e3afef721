/*
 * Screen operations the code presenter drives: progress, clearing and locking inputs, reading the
 * three code fields, enabling submit, and showing success or service errors.
 */
package app.verification;

import app.view.BaseView;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CodeScreenView extends BaseView {

    void hideProgress();

    void showProgress();

    void clearErrors();

    void clearFields();

    String getFirstCode();

    String getSecondCode();

    void showSuccessMessage();

    void setSubmitEnabled(boolean enabled);

    void lockInputs();

    String getThirdCode();

    void errorService(HappyException errorBody);
}
