package app.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import app.widget.item.ExpandableItemView;

/**
 * Expandable list adapter whose rows are built as {@link ExpandableItemView}s, so each row says
 * whether it offers swipe actions. Subclasses build the rows; the list gets their views.
 *
 * Whether a group or child takes swipe actions can be narrowed per position: by default every
 * group and child does.
 */
public abstract class BaseExpandableAdapter extends BaseExpandableListAdapter {

    public abstract ExpandableItemView createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent);

    public abstract ExpandableItemView createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Only the row's view goes to the list; the ExpandableItemView wrapper is not kept here.
        return createGroupView(groupPosition, isExpanded, convertView, parent).getView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return createChildView(groupPosition, childPosition, isLastChild, convertView, parent).getView();
    }

    /** Whether the group row at this position takes swipe actions. */
    public boolean isGroupClickable(int groupPosition) {
        return true;
    }

    /** Whether the child row at this position takes swipe actions. */
    public boolean isChildClickable(int groupPosition, int childPosition) {
        return true;
    }

    /** Same question as isGroupClickable, for adapters that name it this way. */
    public boolean isGroupSelectable(int groupPosition) {
        // Overriding isGroupClickable changes this answer too; overriding only this one leaves
        // isGroupClickable as it is.
        return isGroupClickable(groupPosition);
    }

    /** Same question as isChildClickable, for adapters that name it this way. */
    public boolean isChildEnabled(int groupPosition, int childPosition) {
        // Overriding isChildClickable changes this answer too; overriding only this one leaves
        // isChildClickable as it is.
        return isChildClickable(groupPosition, childPosition);
    }
}
