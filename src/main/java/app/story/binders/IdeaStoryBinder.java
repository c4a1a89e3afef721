/*
 * Binds idea stories to the same two holders as the event binder, with the idea background, fonts
 * and colours. bindStory fills the feed holder and bindStoryInList the list or detail holder, both
 * through StoryCellRenderer helpers called in a fixed order. Instead of date, location and
 * invitation sections, ideas add votes and a validation status.
 */
package app.story.binders;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.StoryFeedAdapter;
import app.feed2.StoryViewHolder;
import app.response.UserSession;
import images.ImageLoader;
import strings.StringDecoder;
import story.StoryActions;

public class IdeaStoryBinder extends StoryCellRenderer implements StoryBinder {

    /**
     * The typeface is loaded from the app assets on every call, so each bind creates it again; the
     * caller chooses the text and link colours.
     */
    private void applyIdeaTextStyle(TextView viewText, int textColor, int linkColor) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                StringDecoder.decode(-399129260561126L));
        setTextTypeface(viewText, typeface);
        setTextColorRes(viewText, textColor);
        setLinkColor(viewText, linkColor);
    }

    /**
     * Uses a different asset font from applyIdeaTextStyle, shown in the primary colour.
     */
    private void applyIdeaBoldStyle(TextView viewText) {
        Typeface typeface = Typeface.createFromAsset(activity.getAssets(),
                StringDecoder.decode(-399193685070566L));
        setTextTypeface(viewText, typeface);
        setTextColorRes(viewText, AppUtils.primaryColor);
    }

    @Override
    public void bindStory(Object item, RecyclerView.ViewHolder holder) {
        // The casts throw ClassCastException unless the item is a Story and the holder a
        // StoryFeedAdapter.StoryHolder.
        Story story = (Story) item;
        StoryFeedAdapter.StoryHolder h = (StoryFeedAdapter.StoryHolder) holder;

        clearMedia(h.footerLayout);
        setBackgroundRes(h.tagLayout, R.drawable.background_layout_idea);

        applyIdeaBoldStyle(h.body);
        applyIdeaTextStyle(h.author,
                activity.getResources().getColor(R.color.text_color_idea),
                activity.getResources().getColor(R.color.text_color_idea));

        // Unlike event stories, ideas keep the favourite icon visible.
        setViewVisibility(h.favouriteIcon, View.VISIBLE);

        bindGroup(h.groupStory, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, true);
        bindDate(h.subtitle, story, false);
        bindEllipsableText(h.body, story.getShortTitle(), story);
        bindTruncatedText(h.author, story);
        bindMedia(h.footerLayout, story, true);
        bindHeaderImage(h.coverImage, story, false, true);
        // The flags and the value 7 differ from the event binder's call, which passes 10.
        bindActions(story, h.actionsView, false, true, true, true, true,
                false, 7, false);
        bindLinkPreview(h.footerLayout, h.author, story, true);
        bindEventDate(h.eventView, story, false);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        // The feed layout puts the validation status in mediaContainer, which the event binder
        // clears instead.
        showValidationStatus(h.mediaContainer, story);
        bindAdditionalLinks(h.actionsLayout, h.headerLayout, h.shareIcon,
                h.bodyLayout, h.downloadIcon, story);

        toggleHiddenBadge(h.tagLayout, h.commentCount, story.isHidden());
    }

    @Override
    public void bindStoryInList(Object item, RecyclerView.ViewHolder holder, boolean isDetail) {
        // isDetail only changes the bindActions call, and the holder must be a StoryViewHolder.
        Story story = (Story) item;
        StoryViewHolder h = (StoryViewHolder) holder;

        clearMedia(h.mediaContainer);
        setBackgroundRes(h.tagsLayout, R.drawable.background_layout_idea);

        applyIdeaBoldStyle(h.dateText);
        applyIdeaTextStyle(h.authorText,
                activity.getResources().getColor(R.color.text_color_idea),
                AppUtils.primaryColor);

        bindGroup(h.groupView, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, false);
        bindDate(h.subtitle, story, false);
        bindHtmlText(h.dateText, story.getTitle(), story);
        bindHtmlText(h.authorText, story.getText(), story);
        bindMedia(h.mediaContainer, story, false);
        bindHeaderImage(h.coverImage, story, false, false);
        bindActions(story, h.actionsView, false, true, true, true, true,
                true, 7, isDetail);
        // Votes are added to likesLayout first, and applyDisabledState and showValidationStatus
        // then receive that same layout.
        bindVotes(h.likesLayout, story);
        bindLinkPreview(h.mediaContainer, h.authorText, story, false);
        bindMentions(h.authorText, story);
        applyStatusTag(h.counterText, story, false);
        bindEditDate(h.categoryText, story);
        applyDisabledState(h.actionsView, h.likesLayout, story);
        showValidationStatus(h.likesLayout, story);
        bindAdditionalInfo(h.commentsLayout, story);
    }

    /**
     * All state lives in StoryCellRenderer.
     */
    public IdeaStoryBinder(Activity activity, StoryActions listener, ImageLoader imageLoader,
            UserSession currentUser) {
        super(activity, listener, imageLoader, currentUser);
    }
}
