/*
 * Wraps home group contents with an empty list from the constructor and a getter that replaces
 * null with an empty list. The field has no @SerializedName, so Gson would match it by its own
 * name.
 */
package app.response;

import com.valtevel.woworker.beans.GroupContentHome;

import java.util.ArrayList;

import app.prefs.ApiResponse;

public class GroupContentHomeList extends ApiResponse {

    private ArrayList<GroupContentHome> groupContents;

    public GroupContentHomeList() {
        groupContents = new ArrayList<>();
    }

    public ArrayList<GroupContentHome> getGroupContentHome() {
        if (groupContents == null) {
            groupContents = new ArrayList<>();
        }
        return groupContents;
    }

    public void setGroupContents(ArrayList<GroupContentHome> groupContents) {
        this.groupContents = groupContents;
    }

}
