package adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.MeetingRoom;

import java.util.ArrayList;

/**
 * Areas as groups and their meeting rooms as children. A group row shows the area name; a room
 * row shows the room name and, below it, the names of the people in the room.
 */
public class AreaListAdapter extends BaseExpandableListAdapter {

    private ArrayList<CompanyArea> areas;

    public AreaListAdapter(ArrayList<CompanyArea> areas) {
        // A null list is kept as an empty one, so the counts below never see null.
        this.areas = areas != null ? areas : new ArrayList<>();
    }

    /** Replaces the areas shown and redraws the list. */
    public void updateAreas(ArrayList<CompanyArea> areas) {
        // Same null rule as the constructor.
        this.areas = areas != null ? areas : new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return areas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<MeetingRoom> rooms = areas.get(groupPosition).getMeetingRoomList();
        // An area without a room list has no children rather than failing.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return areas.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Only asked for positions below getChildrenCount, which is 0 when the list is null, so
        // the list exists here.
        return areas.get(groupPosition).getMeetingRoomList().get(childPosition);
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
        // Ids are plain positions and change whenever the areas do, so they cannot be stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every text and visibility below is set again.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(areas.get(groupPosition).getName());
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        MeetingRoom room = (MeetingRoom) getChild(groupPosition, childPosition);
        ((TextView) view.findViewById(android.R.id.text1)).setText(room.getName());

        // Names joined in room order, for example "Ann, Bo"; a null user list gives none.
        ArrayList<String> names = new ArrayList<>();
        if (room.getUsers() != null) {
            for (Coworker coworker : room.getUsers()) {
                names.add(coworker.getName());
            }
        }
        TextView users = view.findViewById(android.R.id.text2);
        users.setText(TextUtils.join(", ", names));
        // A room without people hides the second line, so a recycled row never keeps names from
        // another room.
        users.setVisibility(names.isEmpty() ? View.GONE : View.VISIBLE);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
