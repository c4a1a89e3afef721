/*
 * Model side of the create-user flow, used by CreateUserPresenter.
 */
package app.usercreate;

public interface CreateUserModelContract {
    void submitUsers(int selectedAreaId, CreateUserAnswers answers);
    void attachView(CreateUserView view);

    int getPendingCount();
}
