package app.usercreate;

import java.util.List;

import app.ui.createuser.UserInfo2;

/**
 * Holds an area id that is 1, 0 or -1 (no answer), plus the users taken from the form.
 */
public class CreateUserAnswers {
    private final int areaId;
    private final List<UserInfo2> users;

    /**
     * The list is stored as passed in, so later changes by the caller show up here.
     */
    public CreateUserAnswers(int areaId, List<UserInfo2> users) {
        this.areaId = areaId;
        this.users = users;
    }

    public int getAreaId() {
        return areaId;
    }

    public List<UserInfo2> getUsers() {
        return users;
    }
}
