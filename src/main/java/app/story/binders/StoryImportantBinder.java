/*
 * Renders stories marked important, for binder keys 0 and 1, on a white background with a bold
 * title in the primary colour. The feed card adds a poll in mediaContainer and extra links. It
 * also shows an uppercase label in commentCount while the story is important and not yet read. The
 * list row puts the poll in likesLayout and adds mentions and votes. It also shows a label and
 * button pair whose wording, colour, width and click handling depend on whether the important
 * story was read. Clicking the unread button goes through onImportantClicked to the listener.
 */
package app.story.binders;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.StoryFeedAdapter;
import app.feed2.FeedActionListener;
import app.feed2.StoryViewHolder;
import app.response.UserSession;
import app.util.DeviceInfo;
import app.util.StringUtils;
import images.ImageLoader;
import strings.StringDecoder;
import story.StoryActions;

public class StoryImportantBinder extends StoryCellRenderer implements StoryBinder {

    public StoryImportantBinder(Activity activity, StoryActions listener, ImageLoader imageLoader, UserSession userSession) {
        super(activity, listener, imageLoader, userSession);
    }

    @Override
    public void bindStory(Object data, RecyclerView.ViewHolder holder) {
        Story story = (Story) data;
        StoryFeedAdapter.StoryHolder h = (StoryFeedAdapter.StoryHolder) holder;
        clearMedia(h.footerLayout);
        setBackgroundRes(h.tagLayout, R.drawable.background_layout_white);
        setTitleStyle(h.body);
        // Text and links share the normal text colour here. The list path gives links
        // AppUtils.primaryColor instead.
        setTextStyle(h.author, activity.getResources().getColor(R.color.text_normal), activity.getResources().getColor(R.color.text_normal));
        setViewVisibility(h.favouriteIcon, View.INVISIBLE);
        bindGroup(h.groupStory, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, true);
        bindDate(h.subtitle, story, false);
        bindEllipsableText(h.body, story.getShortTitle(), story);
        bindTruncatedText(h.author, story);
        bindMedia(h.footerLayout, story, true);
        bindHeaderImage(h.coverImage, story, true, true);
        bindActions(story, h.actionsView, false, false, true, true, true, false, 5, false);
        // The feed card places the poll in mediaContainer with false. The list row places it in
        // likesLayout with true.
        bindPoll(h.mediaContainer, story, false);
        bindLinkPreview(h.footerLayout, h.author, story, true);
        bindEventDate(h.eventView, story, false);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        // Runs after applyStatusTag on the same commentCount and always overrides it. An
        // important, unread story gets the label text; any other story leaves commentCount GONE.
        // toggleHiddenBadge then receives commentCount once more.
        bindImportantLabel(h.commentCount, story);
        bindAdditionalLinks(h.actionsLayout, h.headerLayout, h.shareIcon,h.bodyLayout,h.downloadIcon, story);
        toggleHiddenBadge(h.tagLayout, h.commentCount, story.isHidden());

    }

    @Override
    public void bindStoryInList(Object data, RecyclerView.ViewHolder holder, boolean isPublic) {
        Story story = (Story) data;
        StoryViewHolder h = (StoryViewHolder) holder;
        clearMedia(h.mediaContainer);
        setBackgroundRes(h.tagsLayout, R.drawable.background_layout_white);
        setTitleStyle(h.subtitle);
        setTextStyle(h.authorText, activity.getResources().getColor(R.color.text_normal), AppUtils.primaryColor);
        bindGroup(h.groupView, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, false);
        // Unlike the other binders, which pass false, this path forwards isPublic to bindDate.
        bindDate(h.dateText, story, isPublic);
        bindHtmlText(h.subtitle, story.getTitle(), story);
        bindHtmlText(h.authorText, story.getText(), story);
        bindMedia(h.mediaContainer, story, false);
        bindHeaderImage(h.coverImage, story, true, false);
        bindActions(story, h.actionsView, false, false, true, true, true, true, 5, isPublic);
        bindPoll(h.likesLayout, story, true);
        bindLinkPreview(h.mediaContainer, h.authorText, story, false);
        bindMentions(h.authorText, story);
        applyStatusTag(h.counterText, story, false);
        bindEditDate(h.categoryText, story);
        applyDisabledState(h.actionsView, h.likesLayout, story);
        // Runs after applyStatusTag has filled counterText, and its first step hides counterText.
        // So the status tag never shows in this row; counterText reappears only as the unread
        // label.
        bindImportantButtons(h.counterText, h.badgeText, story);
        bindVotes(h.commentsLayout, story);

    }

