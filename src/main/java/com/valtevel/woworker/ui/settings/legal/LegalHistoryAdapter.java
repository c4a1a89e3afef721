/*
 * Backs an expandable list of legal histories. Each group row shows the first version's title and
 * that version's first response: its date, and its accepted state as text and colour. Child rows
 * show the remaining version/response pairs, which the caller prepares. Counts and items come
 * straight from the two parallel lists, so childItems must hold one inner list per history, in the
 * same order. Every row shares one click listener. The group row's container is tagged with its
 * LegalPair, while a child row view is tagged with its ChildViewHolder, which holds the pair in
 * its own tag field.
 */
package com.valtevel.woworker.ui.settings.legal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.LegalHistory;
import com.valtevel.woworker.beans.LegalResponse;

import java.util.ArrayList;

import app.binding.ItemLegalVersionBinding;
import app.binding.ItemLegalResponseBinding;

import app.util.StringUtils;
import app.util.DateUtils;

import legal.LegalPair;

import strings.StringDecoder;

public class LegalHistoryAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private ArrayList<LegalHistory> histories;
    private ArrayList<ArrayList<LegalPair>> childItems;
    private final View.OnClickListener clickListener;

    public LegalHistoryAdapter(Context context, ArrayList<LegalHistory> histories, ArrayList<ArrayList<LegalPair>> childs,
            View.OnClickListener clickListener) {
        this.context = context;
        this.histories = histories;
        this.childItems = childs;
        this.clickListener = clickListener;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return histories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Indexes childItems by group position, so a missing inner list throws instead of
        // returning zero.
        return childItems.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return histories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childItems.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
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
        GroupViewHolder holder;
        LegalHistory history = (LegalHistory) getGroup(groupPosition);

        // Recycled rows keep their holder in the view tag, so the binding is inflated only for new
        // views.
        if (convertView == null) {
            ItemLegalVersionBinding binding = ItemLegalVersionBinding.inflate(
                    (LayoutInflater) context.getSystemService(StringDecoder.decode(-236560453440230L)),
                    parent, false);
            convertView = binding.getRoot();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // Requires at least one version with at least one response; an empty list throws
        // IndexOutOfBoundsException.
        holder.title.setText(history.getVersions().get(0).getTitle());

        LegalResponse response = history.getVersions().get(0).getResponses().get(0);

        holder.date.setText(DateUtils.formatDate(response.getDate(),
                StringDecoder.decode(-236629172916966L)));

        // Only the value 1 counts as accepted; any other value, 0 for example, gets the second
        // text and colour.
        if (response.getAccepted() == 1) {
            holder.status.setText(
                    StringUtils.translate(StringDecoder.decode(-236715072262886L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.info_survey));
        } else {
            holder.status.setText(
                    StringUtils.translate(StringDecoder.decode(-236753726968550L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.survey_finished));
        }

        // SRC_ATOP tints the icon grey and keeps its own transparency.
        holder.icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);

        if (isExpanded) {
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_header_collapse));
        } else {
            holder.arrow.setImageDrawable(context.getResources().getDrawable(R.drawable.profile_header_expand));
        }

        // A history whose only pair is the one in the group row has no children, so its arrow is
        // hidden.
        if (getChildrenCount(groupPosition) == 0) {
            holder.arrow.setVisibility(View.GONE);
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        holder.container.setOnClickListener(clickListener);
        // Re-tagged on every bind because a recycled container would otherwise carry the previous
        // row's pair to the click listener.
        holder.container.setTag(new LegalPair(history.getVersions().get(0), response));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder holder;
        LegalPair pair = (LegalPair) getChild(groupPosition, childPosition);

        if (convertView == null) {
            ItemLegalResponseBinding binding = ItemLegalResponseBinding.inflate(
                    (LayoutInflater) context.getSystemService(StringDecoder.decode(-236307050369766L)),
                    parent, false);
            convertView = binding.getRoot();
            holder = new ChildViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        LegalResponse response = pair.getResponse();

        holder.date.setText(DateUtils.formatDate(response.getDate(),
                StringDecoder.decode(-236375769846502L)));

        if (response.getAccepted() == 1) {
            holder.status.setText(
                    StringUtils.translate(StringDecoder.decode(-236461669192422L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.info_survey));
        } else {
            holder.status.setText(
                    StringUtils.translate(StringDecoder.decode(-236500323898086L)));
            holder.status.setTextColor(context.getResources().getColor(R.color.survey_finished));
        }

        holder.icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        holder.container.setOnClickListener(clickListener);
        // The pair goes on the holder because the row view's tag already holds the holder; the
        // listener unwraps it from there.
        holder.setTag(pair);

        return convertView;
    }

    /**
     * The group layout embeds a response layout, so the date, status, icon and container fields
     * point into that nested binding.
     */
    public static class GroupViewHolder {
        private final View root;
        TextView title;
        ImageView arrow;
        RelativeLayout container;
        TextView date;
        TextView status;
        ImageView icon;

        public GroupViewHolder(ItemLegalVersionBinding binding) {
            root = binding.getRoot();
            title = binding.title;
            arrow = binding.arrow;

            ItemLegalResponseBinding responseBinding = binding.responseLayout;
            container = responseBinding.container;
            date = responseBinding.dateText;
            status = responseBinding.statusText;
            icon = responseBinding.icon;
        }
    }

    /**
     * The tag field carries the row's LegalPair for the click listener.
     */
    public static class ChildViewHolder {
        private Object tag;
        private final View root;
        RelativeLayout container;
        TextView date;
        TextView status;
        ImageView icon;

        public ChildViewHolder(ItemLegalResponseBinding binding) {
            root = binding.getRoot();
            container = binding.container;
            date = binding.dateText;
            status = binding.statusText;
            icon = binding.icon;
        }

        public Object getTag() {
            return tag;
        }

        public void setTag(Object tag) {
            this.tag = tag;
        }
    }
}
