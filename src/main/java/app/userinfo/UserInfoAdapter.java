package app.userinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.beans.UserInfoParent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A profile's information grouped by section: each group is a section name, each child a field
 * with its title and formatted value. On someone else's profile, fields with no value are left
 * out; on one's own profile every field is listed so it can be filled in.
 */
public class UserInfoAdapter extends BaseExpandableListAdapter {

    /** Told when the user picks one of the listed fields. */
    public interface UserSelectListener {
        void onUserSelected(UserInfo userInfo);
    }

    private final LayoutInflater inflater;
    private final boolean ownProfile;
    private ArrayList<UserInfoParent> parents = new ArrayList<>();
    private final HashMap<UserInfoParent, ArrayList<UserInfo>> children = new HashMap<>();

    public UserInfoAdapter(Context context, boolean ownProfile, ArrayList<UserInfoParent> parents,
                           HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByParent) {
        this.inflater = LayoutInflater.from(context);
        this.ownProfile = ownProfile;
        setData(parents, childrenByParent);
    }

    /** Replaces the sections and fields shown and redraws the list. */
    public void updateData(ArrayList<UserInfoParent> parents, HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByParent) {
        setData(parents, childrenByParent);
        notifyDataSetChanged();
    }

    private void setData(ArrayList<UserInfoParent> parents, HashMap<UserInfoParent, ArrayList<UserInfo>> childrenByParent) {
        this.parents = parents != null ? parents : new ArrayList<>();
        this.children.clear();
        if (childrenByParent == null) return;
        for (UserInfoParent parent : this.parents) {
            ArrayList<UserInfo> shown = new ArrayList<>();
            ArrayList<UserInfo> infos = childrenByParent.get(parent);
            if (infos != null) {
                for (UserInfo info : infos) {
                    if (ownProfile || !TextUtils.isEmpty(info.getValue())) shown.add(info);
                }
            }
            this.children.put(parent, shown);
        }
    }

    private ArrayList<UserInfo> childrenOf(int groupPosition) {
        ArrayList<UserInfo> infos = children.get(parents.get(groupPosition));
        return infos != null ? infos : new ArrayList<>();
    }

    @Override
    public int getGroupCount() {
        return parents.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return parents.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(parents.get(groupPosition).getParentName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        UserInfo info = (UserInfo) getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(info.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(info.getValueInfo());
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
