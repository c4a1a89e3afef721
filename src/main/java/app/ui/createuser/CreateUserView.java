/*
 * View contract for the create-user screen. It supplies the form's validation result, sets up
 * views and fields, enables deletion, shows a confirmation and submits the user.
 */
package app.ui.createuser;

import app.view.BaseView;

import com.valtevel.woworker.beans.GenericFormValidation;

public interface CreateUserView extends BaseView {

    void submitUser(NewUserInfo userInfo);
    void showDeleteConfirmation(String title, String text);
    void initFields();
    void enableDelete();
    GenericFormValidation getFormValidation();

    void initViews();
}
