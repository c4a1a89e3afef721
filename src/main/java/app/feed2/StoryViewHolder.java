/*
 * Holds direct references to every view of the story row, copied once from StoryItemBinding so
 * story binders can write to the public fields without looking views up again. FeedAdapter reads
 * mediaContainer's first child to pause a MediaPost when the row leaves the window, and calls
 * tagItemView after binding the story.
 */
package app.feed2;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import app.binding.StoryItemBinding;

public class StoryViewHolder extends RecyclerView.ViewHolder {
    public ImageView avatar, coverImage;
    public TextViewCF title, subtitle, dateText, authorText, categoryText;
    /**
     * mediaContainer is expected to hold the post's media as its first child, which is the only
     * child FeedAdapter checks.
     */
    public RelativeLayout mediaContainer, footerLayout;
    public LinearLayout tagsLayout, commentsLayout, likesLayout, sharesLayout;
    public TextView badgeText;
    public ImageView menuIcon;
    public ActionsView actionsView;
    public GroupStory groupView;
    public TextViewCF counterText;

    public StoryViewHolder(StoryItemBinding binding) {
        super(binding.getRoot());
        avatar = binding.avatar;
        coverImage = binding.coverImage;
        title = binding.title;
        subtitle = binding.subtitle;
        dateText = binding.dateText;
        authorText = binding.authorText;
        categoryText = binding.categoryText;
        mediaContainer = binding.mediaContainer;
        tagsLayout = binding.tagsLayout;
        footerLayout = binding.footerLayout;
        groupView = binding.groupView;
        likesLayout = binding.likesLayout;
        commentsLayout = binding.commentsLayout;
        sharesLayout = binding.sharesLayout;
        counterText = binding.counterText;
        badgeText = binding.badgeText;
        menuIcon = binding.menuIcon;
        actionsView = binding.actionsView;
    }

    /**
     * Tagging the item view with this holder lets code that only has the view get the holder back.
     */
    public void tagItemView() {
        itemView.setTag(this);
    }
}
