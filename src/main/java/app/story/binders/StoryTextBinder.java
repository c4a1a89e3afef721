/*
 * Renders text-style stories, which BinderRegistry maps from story type 22, in the same way as the
 * image binder. The title is bold in the primary colour on a white background. The story text is
 * appended as a TextBlockView after the media, and the holder's own author text view is hidden.
 * The feed card also hides the favourite icon, empties mediaContainer and toggles the hidden
 * badge. The list row applies the disabled state and, unlike the image binder, passes true to
 * bindMedia.
 */
package app.story.binders;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.StoryFeedAdapter;
import app.feed2.StoryViewHolder;
import app.response.UserSession;
import images.ImageLoader;
import widgets.TextBlockView;
import story.StoryActions;

public class StoryTextBinder extends StoryCellRenderer implements StoryBinder {

    public StoryTextBinder(Activity activity, StoryActions listener, ImageLoader imageLoader, UserSession userSession) {
        super(activity, listener, imageLoader, userSession);
    }

    @Override
    public void bindStory(Object data, RecyclerView.ViewHolder holder) {
        Story story = (Story) data;
        StoryFeedAdapter.StoryHolder h = (StoryFeedAdapter.StoryHolder) holder;
        clearMedia(h.footerLayout);
        setBackgroundRes(h.tagLayout, R.drawable.background_layout_white);
        setTitleStyle(h.body);
        setViewVisibility(h.favouriteIcon, View.INVISIBLE);
        bindGroup(h.groupStory, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, true);
        bindDate(h.subtitle, story, false);
        bindEllipsableText(h.body, story.getShortTitle(), story);
        bindMedia(h.footerLayout, story, true);
        bindHeaderImage(h.coverImage, story, true, true);
        // Added after bindMedia, so the text block is the last child of footerLayout.
        addStoryText(h.footerLayout, story);
        // The value 22 matches story type 22, which BinderRegistry maps to this binder's key 8.
        // Apart from that value, this call differs from the list call only in the sixth flag and
        // the last argument.
        bindActions(story, h.actionsView, false, false, true, true, true, false, 22, false);
        bindEventDate(h.eventView, story, false);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        h.author.setVisibility(View.GONE);
        // mediaContainer is emptied in the feed card. The list path instead fills that container
        // with the media and the text block.
        h.mediaContainer.removeAllViews();
        toggleHiddenBadge(h.tagLayout, h.commentCount, story.isHidden());
    }

    @Override
    public void bindStoryInList(Object data, RecyclerView.ViewHolder holder, boolean isPublic) {
        Story story = (Story) data;
        StoryViewHolder h = (StoryViewHolder) holder;
        clearMedia(h.mediaContainer);
        setBackgroundRes(h.tagsLayout, R.drawable.background_layout_white);
        setTitleStyle(h.subtitle);
        bindGroup(h.groupView, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, false);
        bindDate(h.dateText, story, false);
        bindHtmlText(h.subtitle, story.getTitle(), story);
        // Passes true where the image binder's list path passes false.
        bindMedia(h.mediaContainer, story, true);
        bindHeaderImage(h.coverImage, story, true, true);
        addStoryText(h.mediaContainer, story);
        bindActions(story, h.actionsView, false, false, true, true, true, true, 22, isPublic);
        applyStatusTag(h.counterText, story, false);
        bindEditDate(h.categoryText, story);
        applyDisabledState(h.actionsView, h.likesLayout, story);
        // The text is shown by the added view instead
        h.authorText.setVisibility(View.GONE);
    }

    private void setTitleStyle(TextView textView) {
        setTextTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, AppUtils.primaryColor);
    }

    /**
     * Each call adds a new view, and both paths call clearMedia on this container beforehand.
     */
    private void addStoryText(RelativeLayout mediaContainer, Story story) {
        View textView = new TextBlockView(activity, story.getText());
        mediaContainer.addView(textView);
    }
}
