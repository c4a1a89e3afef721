/*
 * Feeds an expandable list of notification sections whose items are bundles, and each child row
 * shows the bundle's first notification. A child row renders that notification's HTML text, an
 * unread marker tinted with the primary colour, a tappable badge with the bundle's last index when
 * above zero, the UTC date, an avatar and an optional icon loaded by one of two image paths chosen
 * by file extension. Section headers are built only when mode is 1; in other modes each group gets
 * an empty frame. updateData swaps sections and mode, then redraws.
 */
package notification;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.binding.GroupHeaderBinding;
import app.binding.NotificationItemBinding;
import images.ImageLoader;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import app.response.UserSession;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;
import app.widget.BaseExpandableAdapter;
import app.widget.item.ExpandableItemView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Notification;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

/**
 * Bridges the view with notifications data
 */
public class NotificationsAdapter extends BaseExpandableAdapter {
    /**
     * Signed-in user data, read for the home icon shown when a section has no image.
     */
    private final UserSession userData;
    /**
     * Receives badge taps through onNotificationAction.
     */
    private final NotificationListener excludeListener;
    /**
     * Sections in display order; each section's items are NotificationBundle objects.
     */
    private ArrayList<NotificationSection> groups;
    private Context context;
    private final LayoutInflater inflater;
    private final ImageLoader imageLoader;
    /**
     * Value 1 shows section headers, any other value gives empty frames; changed only through
     * updateData.
     */
    private int mode;

    /**
     * The inflater and image loader are built once here from the given context and reused for
     * every row.
     */
    public NotificationsAdapter(final Context context, ArrayList<NotificationSection> groups, final int mode, UserSession userData, NotificationListener notificationListener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.groups = groups;
        imageLoader = new ImageLoader(context);
        this.userData = userData;
        this.excludeListener = notificationListener;
        this.mode = mode;
    }

