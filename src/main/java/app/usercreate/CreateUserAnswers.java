/*
 * Value holder that carries the form's area choice and the users to create from presenter to
 * model. areaId is 1, 0 or -1 as built by CreateUserPresenter.buildAnswers, and the list reference
 * is stored as given.
 */
package app.usercreate;

import java.util.List;

import app.ui.createuser.NewUserInfo;

public class CreateUserAnswers {
    private final int areaId;
    private final List<NewUserInfo> users;

    public CreateUserAnswers(int areaId, List<NewUserInfo> users) {
        this.areaId = areaId;
        this.users = users;
    }

    public int getAreaId() {
        return areaId;
    }

    public List<NewUserInfo> getUsers() {
        return users;
    }
}
