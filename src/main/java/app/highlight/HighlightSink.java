/*
 * Receives the priority and highlighted groups of users, one call per group.
 */
package app.highlight;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

public interface HighlightSink {
    void deliverPriority(ArrayList<UserInfo> users);
    void deliverHighlighted(ArrayList<UserInfo> users);
}
