/*
 * Renders plain stories, which BinderRegistry maps from story type 4, but only in the feed holder;
 * the list variant is left empty. The card uses the white background, a bold title in the primary
 * colour and normal-coloured text and links, and it hides the favourite icon. After the helpers
 * have filled the card, mediaContainer is emptied and the hidden badge is toggled last.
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
import app.response.UserSession;
import images.ImageLoader;
import story.StoryActions;

public class StoryPlainBinder extends StoryCellRenderer implements StoryBinder {

    public StoryPlainBinder(Activity activity, StoryActions listener, ImageLoader imageLoader, UserSession userSession) {
        super(activity, listener, imageLoader, userSession);
    }

    @Override
    public void bindStory(Object data, RecyclerView.ViewHolder holder) {
        Story story = (Story) data;
        StoryFeedAdapter.StoryHolder h = (StoryFeedAdapter.StoryHolder) holder;
        clearMedia(h.footerLayout);
        setBackgroundRes(h.tagLayout, R.drawable.background_layout_white);
        setTitleStyle(h.body);
        setPlainTextStyle(h.author);
        setViewVisibility(h.favouriteIcon, View.INVISIBLE);
        bindGroup(h.groupStory, story);
        // The first flag is false only in this binder; the idea, image, important and text binders
        // pass true.
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, false, true);
        bindDate(h.subtitle, story, false);
        bindEllipsableText(h.body, story.getShortTitle(), story);
        bindTruncatedText(h.author, story);
        bindMedia(h.footerLayout, story, true);
        // Passes false as the first flag, as the idea binder does. The image, important and text
        // binders pass true.
        bindHeaderImage(h.coverImage, story, false, true);
        // Most flags are off here, so this card shows fewer listener than the other types.
        bindActions(story, h.actionsView, false, true, false, false, false, false, 4, false);
        bindLinkPreview(h.footerLayout, h.author, story, true);
        bindEventDate(h.eventView, story, false);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        bindAdditionalLinks(h.actionsLayout, h.headerLayout, h.shareIcon,h.bodyLayout,h.downloadIcon, story);
        // Emptied, so no poll or other leftover views stay in mediaContainer on this card.
        h.mediaContainer.removeAllViews();
        toggleHiddenBadge(h.tagLayout, h.commentCount, story.isHidden());
    }

    /**
     * Left empty, so a StoryViewHolder passed here keeps whatever it showed before.
     */
    @Override
    public void bindStoryInList(Object data, RecyclerView.ViewHolder holder, boolean isPublic) {}

    /**
     * Passes a null typeface, and uses the normal text colour for both the text and its links.
     */
    private void setPlainTextStyle(TextView textView) {
        setTextTypeface(textView, null);
        setTextColorRes(textView, activity.getResources().getColor(R.color.text_normal));
        setLinkColor(textView, activity.getResources().getColor(R.color.text_normal));
    }

    private void setTitleStyle(TextView textView) {
        setTextTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, AppUtils.primaryColor);
    }
}