    @Override
    public ExpandableItemView createChildView(
            int groupPosition, final int
            childPosition, boolean
            isLastChild, View
            convertView, ViewGroup parent
    ) {
        // The cast requires every section item to be a NotificationBundle.
        final NotificationBundle bundle = (NotificationBundle) getChild(groupPosition, childPosition);
        final Notification item = bundle.getFirst();
        // When the bundle has no first notification, the row view is passed on exactly as
        // received, which may be null.
        if (item != null) {
            ChildHolder holder;

            // Rows without a recycled view inflate a binding using the parent for layout params
            // without attaching it, and keep the holder in the tag.
            if (convertView == null) {
                NotificationItemBinding binding = NotificationItemBinding.inflate(inflater, parent, false);
                convertView = binding.getRoot();
                holder = new ChildHolder(binding);
                convertView.setTag(holder);
            } else {
                holder = (ChildHolder) convertView.getTag();
            }
            // The flags overload of Html.fromHtml exists from API 24; older versions use the
            // one-argument form, and both parse the text as HTML.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.text.setText(Html.fromHtml(item.getText(), Html.FROM_HTML_MODE_LEGACY));
            } else {
                holder.text.setText(Html.fromHtml(item.getText()));
            }

            // Both branches set visibility because rows are recycled; the marker's background
            // drawable is recoloured on every unread bind.
            if (item.isRead()) {
                holder.unreadMarker.setVisibility(View.GONE);
            } else {
                holder.unreadMarker.setVisibility(View.VISIBLE);
                holder.unreadMarker.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            }

            // A last index above zero shows the badge with that number filled into a translated
            // template, for example 3 is substituted into the template text; zero or less hides
            // the badge and clears its listener so a recycled row cannot fire an old action.
            int size = bundle.getLastIndex();
            if (size > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-350278302536422L)), String.valueOf(size)));

                int black = context.getResources().getColor(R.color.colorBlack);
                holder.badge.getBackground().setColorFilter(AppUtils.withAlpha(black, 0.3f), PorterDuff.Mode.SRC_ATOP);
                // The tap passes the captured notification, not the bundle, to onActionClick.
                holder.badge.setOnClickListener((v) -> onActionClick(item, v));
            } else {
                holder.badge.setVisibility(View.GONE);
                holder.badge.setOnClickListener(null);
            }
            holder.date.setText(DateUtils.formatUtcDate(item.getDateUtc()));
            // The avatar is loaded on every bind through the adapter's ImageLoader, with a URL
            // built from the image field.
            imageLoader.bind(holder.avatar).load(ImageUrlBuilder.build(item.getImage(), StringDecoder.decode(-350329842143974L)), true, true);
            // A null icon hides the view; otherwise a loader is chosen by the icon's extension.
            if (item.getIcon() != null) {
                holder.icon.setVisibility(View.VISIBLE);
                // compare the icon's file extension
                String icon = item.getIcon();
                // The extension is the lowercased text after the last occurrence of the separator
                // string; when there is none, lastIndexOf gives -1, so the whole icon name is
                // compared.
                String extension = icon.substring(icon.lastIndexOf(StringDecoder.decode(-350355611947750L)) + 1).toLowerCase();
                // One extension value loads the raw icon value through app.util.ImageLoader into a
                // DrawableImageViewTarget using the application context; every other extension
                // goes through the adapter's ImageLoader with a built URL.
                if (extension.equals(StringDecoder.decode(-350364201882342L))) {
                    DrawableImageViewTarget target = new DrawableImageViewTarget(holder.icon);

                    if (context != null) {
                        app.util.ImageLoader.with(context.getApplicationContext()).load(item.getIcon()).into(target);
                    }

                } else {
                    imageLoader.bind(holder.icon).load(ImageUrlBuilder.build(item.getIcon(), StringDecoder.decode(-350381381751526L)), true, true);
                }

            } else {
                holder.icon.setVisibility(View.GONE);
            }
        }
        return new ExpandableItemView(convertView, true);
    }

    /**
     * Forwards the notification's action, area id and destination id; the presenter in this
     * document turns these into an exclude entry.
     */
    private void onActionClick(Notification data, View view) {
        excludeListener.onNotificationAction(data.getAction(), data.getAreaId(), data.getDestinationId());
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public ExpandableItemView createGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        NotificationSection section = (NotificationSection) getGroup(groupPosition);
        GroupHolder holder;
        // Headers are built only in mode 1; a recycled view without a tag, such as an empty frame
        // from another mode, is replaced by a newly inflated header.
        if (mode == 1) {
            if (convertView == null || convertView.getTag() == null) {
                GroupHeaderBinding binding = GroupHeaderBinding.inflate(inflater, parent, false);
                convertView = binding.getRoot();
                holder = new GroupHolder(binding);
                convertView.setTag(holder);
            } else {
                holder = (GroupHolder) convertView.getTag();
            }

            holder.title.setText(section.getName());

            // Without a section image, the icon shows the user's home icon URL, or the bundled
            // home drawable when that URL is empty, tinted with the primary colour; a section
            // image loads untinted, so the filter is cleared for recycled rows.
            if (TextUtils.isEmpty(section.getImage())) {

                if (TextUtils.isEmpty(userData.getUser().getHomeIcon())) {
                    holder.icon.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.grouppickercell_icon_home, null));
                } else {
                    imageLoader.bind(holder.icon).load(ImageUrlBuilder.build(userData.getUser().getHomeIcon(), StringDecoder.decode(-350226762928870L)), true, true);
                }
                holder.icon.setColorFilter(AppUtils.primaryColor);
            } else {
                imageLoader.bind(holder.icon).load(ImageUrlBuilder.build(section.getImage(), StringDecoder.decode(-350252532732646L)), true, true);
                holder.icon.setColorFilter(null);
            }
        } else {
            // Other modes return a new untagged FrameLayout, so no header content appears.
            convertView = new FrameLayout(context);
        }
        return new ExpandableItemView(convertView, true);
    }

    /**
     * A new mode also switches between real headers and empty frames on the redraw.
     */
    public void updateData(ArrayList<NotificationSection> groups, int mode) {
        this.groups = groups;
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes into the section's item list; positions out of range throw.
        return groups.get(groupPosition).getItems().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getItems().size();
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        NotificationBundle bundle = (NotificationBundle) getChild(groupPosition, childPosition);
        boolean read = bundle.getFirst().isRead();
        return read ? 1001 : 1002;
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
    public boolean isChildClickable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Child rows respond to clicks; section headers do not.
     */
    @Override
    public boolean isGroupClickable(int groupPosition) {
        return false;
    }

    public static class GroupHolder {
        ImageView icon;
        TextView title;

        public GroupHolder(GroupHeaderBinding binding) {
            icon = binding.icon;
            title = binding.title;
        }
    }

    /**
     * Caches a child row's views; stored as the row's tag by createChildView.
     */
    public static class ChildHolder {
        ImageView avatar, icon;
        View unreadMarker;
        TextViewCF text;
        TextViewCF date;
        TextView badge;

        public ChildHolder(NotificationItemBinding binding) {
            avatar = binding.avatar;
            icon = binding.icon;
            text = binding.text;
            date = binding.date;
            unreadMarker = binding.unreadMarker;
            badge = binding.badge;
        }


    }

}
