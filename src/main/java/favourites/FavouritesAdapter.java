/*
 * Feeds an expandable list of favourites, with one header per group and one row per favourite,
 * drawing all its data from a FavouritesGrouper. Counts, group names and children are read through
 * the grouper on each call. So setGroups, with its notifyDataSetChanged, is how new content
 * reaches the list. Child rows reuse their view through a holder stored in the view's tag and fill
 * in the title, date, body and image. The body text is rendered as a document size, as HTML or as
 * plain text, depending on the favourite.
 */
package favourites;

import android.app.Activity;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valtevel.woworker.beans.Favourite;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.FavouriteItemBinding;
import app.binding.GroupHeaderBinding;

import app.util.DateUtils;
import app.util.HtmlTagHandler;
import app.util.ImageLoader;

import app.widget.item.ExpandableItemView;
import app.widget.BaseExpandableAdapter;

public class FavouritesAdapter extends BaseExpandableAdapter {
    /**
     * Supplies the application context used for image loading in child rows.
     */
    private final Activity activity;
    private FavouritesGrouper groups;

    public FavouritesAdapter(Activity activity, FavouritesGrouper groups) {
        this.activity = activity;
        this.groups = groups;
    }

    /**
     * Type 5 treats the text as a size value and shows it with an MB suffix. Otherwise, text
     * holding a p or br tag is cleaned in four steps and parsed as HTML, and anything else is set
     * as it is.
     */
    private void bindText(TextViewCF textView, String text, int favouriteType) {
        // On null or empty text the view is cleared, so a recycled row does not keep the previous
        // item's body.
        if (!TextUtils.isEmpty(text)) {
            if (favouriteType == 5) {
                textView.setText(AppUtils.formatMicros(text) + " MB");
            } else if (text.contains("<p") || text.contains("<br")) {
                text = text.replace("&nbsp;", " ");
                text = AppUtils.trimTrailingBreaks(text);
                text = AppUtils.cleanHtml(text);
                text = AppUtils.normalizeTags(text);

                // Parsed with no image getter, so img tags get no drawable fetched. The custom tag
                // handler receives the tags that the framework parser does not handle itself.
                Spanned spanned = Html.fromHtml(
                        text,
                        null,
                        new HtmlTagHandler()
                );

                // The SPANNABLE buffer type keeps the spans from the parsed HTML on the text view.
                textView.setText(spanned, TextView.BufferType.SPANNABLE);
            } else {
                textView.setText(text);
            }
        } else {
            textView.setText("");
        }
    }

    @Override
    public ExpandableItemView createChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        Favourite child = (Favourite) getChild(groupPosition, childPosition);
        ChildViewHolder holder;

        // A fresh row stores its holder in the view's tag. A recycled row takes the holder back
        // from there, which relies on the recycled view having come from this method.
        if (convertView == null) {
            FavouriteItemBinding binding = FavouriteItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );
            convertView = binding.getRootLayout();
            holder = new ChildViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        holder.binding.titleText.setText(child.getTitle());
        holder.binding.dateText.setText(DateUtils.toDisplayDate(child.getDate()));
        bindText(holder.binding.bodyText, child.getText(), child.getType());

        // With no image the load is skipped and the view is cleared, so a recycled row does not
        // show the previous item's image.
        if (!TextUtils.isEmpty(child.getImage())) {
            ImageLoader.with(activity.getApplicationContext())
                    .load(child.getImage())
                    .into(holder.binding.imageView);
        } else {
            holder.binding.imageView.setImageDrawable(null);
        }

        return new ExpandableItemView(convertView, true);
    }

    @Override
    public ExpandableItemView createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        String group = (String) getGroup(groupPosition);
        GroupViewHolder holder;

        // Group rows are also re-inflated when the recycled view has no tag, not only when the
        // view is null.
        if (convertView == null || convertView.getTag() == null) {
            GroupHeaderBinding binding = GroupHeaderBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false
            );
            convertView = binding.getRootLayout();
            holder = new GroupViewHolder(binding);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        holder.binding.titleText.setText(group);
        // The shared header layout's icon is always hidden for favourite groups.
        holder.binding.iconImage.setVisibility(View.GONE);

        return new ExpandableItemView(convertView, true);
    }

    /**
     * Replaces the grouper wholesale and makes the list re-query all counts and items.
     */
    public void setGroups(FavouritesGrouper groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildEnabled(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean isGroupSelectable(int groupPosition) {
        return false;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.getFavourite(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.getChildCount(groupPosition);
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.getGroupName(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.getGroupCount();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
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
     * Holders keep the binding, so the bind step reaches the header views directly.
     */
    public static class GroupViewHolder {
        private final GroupHeaderBinding binding;

        public GroupViewHolder(GroupHeaderBinding binding) {
            this.binding = binding;
        }
    }

    public static class ChildViewHolder {
        private final FavouriteItemBinding binding;

        public ChildViewHolder(FavouriteItemBinding binding) {
            this.binding = binding;
        }
    }
}