    /**
     * First resets both views to GONE and drops any click listener, so a reused holder does not
     * keep the previous story's state. A story that is not important leaves both hidden. A read
     * important story shows a full-width button tinted info_survey with no click action. An unread
     * one shows the label tinted in the primary colour, plus a wrap-content button with 15 dp by 5
     * dp padding that calls onImportantClicked.
     */
    private void bindImportantButtons(TextView labelView, TextView buttonView, Story story) {
        labelView.setVisibility(View.GONE);
        buttonView.setVisibility(View.GONE);
        buttonView.setOnClickListener(null);

        if (story.isImportant()) {
            buttonView.setVisibility(View.VISIBLE);
            if (story.isImportantRead()) {
                buttonView.setText(StringUtils.safeString(StringDecoder.decode(-401701945971430L)));
                Drawable background = activity.getResources().getDrawable(R.drawable.background_layout);
                background.setColorFilter(activity.getResources().getColor(R.color.info_survey), android.graphics.PorterDuff.Mode.SRC_ATOP);
                buttonView.setBackground(background);
                buttonView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post), null, null, null);
                buttonView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                labelView.setText(StringUtils.safeString(StringDecoder.decode(-401779255382758L)));
                labelView.setVisibility(View.VISIBLE);
                labelView.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                labelView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post), null, null, null);
                buttonView.setText(StringUtils.safeString(StringDecoder.decode(-401895219499750L)));
                Drawable background = activity.getResources().getDrawable(R.drawable.background_button);
                background.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
                buttonView.setBackground(background);
                buttonView.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post), null, null, null);
                buttonView.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                buttonView.setPadding(DeviceInfo.dp(15), DeviceInfo.dp(5), DeviceInfo.dp(15), DeviceInfo.dp(5));
                buttonView.setOnClickListener(v -> onImportantClicked(v));
            }
        }
    }

    private void bindImportantLabel(TextView view, Story story) {
        if (story.isImportant() && !story.isImportantRead()) {
            // The text joins three decoded parts, with only the first upper-cased.
            String fullText = StringUtils.safeString(StringDecoder.decode(-401963938976486L)).toUpperCase() + StringDecoder.decode(-402006888649446L) + StringUtils.safeString(StringDecoder.decode(-402015478584038L));
            SpannableString spannableString = new SpannableString(fullText);
            StyleSpan span = new StyleSpan(Typeface.NORMAL);
            // Both spans start at the length of a separately decoded string and run to the end of
            // fullText. From that offset on, the text is drawn in normal style at 80 % size.
            // setSpan throws IndexOutOfBoundsException if that length is greater than fullText's
            // length.
            spannableString.setSpan(span, StringUtils.safeString(StringDecoder.decode(-402118557799142L)).length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new RelativeSizeSpan(0.8f), StringUtils.safeString(StringDecoder.decode(-402161507472102L)).length(), spannableString.length(), 0);
            view.setText(spannableString);
            view.setVisibility(View.VISIBLE);
            view.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            view.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.wall_icon_important_post), null, null, null);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Reached only from the unread-important button set up in bindImportantButtons; the clicked
     * view itself is not used.
     */
    private void onImportantClicked(View view) {
        // The click only does something when the listener object is a FeedActionListener; otherwise
        // it does nothing.
        if (listener instanceof FeedActionListener) {
            ((FeedActionListener) listener).onCommentsClicked();
        }
    }

    /**
     * Passes a null typeface to setTextTypeface. Both colour arguments are resolved colour values,
     * not resource ids.
     */
    private void setTextStyle(TextView textView, int textColorRes, int textLinksColorRes) {
        setTextTypeface(textView, null);
        setTextColorRes(textView, textColorRes);
        setLinkColor(textView, textLinksColorRes);
    }

    /**
     * Gives the title a bold default font in AppUtils.primaryColor, the same title style used by
     * the image and text binders.
     */
    private void setTitleStyle(TextView textView) {
        setTextTypeface(textView, Typeface.DEFAULT_BOLD);
        setTextColorRes(textView, AppUtils.primaryColor);
    }
}
