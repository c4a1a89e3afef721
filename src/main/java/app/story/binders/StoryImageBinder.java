/*
 * Renders image-style stories. The header image is shown, and the story text goes into a
 * TextBlockView appended to the media area, while the holder's own author text view is hidden.
 * Both paths clear the media area first, use the white background and give the title a bold
 * default font in the primary colour. The feed card also hides the favourite icon, empties
 * mediaContainer and toggles the hidden badge. The list row applies the disabled state and passes
 * isPublic to bindActions.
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

import widgets.TextBlockView;

import app.feed.StoryFeedAdapter;
import app.feed2.StoryViewHolder;
import app.response.UserSession;
import images.ImageLoader;
import story.StoryActions;

public class StoryImageBinder extends StoryCellRenderer implements StoryBinder {

    public StoryImageBinder(Activity activity, StoryActions listener, ImageLoader imageLoader, UserSession userSession) {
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
        // Added after bindMedia has run, so the text block is the last child of footerLayout.
        addTextView(h.footerLayout, story);
        // Only the sixth flag (false here, true in the list) and the last argument differ between
        // the two paths. The value 21 matches story type 21, which BinderRegistry maps to this
        // binder.
        bindActions(story, h.actionsView, false, false, true, true, true, false, 21, false);
        bindEventDate(h.eventView, story, false);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        // The author view is hidden because the story text is shown by the added TextBlockView
        // instead.
        h.author.setVisibility(View.GONE);
        // In the feed card, mediaContainer is emptied outright. The list path instead uses
        // mediaContainer as the place where the media and the text block go.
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
        // The list row passes false here, then appends the text block into the same
        // mediaContainer.
        bindMedia(h.mediaContainer, story, false);
        bindHeaderImage(h.coverImage, story, true, true);
        addTextView(h.mediaContainer, story);
        bindActions(story, h.actionsView, false, false, true, true, true, true, 21, isPublic);
        applyStatusTag(h.counterText, story, false);
        bindEditDate(h.categoryText, story);
        applyDisabledState(h.actionsView, h.likesLayout, story);
        h.authorText.setVisibility(View.GONE);
    }

    private void setTitleStyle(TextView textView) {
        setTextTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, AppUtils.primaryColor);
    }

    /**
     * Each call adds a new view. Both bind paths call clearMedia on this same container first,
     * which keeps text blocks from piling up when a holder is reused.
     */
    private void addTextView(RelativeLayout mediaContainer, Story story) {
        TextBlockView textView = new TextBlockView(activity, story.getText());
        mediaContainer.addView(textView);
    }

}
