/*
 * Renders idea-style stories in two holder shapes. bindStory fills a StoryFeedAdapter.StoryHolder
 * and bindStoryInList fills a StoryViewHolder, each by calling StoryCellRenderer helpers in a
 * fixed order. Both paths use the suggestion background, a font loaded from assets for the title
 * and for the text, and the idea text colour. The feed card adds truncated text, the favourite
 * icon, extra links and the hidden badge. The list row renders the full title and text as HTML and
 * adds mentions, votes and the disabled state.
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

public class StoryIdeaBinder extends StoryCellRenderer implements StoryBinder {

    public StoryIdeaBinder(Activity activity, StoryActions listener, ImageLoader imageLoader, UserSession userSession) {
        super(activity, listener, imageLoader, userSession);
    }

    @Override
    public void bindStory(Object data, RecyclerView.ViewHolder holder) {
        Story story = (Story) data;
        StoryFeedAdapter.StoryHolder h = (StoryFeedAdapter.StoryHolder) holder;
        // Runs before bindMedia and bindLinkPreview, which later fill the same footerLayout.
        clearMedia(h.footerLayout);
        setBackgroundRes(h.tagLayout, R.drawable.background_layout_sugestion);
        setTitleStyle(h.body);
        // Here both the text and the links use the idea colour. The list path instead gives links
        // AppUtils.primaryColor.
        setIdeaTextStyle(h.author, activity.getResources().getColor(R.color.text_color_idea), activity.getResources().getColor(R.color.text_color_idea));
        // The image, important, plain and text binders all set this icon INVISIBLE; this binder
        // shows it.
        setViewVisibility(h.favouriteIcon, View.VISIBLE);
        bindGroup(h.groupStory, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, true);
        bindDate(h.subtitle, story, false);
        bindEllipsableText(h.body, story.getShortTitle(), story);
        bindTruncatedText(h.author, story);
        bindMedia(h.footerLayout, story, true);
        bindHeaderImage(h.coverImage, story, false, true);
        // Compared with the list call, only the sixth flag (false here) and the last argument
        // (always false here, isPublic there) differ.
        bindActions(story, h.actionsView, false, true, true, true, true, false, 6, false);
        bindLinkPreview(h.footerLayout, h.author, story, true);
        bindEventDate(h.eventView, story, false);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        showValidationStatus(h.mediaContainer, story);
        bindAdditionalLinks(h.actionsLayout, h.headerLayout, h.shareIcon, h.bodyLayout, h.downloadIcon, story);
        // Runs last, after applyStatusTag has already written to commentCount, because it receives
        // the same commentCount and tagLayout.
        toggleHiddenBadge(h.tagLayout, h.commentCount, story.isHidden());

    }

    @Override
    public void bindStoryInList(Object data, RecyclerView.ViewHolder holder, boolean isPublic) {
        Story story = (Story) data;
        StoryViewHolder h = (StoryViewHolder) holder;
        clearMedia(h.mediaContainer);
        setBackgroundRes(h.tagsLayout, R.drawable.background_layout_sugestion);
        setTitleStyle(h.subtitle);
        setIdeaTextStyle(h.authorText, activity.getResources().getColor(R.color.text_color_idea), AppUtils.primaryColor);
        bindGroup(h.groupView, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, false);
        bindDate(h.dateText, story, false);
        // The list row shows the full title and text as HTML, where the feed card shows the short
        // title and truncated text.
        bindHtmlText(h.subtitle, story.getTitle(), story);
        bindHtmlText(h.authorText, story.getText(), story);
        bindMedia(h.mediaContainer, story, false);
        bindHeaderImage(h.coverImage, story, false, false);
        bindActions(story, h.actionsView, false, true, true, true, true, true, 6, isPublic);
        // likesLayout is filled here and again by showValidationStatus below, with
        // applyDisabledState in between, so this order decides how the panel ends up.
        bindVotes(h.likesLayout, story);
        bindLinkPreview(h.mediaContainer, h.authorText, story, false);
        bindMentions(h.authorText, story);
        applyStatusTag(h.counterText, story, false);
        bindEditDate(h.categoryText, story);
        applyDisabledState(h.actionsView, h.likesLayout, story);
        showValidationStatus(h.likesLayout, story);
        // Votes are bound a second time, this time into commentsLayout.
        bindVotes(h.commentsLayout, story);
    }

    /**
     * Builds a new Typeface from assets on every call; createFromAsset throws a RuntimeException
     * if the asset is missing. Both colour arguments are resolved colour values from getColor or
     * AppUtils.primaryColor, not resource ids.
     */
    private void setIdeaTextStyle(TextView textView, int textColorRes, int textLinksColorRes) {
        setTextTypeface(textView, Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(-398893037359846L)));
        setTextColorRes(textView, textColorRes);
        setLinkColor(textView, textLinksColorRes);
    }

    /**
     * Uses a second asset font for the title, with the text drawn in AppUtils.primaryColor.
     */
    private void setTitleStyle(TextView textView) {
        setTextTypeface(textView, Typeface.createFromAsset(activity.getAssets(), StringDecoder.decode(-398957461869286L)));
        setTextColorRes(textView, AppUtils.primaryColor);
    }
}
