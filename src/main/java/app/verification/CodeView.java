/*
 * Presenter contract for the code screen: submit, resend and state restore, plus the loading,
 * message, success and error reports that CodeRepository sends back.
 */
package app.verification;

import android.os.Bundle;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CodeView {

    void updateFields();

    void finishLoading();

    void showMessage(String message);

    void restoreState(Bundle savedInstanceState);

    void showSuccess();

    void errorService(HappyException body);

    void submit();

    void resendCode();

    void hideDialog();

    void showLoading();
}
