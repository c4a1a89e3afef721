/*
 * Takes one batch of users at a time.
 */
package app.highlight;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

public interface UsersCallback {
    void deliver(ArrayList<UserInfo> users);
}
