/*
 * Screen contract for the create-user form, driven by CreateUserPresenter. The getContext,
 * showToast, showDialog and finishLoading calls that the presenter makes come through BaseView.
 */
package app.usercreate;

import com.valtevel.woworker.beans.GenericFormValidation;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.view.BaseView;

public interface CreateUserFormView extends BaseView {

    void showInfo(String info);

    void closeScreen();

    GenericFormValidation getFormValidation();

    void showConfirmation(String title, String message, CreateUserAnswers p);

    void onNoArea();

	void showSuccessAlert(String title, String message);

	void errorService(HappyException e);

	void clearForm();

}
