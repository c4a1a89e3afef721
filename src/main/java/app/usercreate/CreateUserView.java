/*
 * Callbacks and actions exposed by CreateUserPresenter; CreateUserModel reports progress through
 * showMessage, finishLoading, onSuccess and showServiceError.
 */
package app.usercreate;

import android.content.Intent;

import com.valtevel.woworker.beans.GenericField;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface CreateUserView {
    Intent createIntent(GenericField field);

    void showMessage(String msg);

    void submitAnswers(CreateUserAnswers answers);

    void handleIntent(Intent data);

    void showServiceError(HappyException e);

    void onSubmitClicked();

    void finishLoading();
    void onSuccess();
}
