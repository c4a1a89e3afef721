/*
 * Keeps the activity and an includeHidden flag. Here it offers no intent or button, reports no
 * filters, and only filters users by visibility.
 */
package app.users;

import android.app.Activity;
import android.content.Intent;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.customviews.button_happy.ButtonView;

import java.util.ArrayList;

public class UserListFilter {

    protected final Activity activity;
    protected final boolean includeHidden;

    public UserListFilter(Activity activity, boolean includeHidden) {
        this.activity = activity;
        this.includeHidden = includeHidden;
    }

    public Intent createIntent() {
        return null;
    }

    public boolean hasNoFilters() {
        return true;
    }

    public ButtonView createButton(String title) {
        return null;
    }

    /**
     * Keeps input order, drops users not visible to the user, and drops hidden ones unless
     * includeHidden is true. An empty list gives an empty list.
     */
    public ArrayList<UserInfo> filterVisibleUsers(ArrayList<UserInfo> users) {
        ArrayList<UserInfo> result = new ArrayList<>();
        for (UserInfo user : users) {
            if (!user.isVisibleToUser()) {
                continue;
            }
            if (!includeHidden && user.isHidden()) {
                continue;
            }
            result.add(user);
        }
        return result;
    }
}
