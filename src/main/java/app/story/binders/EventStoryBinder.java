/*
 * Fills recycled holders for event stories using the StoryCellRenderer helpers and the inherited
 * activity, listener and currentUser. bindStory fills the compact feed holder. bindStoryInList
 * fills the list or detail holder and adds date, location, invitation, manager button and hashtag
 * sections into its sharesLayout and likesLayout. Sections that clear a layout run before the ones
 * that append to it, so the call order in bindStoryInList matters.
 */
package app.story.binders;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.LocationEvent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.add_member.AddMemberViewer;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import app.feed.StoryFeedAdapter;
import app.feed2.FeedActionListener;
import app.feed2.StoryViewHolder;
import app.response.UserSession;
import app.util.StringUtils;
import app.cell.BaseCell;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import images.ImageLoader;
import hashtag.HashtagCell;
import members.CoworkerSelectionListener;
import strings.StringDecoder;
import story.StoryActions;
import maps.LocationMapView;

/**
 * Renders event stories in two layouts: the feed holder and the list/detail holder. It also
 * receives member-list callbacks from the invitation view and forwards them to the feed when the
 * listener object is a FeedActionListener.
 */
public class EventStoryBinder extends StoryCellRenderer implements StoryBinder,
        CoworkerSelectionListener {

    /**
     * Passes a null typeface and sets the colours. The feed layout passes the text colour again as
     * the link colour, while the list layout passes the primary colour.
     */
    private void applyTextStyle(TextView viewText, int textColor, int linkColor) {
        setTextTypeface(viewText, null);
        setTextColorRes(viewText, textColor);
        setLinkColor(viewText, linkColor);
    }

    /**
     * Titles get the bold default typeface in the app's primary colour in both layouts.
     */
    private void applyBoldTitleStyle(TextView viewText) {
        setTextTypeface(viewText, Typeface.DEFAULT_BOLD);
        setTextColorRes(viewText, AppUtils.primaryColor);
    }

    /**
     * Must run first on sharesLayout, because it makes the layout visible and clears it, and
     * addLocationSection then appends to it without clearing.
     */
    private void addDateSection(LinearLayout parentLayout, Story story) {
        parentLayout.setVisibility(View.VISIBLE);
        parentLayout.removeAllViews();
        DateEventSmallView whenView = new DateEventSmallView(activity);
        whenView.setDate(story);
        parentLayout.addView(whenView);

        if (story.getConcurrentDates().size() > 0) {
            // This cast throws ClassCastException if listener is not a FeedActionListener, unlike
            // the instanceof checks in the callbacks below.
            View concurrentView = whenView.createConcurrentView(activity, story,
                    (FeedActionListener) listener);
            parentLayout.addView(concurrentView);
        }
    }

    /**
     * Appended after the invitation and manager sections, so it relies on addInvitationSection
     * having cleared likesLayout. The listener supplies both the area for the cell and the
     * handling of hashtag taps.
     */
    private void addHashtagSection(LinearLayout parentLayout, Story story) {
        if (story.getHashtag() == null) {
            return;
        }

        HashtagCell hashtagCell = new HashtagCell(activity,
                ((FeedActionListener) listener).getCompanyArea());
        hashtagCell.setHashtag(story.getHashtag());
        hashtagCell.setIHashtagEvent((FeedActionListener) listener);

        parentLayout.addView(hashtagCell);
    }

    /**
     * Clears the layout first, for every event, because holders are recycled. Informative events
     * have no invitations, so they then return early, leaving the layout empty for the sections
     * appended after this one.
     */
    private void addInvitationSection(LinearLayout parentLayout, Story story) {
        parentLayout.removeAllViews();
        if (story.isEventInformative()) {
            return;
        }

        // The group id is converted to a string for the area lookup, and the category lookup needs
        // both the category id and its type.
        CompanyArea parentArea = listener.findCompanyArea(String.valueOf(story.getGroupId()));
        Category category = listener.findCategory(story.getCategoryId(), story.getCategoryType());

        AddMemberViewer inviteView = new AddMemberViewer(activity);
        // Registers this binder as the view's CoworkerSelectionListener, whose callbacks below
        // forward to the feed.
        inviteView.setChangeStatus(this);

        inviteView.setTotals(
                story.getTotalInvitations(),
                story.getTotalRejected(),
                story.getTotalConfirmations()
        );

        inviteView.setInvitations(story.getInvitations(), 1);
        inviteView.setDefaultTextCounter(StringDecoder.decode(-399124965593830L));

        // Manager listener need all five conditions: interaction allowed, own event or invite
        // right, not cancelled, before the confirmation limit date, and a category of type 11 in
        // the area. parentArea is dereferenced last, so it must be non-null once the earlier
        // checks pass.
        if (isInteractiveAllowed(parentArea, category)
                && (story.getEventIsOwn(currentUser) || story.getCanInvite() == 1)
                && story.getCancelled() == 0
                && !story.isAfterEventConfirmationLimitDate()
                && parentArea.findCategoryByType(11) != null) {
            inviteView.showManagerActions();
        }

        // Example: 12 invitations in total with 5 loaded shows the load-more control, while a
        // total of 0 never does, even when the list is non-empty.
        if (story.getTotalInvitations() != 0
                && story.getTotalInvitations() > story.getInvitations().size()) {
            inviteView.showLoadMore();
        }

        parentLayout.addView(inviteView);
    }

    /**
     * Tap handler for the manager button; when the listener is not a FeedActionListener, the tap
     * does nothing.
     */
    private void onViewTapped(View v) {
        if (listener instanceof FeedActionListener) {
            ((FeedActionListener) listener).onLoadMore();
        }
    }

    private void addLocationSection(LinearLayout parentLayout, Story story) {
        LocationEvent location = story.getEventLocation();

        // Stories without a location, or whose location reports itself empty, add nothing to
        // sharesLayout.
        if (location == null || location.isEmpty()) {
            return;
        }

        // True when either coordinate is present. Example: latitude "41.3" with an empty longitude
        // draws a map, and when both are empty the code falls back to a text cell with the
        // location icon.
        boolean hasCoordinates = !(TextUtils.isEmpty(location.getLatitude())
                && TextUtils.isEmpty(location.getLongitude()));

        if (hasCoordinates) {
            LocationMapView mapCell = new LocationMapView(
                    activity,
                    0,
                    location.getTitle(),
                    location.getLatitude(),
                    location.getLongitude()
            );
            parentLayout.addView(mapCell);
        } else {
            BaseCell cell = new BaseCell(activity);
            cell.setText(location.getTitle());
            cell.setIcon(R.drawable.wallcell_icon_event_location);
            parentLayout.addView(cell);
        }
    }

    /**
     * The button is shown only when the current currentUser user is among the event managers. Its tap
     * asks the feed to load more.
     */
    private void addManagerButton(LinearLayout parentLayout, Story story) {
        // Manager ids are compared with the current user's id, and an empty manager list returns
        // before the lookup.
        if (story.getEventManagers().isEmpty() || !story.getEventManagers()
                .contains(currentUser.getId())) {
            return;
        }

        ButtonView actionButton = new ButtonView(activity);
        actionButton.setColorButton(AppUtils.primaryColor);
        actionButton.setText(StringUtils.capitalize(StringDecoder.decode(-399021886378726L)));

        parentLayout.addView(actionButton);
        // Setting the gravity on the parent LinearLayout also centres the hashtag cell that is
        // appended after the button.
        actionButton.setGravity(Gravity.CENTER_HORIZONTAL);
        parentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        actionButton.setOnButtonClick(this::onViewTapped);
    }

    @Override
    public void onMemberClick(Coworker coworker) {
        // Not used in Event Story
    }

    /**
     * Data requests from the invitation view refresh the feed, but only for a FeedActionListener.
     */
    @Override
    public void onDataRequested() {
        if (listener instanceof FeedActionListener) {
            ((FeedActionListener) listener).onRefresh();
        }
    }

    /**
     * The item must be a Story and the holder a StoryFeedAdapter.StoryHolder, or the casts throw
     * ClassCastException. Media is cleared before binding because holders are recycled.
     */
    @Override
    public void bindStory(Object item, RecyclerView.ViewHolder holder) {
        Story story = (Story) item;
        StoryFeedAdapter.StoryHolder h = (StoryFeedAdapter.StoryHolder) holder;

        clearMedia(h.footerLayout);
        setBackgroundRes(h.tagLayout, R.drawable.background_layout_white);

        applyBoldTitleStyle(h.body);
        applyTextStyle(h.author,
                activity.getResources().getColor(R.color.text_normal),
                activity.getResources().getColor(R.color.text_normal));

        // INVISIBLE hides the favourite icon but keeps its space in the layout.
        setViewVisibility(h.favouriteIcon, View.INVISIBLE);

        bindGroup(h.groupStory, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, true);
        bindDate(h.subtitle, story, false);
        bindEllipsableText(h.body, story.getShortTitle(), story);
        bindTruncatedText(h.author, story);
        bindMedia(h.footerLayout, story, true);
        bindHeaderImage(h.coverImage, story, false, true);
        bindActions(story, h.actionsView, true, false, true, true, true,
                false, 10, false);
        bindLinkPreview(h.footerLayout, h.author, story, true);
        bindEventDate(h.eventView, story, true);
        applyStatusTag(h.commentCount, story, true);
        bindEditDate(h.info, story);
        bindAdditionalLinks(h.actionsLayout, h.headerLayout, h.shareIcon,
                h.bodyLayout, h.downloadIcon, story);

        // This layout adds nothing to mediaContainer, so this removes anything an earlier binding
        // of the holder left there.
        h.mediaContainer.removeAllViews();

        toggleHiddenBadge(h.tagLayout, h.commentCount, story.isHidden());
    }

    /**
     * The holder must be a StoryViewHolder. isDetail reaches only bindActions, so every other call
     * is the same for list and detail views.
     */
    @Override
    public void bindStoryInList(Object item, RecyclerView.ViewHolder holder, boolean isDetail) {
        Story story = (Story) item;
        StoryViewHolder h = (StoryViewHolder) holder;

        clearMedia(h.mediaContainer);
        setBackgroundRes(h.tagsLayout, R.drawable.background_layout_white);

        applyBoldTitleStyle(h.dateText);
        applyTextStyle(h.authorText,
                activity.getResources().getColor(R.color.text_normal),
                AppUtils.primaryColor);

        bindGroup(h.groupView, story);
        bindUserHeader(story, h.title, h.avatar, h.menuIcon, true, false);
        bindDate(h.subtitle, story, false);
        bindHtmlText(h.dateText, story.getTitle(), story);
        bindHtmlText(h.authorText, story.getText(), story);
        bindMedia(h.mediaContainer, story, false);
        bindHeaderImage(h.coverImage, story, false, false);
        bindActions(story, h.actionsView, true, false, true, true, true,
                true, 10, isDetail);
        bindLinkPreview(h.mediaContainer, h.authorText, story, false);
        bindMentions(h.authorText, story);
        // Date then location share sharesLayout; invitation, manager button and hashtag share
        // likesLayout. Each group starts with the section that clears its layout.
        addDateSection(h.sharesLayout, story);
        applyStatusTag(h.counterText, story, false);
        addLocationSection(h.sharesLayout, story);
        addInvitationSection(h.likesLayout, story);
        addManagerButton(h.likesLayout, story);
        addHashtagSection(h.likesLayout, story);
        bindEditDate(h.categoryText, story);
        // Runs after the sections have filled likesLayout, which it also receives.
        applyDisabledState(h.actionsView, h.likesLayout, story);
        bindAdditionalInfo(h.commentsLayout, story);
    }

    @Override
    public void onCoworkerSelected(Coworker coworker) {
        // Handle action for coworker selection
        if (listener instanceof FeedActionListener) {
            ((FeedActionListener) listener).onCoworkerClicked(coworker);
        }
    }

    /**
     * Left empty, because event cards take no action on these notifications.
     */
    @Override
    public void onErrorShown() {
    }

    @Override
    public void onEmptyStateShown() {
    }

    @Override
    public void onLoadingHidden() {
    }

    /**
     * All state is held by StoryCellRenderer. The listener must be a FeedActionListener for
     * stories with concurrent dates or a hashtag, where it is cast without a check.
     */
    public EventStoryBinder(Activity activity, StoryActions listener, ImageLoader imageLoader,
            UserSession currentUser) {
        super(activity, listener, imageLoader, currentUser);
    }
}
