/*
 * Backs an expandable list where each evaluation header is a group and its periods, looked up in
 * childrenMap by that header, are the children. Group and child rows are inflated through view
 * bindings once, and their view holders are stored in the row tag for reuse. Child rows show the
 * evaluator, title, an optional avatar and a state label whose text and colour depend on the
 * period state. updateData swaps both collections together and notifies the list.
 */
package app.evaluations;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.EvaluationHeader;
import com.valtevel.woworker.beans.Period;
import com.valtevel.woworker.customviews.TextViewCF;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.ItemHeaderBinding;
import app.binding.ItemPeriodBinding;

import app.util.DeviceInfo;
import app.util.ImageLoader;
import app.util.StringUtils;
import strings.StringDecoder;

public class EvaluationAdapter extends BaseExpandableListAdapter {

    private final Activity activity;
    private ArrayList<EvaluationHeader> groups;
    private HashMap<EvaluationHeader, ArrayList<Period>> childrenMap;
    /**
     * Mode 206 hides the avatar on child rows; any other value loads the evaluated person's image.
     */
    private int mode;

    public EvaluationAdapter(Activity activity, ArrayList<EvaluationHeader> groups, HashMap<EvaluationHeader, ArrayList<Period>> childrenMap, int mode) {
        this.activity = activity;
        this.groups = groups;
        this.childrenMap = childrenMap;
        this.mode = mode;
    }

    /**
     * groups and children must be replaced together, because child lookups key childrenMap by the
     * header objects in groups.
     */
    public void updateData(ArrayList<EvaluationHeader> groups, HashMap<EvaluationHeader, ArrayList<Period>> children) {
        this.groups = groups;
        this.childrenMap = children;
        notifyDataSetChanged();
    }

    /**
     * Each header in groups needs an entry in childrenMap; a missing entry gives null and the get
     * throws.
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenMap.get(groups.get(groupPosition)).get(childPosition);
    }

    /**
     * Ids are plain positions, consistent with hasStableIds returning false.
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        Period child = (Period) getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // A new row stores its holder in the root tag so recycled rows skip the binding lookups.
        if (convertView == null) {
            ItemPeriodBinding childBinding = ItemPeriodBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = childBinding.getRoot();
            holder = new ChildViewHolder(childBinding);
            childBinding.getRoot().setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.evaluatorName.setText(child.getEvaluatorName());
        holder.title.setText(child.getTitle());
        // The icon tint is reapplied on every bind, as reused rows may come from any position.
        holder.icon.setColorFilter(activity.getResources().getColor(R.color.black30), PorterDuff.Mode.SRC_ATOP);

        if (mode == 206) {
            holder.avatar.setVisibility(View.GONE);
        } else {
            if (activity != null) {
                holder.avatar.setVisibility(View.VISIBLE);
                ImageLoader.with(activity.getApplicationContext()).load(child.getEvaluatedImage()).into(holder.avatar);
            }
        }

        // States 0 to 9 each set a translated label and a colour; other values match no case and
        // leave the label as the reused row last had it.
        switch (child.getState()) {
            case 0:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-271903739319014L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.blue));
                break;
            case 1:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-271938099057382L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.turquoise));
                break;
            case 2:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272011113501414L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.orange));
                break;
            case 3:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272092717880038L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 4:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272174322258662L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.green));
                break;
            case 5:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272212976964326L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case 6:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272255926637286L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.pink));
                break;
            case 7:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272285991408358L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.my_evaluations_1));
                break;
            case 8:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272350415917798L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.red));
                break;
            case 9:
                holder.stateLabel.setText(StringUtils.translate(StringDecoder.decode(-272440610231014L)));
                holder.stateLabel.setTextColor(activity.getResources().getColor(R.color.green));
                break;
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenMap.get(groups.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        EvaluationHeader group = (EvaluationHeader) getGroup(groupPosition);
        GroupViewHolder holder;

        // Same reuse pattern as child rows, with the holder kept in the root tag.
        if (convertView == null) {
            ItemHeaderBinding binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            binding.getRoot().setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Capitalises the first letter and lowercases the rest, so "ANNUAL REVIEW" becomes "Annual
        // review"; the title needs at least one character.
        String title = group.getTitle().substring(0, 1).toUpperCase() +
                group.getTitle().substring(1).toLowerCase();

        holder.titleView.setText(title);
        holder.titleView.setTextSize(17);

        // The help icon appears only with a non-empty URL, and its listener is set on each bind so
        // a recycled row opens the current group's document.
        if (TextUtils.isEmpty(group.getHelpDocumentUrl())) {
            holder.helpIcon.setVisibility(View.GONE);
        } else {
            holder.helpIcon.setColorFilter(activity.getResources().getColor(R.color.Grey_500), PorterDuff.Mode.SRC_ATOP);
            holder.helpIcon.setVisibility(View.VISIBLE);
            holder.helpIcon.setOnClickListener(v -> EvaluationAdapter.this.openHelpDocument(group, v));
        }
        return convertView;
    }

    private void openHelpDocument(EvaluationHeader group, View view) {
        DeviceInfo.openUrl(activity, group.getHelpDocumentUrl());
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds the header title and help icon views found once through the binding.
     */
    public static class GroupViewHolder {
        TextViewCF titleView;
        ImageView helpIcon;

        public GroupViewHolder(ItemHeaderBinding binding) {
            this.titleView = binding.titleText;
            this.helpIcon = binding.helpImage;
        }
    }

    /**
     * Holds the period row views found once through the binding; root is kept alongside them.
     */
    public static class ChildViewHolder {
        private final View root;
        CircleImageView avatar;
        TextView evaluatorName;
        TextView title;
        TextView stateLabel;
        ImageView icon;

        public ChildViewHolder(ItemPeriodBinding binding) {
            root = binding.getRoot();
            this.avatar = binding.avatarImage;
            this.evaluatorName = binding.evaluatorText;
            this.title = binding.titleText;
            this.stateLabel = binding.stateText;
            this.icon = binding.iconImage;
        }
    }
}
