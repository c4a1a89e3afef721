/*
 * Splits each batch of users by highlight type and passes the non-empty groups to a sink, priority
 * first.
 */
package app.highlight;

import com.valtevel.woworker.beans.UserInfo;

import java.util.ArrayList;

public class HighlightSplitter implements UsersCallback {

    private final HighlightSink sink;
    /**
     * These lists are cleared at the start of each deliver call, so each batch is split on its
     * own.
     */
    private final ArrayList<UserInfo> priorityUsers = new ArrayList<>();
    private final ArrayList<UserInfo> highlightedUsers = new ArrayList<>();
    /**
     * Holds only the latest batch, which splitByType reads, so deliver stores it before splitting.
     */
    private ArrayList<UserInfo> users;

    public HighlightSplitter(HighlightSink sink) {
        this.sink = sink;
    }

    private void flushHighlighted() {
        if (!highlightedUsers.isEmpty()) {
            // The sink gets this splitter's own list, which the next deliver clears.
            sink.deliverHighlighted(highlightedUsers);
        }
    }

    private void flushPriority() {
        if (!priorityUsers.isEmpty()) {
            sink.deliverPriority(priorityUsers);
        }
    }

    private void splitByType() {
        for (UserInfo user : users) {
            // Type 2 goes to priority and type 1 to highlighted; any other type is left out of
            // both.
            if (user.getHighlightType() == 2) {
                priorityUsers.add(user);
            } else if (user.getHighlightType() == 1) {
                highlightedUsers.add(user);
            }
        }
    }

    @Override
    public void deliver(ArrayList<UserInfo> users) {
        this.users = users;
        priorityUsers.clear();
        highlightedUsers.clear();
        splitByType();
        flushPriority();
        flushHighlighted();
    }
}
