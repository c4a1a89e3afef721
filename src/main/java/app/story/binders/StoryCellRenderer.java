/*
 * Binds a Story model onto the views of a feed cell: header image, author row, status badges,
 * text, media, polls, vote tallies, attachments and the row of action buttons. Callers pass the
 * target views and per-cell flags to each protected bind method. The renderer reads the story and
 * the user session, and forwards every tap to the StoryActions listener; some handlers first
 * narrow that listener to FeedActionListener or FeedCallbacks. The renderer is also the share,
 * mention and attachment callback for the child views it creates. The only state kept between
 * calls is mediaShown: bindMedia sets it and bindLinkPreview reads it, so bindMedia must run first
 * for each story.
 */
package app.story.binders;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.feed.FeedCallbacks;
import app.feed2.FeedActionListener;
import images.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import app.imagetarget.ImageTarget;
import app.links.LinkSpanner;
import app.poll.view.PollView;
import app.poll.view.PollListView;
import app.poll.view.PollResult;
import share.ShareCallback;
import share.ShareParams;
import app.response.LinkPreview;
import app.response.UserSession;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.HtmlTagHandler;
import app.util.ImageUrlBuilder;
import app.util.MentionWatcher;
import app.util.StringUtils;
import video.VideoPlayerView;

import story.AttachmentListener;
import story.AttachmentView;
import story.StoryActions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Every bind method receives its views as arguments, so one instance can bind many cells. The
 * instance itself is handed to child views as their ShareCallback, MentionCallback and
 * AttachmentListener.
 */
public class StoryCellRenderer implements ShareCallback, MentionWatcher.MentionCallback, AttachmentListener {

    protected final Activity activity;
    protected final StoryActions listener;
    private final ImageLoader imageLoader;
    protected final UserSession currentUser;

    /**
     * True once bindMedia has put images, a video or external media into the container for the
     * current story. While it is true, bindLinkPreview does nothing. bindMedia resets it at the
     * start of every call, so a story without media clears the value left by the previous story.
     */
    private boolean mediaShown = false;

    public StoryCellRenderer(Activity activity, StoryActions listener, ImageLoader imageLoader, UserSession session) {
        this.activity = activity;
        this.listener = listener;
        this.imageLoader = imageLoader;
        this.currentUser = session;
    }

    /**
     * Empties the layout, then adds at most one badge. Each valid/reviewed combination has its own
     * label when the story is the current user's own and under manual validation. For any other
     * story, a badge appears only when the story is reviewed. When no case matches, the layout
     * stays empty, and its visibility is not changed here.
     */
    protected void showValidationStatus(LinearLayout layout, Story model) {
        layout.removeAllViews();
        // equals is called on the session id, so a null or empty story user id simply fails the
        // ownership test.
        if (currentUser.getId().equals(model.getUserId()) && model.isManualValidation()) {
            if (!model.isValid() && !model.isReviewed()) {
                showStatusBadge(layout, StringUtils.localize(StringDecoder.decode(-401358348587750L)));
            } else if (!model.isValid() && model.isReviewed()) {
                showStatusBadge(layout, StringUtils.localize(StringDecoder.decode(-401448542900966L)));
            } else if (model.isValid() && model.isReviewed()) {
                showStatusBadge(layout, StringUtils.localize(StringDecoder.decode(-401525852312294L)));
            } else if (model.isValid() && !model.isReviewed()) {
                showStatusBadge(layout, StringUtils.localize(StringDecoder.decode(-401590276821734L)));
            }
        } else if (model.isReviewed()) {
            showStatusBadge(layout, StringUtils.localize(StringDecoder.decode(-401633226494694L)));
        }
    }

    @Override
    public void onDocumentOpening() {
        // This is the AttachmentListener callback, and bindAdditionalInfo passes this renderer to
        // AttachmentView in that role. Only a FeedActionListener reacts, through onRetry; any
        // other listener type ignores the event.
        if (listener instanceof FeedActionListener) {
            ((FeedActionListener) listener).onRetry();
        }
    }

    /**
     * Makes the layout visible and fills it with one bold, centered, upper-cased label on the
     * reviewed background.
     */
    private void showStatusBadge(LinearLayout layout, String text) {
        layout.setVisibility(View.VISIBLE);
        layout.removeAllViews();
        // The children were just removed, so this lookup normally returns null. In that case a new
        // TextView is built and added, and then given the review_view id.
        TextView reviewView = layout.findViewById(R.id.review_view);

        if (reviewView == null) {
            reviewView = new TextView((activity));
            layout.addView(reviewView);
        }
        reviewView.setId(R.id.review_view);

        reviewView.setText(text.toUpperCase());
        reviewView.setTextColor(Color.BLACK);
        reviewView.setGravity(Gravity.CENTER);
        reviewView.setTypeface(null, Typeface.BOLD);
        // The 4dp of top and bottom padding is converted to pixels for the device density.
        reviewView.setPadding(0, DeviceInfo.dpToPx(4), 0, DeviceInfo.dpToPx(4));

        reviewView.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.background_layout_reviewed, null));
    }

    /**
     * Shows at most one upper-cased status label and tints the view's existing background with a
     * matching color using SRC_ATOP, so the view must already have a background drawable. Checks
     * run in priority order: a disabled story first (skipped when clickCommentButton is true),
     * then, for category type 10 only, cancelled, finished, not yet started, and past the
     * confirmation limit. The first match wins; every other case hides the view.
     */
    protected void applyStatusTag(TextView view, Story model, boolean clickCommentButton) {
        // Only a value of exactly 1 counts as disabled; any other value falls through to the
        // checks below.
        boolean condition = (model.getDisabled() == 1) && (!clickCommentButton);


        if (condition) {
            view.setText(StringUtils.localize(StringDecoder.decode(-400185822515942L)).toUpperCase());
            view.setVisibility(View.VISIBLE);
            view.getBackground().setColorFilter(
                    Color.parseColor(StringDecoder.decode(-400250247025382L)),
                    PorterDuff.Mode.SRC_ATOP
            );
        } else if (model.getCategoryType() == 10) {
            // Cancellation is tested first. For example, a type 10 story that is both cancelled
            // and already over shows only the cancelled label.
            if (model.getCancelled() == 1) {
                view.setText(StringUtils.localize(StringDecoder.decode(-400293196698342L)).toUpperCase());
                view.setVisibility(View.VISIBLE);
                view.getBackground().setColorFilter(
                        Color.parseColor(StringDecoder.decode(-400336146371302L)),
                        PorterDuff.Mode.SRC_ATOP
                );
            } else if (isEventOver(model)) {
                view.setText(StringUtils.localize(StringDecoder.decode(-400379096044262L)).toUpperCase());
                view.setVisibility(View.VISIBLE);
                view.getBackground().setColorFilter(
                        Color.parseColor(StringDecoder.decode(-400417750749926L)),
                        PorterDuff.Mode.SRC_ATOP
                );
            } else if (DateUtils.isBefore(DateUtils.now(), model.getEventDateStart())) {
                view.setText(StringUtils.localize(StringDecoder.decode(-400460700422886L)).toUpperCase());
                view.setVisibility(View.VISIBLE);
                view.getBackground().setColorFilter(
                        Color.parseColor(StringDecoder.decode(-400495060161254L)),
                        PorterDuff.Mode.SRC_ATOP
                );
            } else if (model.isAfterEventConfirmationLimitDate()) {
                view.setText(StringUtils.localize(StringDecoder.decode(-400538009834214L)).toUpperCase());
                view.setVisibility(View.VISIBLE);
                view.getBackground().setColorFilter(
                        Color.parseColor(StringDecoder.decode(-400649678983910L)),
                        PorterDuff.Mode.SRC_ATOP
                );
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * bindMedia leaves the container as it was when a story has no images, videos or external
     * media; this method empties it outright.
     */
    protected void clearMedia(RelativeLayout container) {
        container.removeAllViews();
    }

    /**
     * Always makes the view visible, then picks the image source. With showHeaderImage set, a
     * non-empty status image wins. Otherwise the category icon tinted with the primary color is
     * loaded, except for category type 5, which shows nothing. Without showHeaderImage, type 10
     * stories show their event type icon in that type's own color, and all other stories show the
     * tinted category icon.
     */
    protected void bindHeaderImage(ImageView view, Story model, boolean showHeaderImage, boolean clickCommentButton) {
        view.setVisibility(View.VISIBLE);
        if (showHeaderImage) {
            if (!TextUtils.isEmpty(model.getStatusImage())) {
                // Removes any color filter before a status image is shown.
                view.setColorFilter(null);
                // Keeps the part after the last occurrence of the decoded separator. When the
                // separator is absent, lastIndexOf gives -1, the +1 makes it 0, and the whole path
                // is kept.
                String imgName = model.getStatusImage().substring(model.getStatusImage().lastIndexOf(StringDecoder.decode(-399550167356134L)) + 1);
                String ext = imgName.toLowerCase();
                // A match loads the full path through app.util.ImageLoader into an ImageTarget,
                // and only while activity is non-null. Any other name goes through the injected
                // imageLoader, with a URL built by ImageUrlBuilder.
                if (ext.equals(StringDecoder.decode(-399558757290726L))) {
                    ImageTarget imageTarget = new ImageTarget(view);
                    if (activity != null) {
                        app.util.ImageLoader.with(activity.getApplicationContext())
                                .load(model.getStatusImage())
                                .into(imageTarget);
                    }
                } else {
                    ((ImageLoader) imageLoader.with(view))
                            .load(ImageUrlBuilder.buildUrl(model.getStatusImage(), StringDecoder.decode(-399575937159910L)), true, true);
                }
            } else {
                if (model.getCategoryType() == 5) {
                    view.setImageDrawable(null);
                } else {
                    ((ImageLoader) imageLoader.with(view))
                            .load(ImageUrlBuilder.buildColoredUrl(model.getCategoryImage(),
                                    StringDecoder.decode(-399601706963686L),
                                    AppUtils.toHexColor(AppUtils.primaryColor)), true, true);
                    // The tap handler is attached only in this branch and only when
                    // clickCommentButton is false. onHeaderClick then casts the listener to
                    // FeedActionListener.
                    if (!clickCommentButton) {
                        view.setOnClickListener(v -> onHeaderClick(model, v));
                    }
                }
            }
        } else {
            if (model.getCategoryType() == 10) {
                ((ImageLoader) imageLoader.with(view))
                        .load(ImageUrlBuilder.buildColoredUrl(model.getEventType().getIconUrl(), StringDecoder.decode(-399627476767462L), model.getEventType().getColor()), true, true);
            } else {
                ((ImageLoader) imageLoader.with(view))
                        .load(ImageUrlBuilder.buildColoredUrl(model.getCategoryImage(),StringDecoder.decode(-399653246571238L),
                                AppUtils.toHexColor(AppUtils.primaryColor)), true, true);
            }

        }
    }

    /**
     * The result is true when the computed finish is before now, following the argument order of
     * DateUtils.isBefore. With no finish date, the start plus one hour is used; for example, a
     * start of 10:00 gives 11:00.
     */
    private boolean isEventOver(Story model) {
        String eventDateFinishString = model.getEventDateFinish();

        // Without an end date the event is assumed to last one hour
        if (TextUtils.isEmpty(eventDateFinishString)) {
            // When parseCalendar returns null, the finish stays empty and is passed to isBefore as
            // it is.
            Calendar calendar = DateUtils.parseCalendar(model.getEventDateStart());

            if (calendar != null) {
                // Calendar.add carries over into the date, so a start of 23:30 gives a finish of
                // 00:30 on the next day.
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                eventDateFinishString = DateUtils.formatDateTime(calendar.getTime());
            }
        }

        return DateUtils.isBefore(eventDateFinishString, DateUtils.now());
    }

    /**
     * Acts only when getDisabled() is 1: it hides the action row and disables every descendant of
     * root. Nothing here restores visibility or the enabled state when the flag has any other
     * value.
     */
    protected void applyDisabledState(ActionsView actions, LinearLayout root, Story model) {
        if (model.getDisabled() == 1) {
            actions.setVisibility(View.GONE);
            setChildrenEnabled(false, root);
        }
    }

    /**
     * The label joins two localized words, decoded separators and two renderings of the same edit
     * date, each made with its own format pattern. With no edit date, the view is hidden and its
     * text is set to a fixed decoded value.
     */
    protected void bindEditDate(TextView tv, Story model) {
        if (!TextUtils.isEmpty(model.getEditDate())) {
            tv.setVisibility(View.VISIBLE);
            String editedLabel = StringUtils.localize(StringDecoder.decode(-400692628656870L)) + StringDecoder.decode(-400735578329830L) + DateUtils.formatDate(model.getEditDate(), StringDecoder.decode(-400744168264422L)) + StringDecoder.decode(-400791412904678L) + StringUtils.localize(StringDecoder.decode(-400800002839270L)) + StringDecoder.decode(-400812887741158L) + DateUtils.formatDate(model.getEditDate(), StringDecoder.decode(-400821477675750L));
            tv.setText(editedLabel);
        } else {
            tv.setVisibility(View.GONE);
            tv.setText(StringDecoder.decode(-400847247479526L));
        }
    }

    protected void bindGroup(GroupStory group, Story model) {
        // The chip shows when the story has a group name, unless the listener is a FeedCallbacks
        // whose selected group id (parsed with -1 as fallback) equals the story's group id. For
        // example, a selected id of "12" hides the chip on group 12 stories. An unparseable
        // selection becomes -1 and hides the chip only for group -1.
        boolean visibility = !TextUtils.isEmpty(model.getGroupName()) && !(listener instanceof FeedCallbacks && model.getGroupId() == AppUtils.parseIntOrDefault(((FeedCallbacks) listener).getSelectedGroupId(), -1));
        if (visibility) {
            // Content and click handler are set only when the chip is shown; a hidden chip keeps
            // whatever it had before.
            group.bindStoryColored(model.getGroupName(), model.getGroupImage(), model.getGroupIncludeAll());
            group.setOnClickListener(v -> onGroupClick(model, v));
        }
        group.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    protected void bindEventDate(DateEventSmallView view, Story model, boolean isDateVisible) {
        if (isDateVisible) {
            view.setVisibility(View.VISIBLE);
            view.setDate(model.getEventDateStart());
            // The concurrent flag is set only when the count is above 1, so a count of 0 or 1
            // turns it off.
            view.setConcurrentDates(model.getConcurrentDatesCount() > 1);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The author name is set first and may be replaced below. The availability dot is hidden up
     * front and shown again only when a drawable is found for a non-zero status.
     */
    protected void bindUserHeader(Story model, TextViewCF name, ImageView avatar, ImageView availability, boolean isTypeOne, boolean clickCommentButton) {
        name.setText(model.getUserName());
        availability.setVisibility(View.GONE);
        // The avatar appears only when isTypeOne is true, the category is neither type two nor
        // type 4, and the author is not an admin.
        if (isTypeOne && (!AppUtils.isTypeTwo(model.getCategoryType())) && model.getCategoryType() != 4 && !model.isAdmin()) {
            avatar.setVisibility(View.VISIBLE);

            // An empty user id means there is no author: the default face icon is used and the
            // availability dot stays hidden.
            if (TextUtils.isEmpty(model.getUserId())) {
                avatar.setImageResource(R.drawable.wow_icon_face);
            } else {
                ((ImageLoader) imageLoader.with(avatar))
                        .load(ImageUrlBuilder.buildUrl(model.getUserImage(), StringDecoder.decode(-399258109580006L)), true, true);
                // A status of zero shows no dot. Any other value is mapped by DeviceInfo, and a
                // null drawable still leaves the dot hidden.
                if (model.getUserAvailability() != 0) {
                    Drawable d = DeviceInfo.getAvailabilityDrawable(activity, model.getUserAvailability());

                    if (d != null) {
                        availability.setVisibility(View.VISIBLE);
                        ((ImageLoader) imageLoader.with(availability))
                                .loadDrawable(d);
                    }
                }
            }
        } else {
            avatar.setVisibility(View.GONE);
        }
        // A story counts as anonymous when it has no user id, is not from an admin and is not
        // category type 4. Admin and type 4 stories keep the raw user name even without an id.
        boolean isAnonymous = TextUtils.isEmpty(model.getUserId()) && !model.isAdmin() && model.getCategoryType() != 4;
        if (isAnonymous) {
            name.setText(StringUtils.localize(StringDecoder.decode(-399283879383782L)));
        }

        // Both listeners are set for every story; onNameClick and onAvatarClick decide whether a
        // tap does anything.
        name.setOnClickListener((View v) -> {
            onNameClick(clickCommentButton, model, v);
        });

        avatar.setOnClickListener((View v) -> {
            onAvatarClick(model, v);
        });
    }

    /**
     * Shows one kind of media, in fixed priority: images, then a video, then external media. The
     * container is emptied only in a branch that adds a new view. mediaShown records whether
     * anything was shown, which bindLinkPreview relies on.
     */
    protected void bindMedia(RelativeLayout container, Story model, boolean isTypeTwo) {
        mediaShown = false;
        if (!model.getImages().isEmpty()) {
            mediaShown = true;
            container.removeAllViews();
            MediaPost mediaView = new MediaPost(activity);

            // Size-aware entries are preferred; the plain image list is used only when no sizes
            // are present.
            if (model.getImagesSizes().isEmpty()) {
                mediaView.showImages(model.getImages(), isTypeTwo);
            } else {
                mediaView.showImages(model.getImagesSizes(), isTypeTwo);
            }
            container.addView(mediaView);
        } else if (!model.getVideos().isEmpty()) {
            mediaShown = true;
            container.removeAllViews();
            VideoPlayerView video = new VideoPlayerView(container.getContext());

            // Loading the thumbnail needs the activity's application context. With a null
            // activity, the player is still built but gets no thumbnail.
            if (activity != null) {
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.white_background).error(R.drawable.white_background);

                // The thumbnail path is built from the video file name and the session's company
                // id. The white background drawable is shown while loading and on failure.
                app.util.ImageLoader.with(activity.getApplicationContext())
                        .applyOptions(requestOptions)
                        .load(AppUtils.formatFileName(model.getVideo().getFileName(), currentUser.getCompany().getId()))
                        .into(video.getThumbnail());
            }
            // The player is prepared before its source and format are set; listener and download
            // flag follow.
            video.prepare();
            video.setVideo(model.getVideo().getUrl(), model.getVideo().getFormat());
            // Download is offered unless the story disables it.
            video.setActiveDownload(!model.isDownloadDisabled());
            video.setPlayerListener(() -> onVideoPlayerClick(model));
            container.addView(video);
        } else if (!model.getExternalMedia().isEmpty()) {
            mediaShown = true;
            // Only the first external media entry is parsed and shown; later entries are ignored.
            LinkPreview preview = listener.parseStoryMedia(model.getExternalMedia().get(0));
            container.removeAllViews();
            MediaPost mediaView = new MediaPost(activity);
            mediaView.setLifecycle(listener.getLifecycle());

            View.OnClickListener clickListener = null;
            // Type two cells get no tap handler on the media. Other cells open the URL through
            // onExternalMediaClick, which casts the listener to FeedActionListener.
            if (!isTypeTwo) {
                clickListener = (View v) -> onExternalMediaClick(model, v);
            }

            mediaView.bindMedia(isTypeTwo, new ShareParams(model.getExternalMedia().get(0), preview, this, false, clickListener));
            container.addView(mediaView);
        }
    }

    /**
     * A fresh PollView replaces the old content on every bind, and isPreview is passed through to
     * it. Without a poll, the container is only hidden.
     */
    protected void bindPoll(LinearLayout pollContainer, Story model, boolean isPreview) {
        if (model.getPoll() != null) {
            pollContainer.setVisibility(View.VISIBLE);
            pollContainer.removeAllViews();
            PollView pollView = new PollView(activity, model, listener, isPreview);
            pollContainer.addView(pollView);
        } else {
            pollContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Caps the text at six lines, binds it through bindEllipsableText, then attaches the show-more
     * label.
     */
    protected void bindTruncatedText(TextViewEllipsable view, Story model) {
        view.setMaxLines(6);
        bindEllipsableText(view, model.getText(), model);
        SpannableString ss = new SpannableString((StringDecoder.decode(-399485742846694L) + StringUtils.localize(StringDecoder.decode(-399507217683174L))));
        // Characters from index 3 to the end take the hint color; the first three keep the view's
        // own color.
        ss.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 3, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.showMore(ss, 0);
    }

    /**
     * Empty text hides the view. The text is parsed as HTML for type two or type 4 stories, or
     * when it contains either of two decoded markers: trailing breaks are trimmed, the markup is
     * cleaned and the tags are normalized. Any other text only has its tags normalized and gets
     * links added while keeping existing spans. Either result goes through LinkSpanner, and its
     * output is shown.
     */
    protected void bindHtmlText(TextView view, String text, Story model) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            Spanned spanned;
            boolean condition1 = (AppUtils.isTypeTwo(model.getCategoryType())
                    || model.getCategoryType() == 4);

            boolean condition2 = text.contains(StringDecoder.decode(-399455678075622L));
            boolean condition3 = text.contains(StringDecoder.decode(-399468562977510L));
            if (condition1 || condition2 || condition3) {
                spanned = Html.fromHtml(AppUtils.normalizeTags(AppUtils.cleanHtml(AppUtils.trimTrailingBreaks(text))), null, new HtmlTagHandler());
            } else {
                text = AppUtils.normalizeTags(text);
                SpannableString spannable = new SpannableString(text);
                spanned = AppUtils.linkifyPreserveSpans(spannable);
            }
            LinkSpanner linkSpanner = new LinkSpanner(activity, currentUser, spanned);
            view.setText(linkSpanner.getText());
            // setTextIsSelectable installs its own movement method, so LinkMovementMethod is set
            // after it to keep links clickable.
            view.setTextIsSelectable(true);
            view.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same test as bindHtmlText to choose HTML parsing, but first replaces one decoded
     * sequence with another. Plain text gets a different replacement and is set with no link
     * handling. Empty text hides the view.
     */
    protected void bindEllipsableText(TextViewEllipsable view, String text, Story model) {
        if (!TextUtils.isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            if ((AppUtils.isTypeTwo(model.getCategoryType()) || model.getCategoryType() == 4)
                    || text.contains(StringDecoder.decode(-399348303893222L)) || text.contains(StringDecoder.decode(-399361188795110L))) {
                text = text.replace(StringDecoder.decode(-399417023369958L), StringDecoder.decode(-399447088141030L));
                Spanned spanned = Html.fromHtml(AppUtils.normalizeTags(AppUtils.cleanHtml(AppUtils.trimTrailingBreaks(text))), null, new HtmlTagHandler());
                // The SPANNABLE buffer type keeps the parsed spans in a text that can still be
                // changed.
                view.setText(spanned, TextView.BufferType.SPANNABLE);
            } else {
                text = text.replace(StringDecoder.decode(-399378368664294L), StringDecoder.decode(-399408433435366L));
                view.setText(text);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Always empties the container. An AttachmentView is added when the story has a URL or a
     * document URL, with this renderer as its AttachmentListener.
     */
    protected void bindAdditionalInfo(LinearLayout container, Story model) {
        if (TextUtils.isEmpty(model.getUrl()) && TextUtils.isEmpty(model.getDocumentUrl())) {
            container.removeAllViews();
        } else {
            container.removeAllViews();
            AdditionalInfo info = new AdditionalInfo(model.getUrl(), model.getDocumentTitle(), model.getDocumentUrl());
            AttachmentView attachmentView = new AttachmentView(activity, info, this, true, true);
            container.addView(attachmentView);
        }
    }

    /**
     * Rebuilds the action row from scratch on every call. The company area and category are looked
     * up through the listener and may be null. The permission helpers treat null as no
     * restriction, but confirm, like and share still require a known area.
     */
    protected void bindActions(Story model, ActionsView actions, boolean isInteractive, boolean isTypeThree, boolean availableClickCard, boolean available, boolean showStatus, boolean availableCardViewMore, int btnConfirmTag, boolean clickCommentButton) {
        actions.removeAllViews();
        actions.setVisibility(View.VISIBLE);
        CompanyArea area = listener.findCompanyArea(String.valueOf(model.getGroupId()));
        Category category = listener.findCategory(model.getCategoryId(), model.getCategoryType());

        // Confirm needs an interactive cell, a known area, and an event that is neither
        // informative nor cancelled. The event must also be before the confirmation limit, unless
        // it is already confirmed; a user who confirmed keeps the button after the limit.
        boolean showConfirm = isInteractive && area != null && !model.isEventInformative() && model.getCancelled() != 1 &&
                (!model.isAfterEventConfirmationLimitDate() || model.getConfirmed() == 1);
        // && binds tighter than ||, so vote shows on type-three cells when the area is unknown, or
        // when the area allows both comments and interaction.
        boolean showVote = isTypeThree && (area == null || area.isInteractiveComment() && area.isInteractiveEnabled());
        boolean showLike = area != null && currentUser.getSettings().isInteractiveEnabled() && isInteractiveAllowed(area, category) && AppUtils.isTypeOne(area.isInteractiveLike());
        boolean showReactions = availableClickCard && isInteractiveAllowed(area, category) && canReact(area, category) && !model.isInformativeNote();
        boolean showComment = available && isInteractiveAllowed(area, category) && canComment(area, category) && !model.isInformativeNote();
        // Options need showStatus, plus either availableCardViewMore or a story by someone else
        // that is not category type 1 and not from an admin. equals is called on the story's user
        // id, so that id must be non-null when availableCardViewMore is false.
        boolean showOptions = showStatus && (availableCardViewMore || (!model.getUserId().equals(currentUser.getId())
                && model.getCategoryType() != 1
                && !model.isAdmin()));
        boolean showFavourites = model.isFavourite();
        boolean showShare = !clickCommentButton && currentUser.canShare() && area != null && area.isInteractiveShare();

        // Authorless stories of category 6 or 7 never get the options button, whatever was decided
        // above.
        if (TextUtils.isEmpty(model.getUserId()) &&
                (model.getCategoryType() == 7 ||
                        model.getCategoryType() == 6)) {
            showOptions = false;
        }

        // For tags 6 and 7, a manually validated story that is not yet valid hides the row, but
        // the list below is still built and set.
        if ((btnConfirmTag == 6 || btnConfirmTag == 7) && model.isManualValidation() && !model.isValid()) {
            actions.setVisibility(View.GONE);
        }

        // Text labels are only shown when few actions are visible
        int itemsToShow = 1;
        // Only confirm, vote, reactions, comment and options are counted; like, share and
        // favourites are not. For example, confirm, comment and options give 1 + 3 = 4, so labels
        // show. Adding vote makes 5, and the labels are dropped.
        List<Boolean> params = Arrays.asList(showConfirm, showVote, showReactions, showComment, showOptions);
        for (Boolean param : params) {
            if (param) itemsToShow++;
        }

        boolean showText = itemsToShow <= 4;

        ArrayList<ActionsView.ActionItem> list = new ArrayList<>();
        // These adds fix the order handed to ActionsView. Share receives btnConfirmTag as its
        // source.
        if (showConfirm) list.add(buildConfirmAction(showText, model));
        // The first argument is true only for category type 4 and becomes the builder's
        // isPercentageView; showText is passed in as its isTypeTwo.
        if (showVote) list.add(buildVoteAction(model.getCategoryType() == 4, showText, model));
        if (showLike) list.add(buildLikeAction(showText, model));
        if (showReactions) list.add(buildReactionsAction(showText, model));
        if (showComment) list.add(buildCommentAction(showText, model));
        if (showShare) list.add(buildShareAction(btnConfirmTag, model));
        if (showFavourites) list.add(buildFavouriteAction(model));
        if (showOptions) list.add(buildOptionsAction(model));

        actions.setActions(list);
    }

    /**
     * Starts at true. A non-null area sets the value from its comment flag, and a non-null
     * category can only turn it off, so with both null the result is true.
     */
    private boolean canComment(CompanyArea area, Category category) {
        boolean canComment = true;
        if (area != null) {
            canComment = area.isInteractiveComment();
        }

        if (category != null) {
            canComment = canComment && category.isCommentsEnabled();
        }

        return canComment;
    }

    /**
     * Same scheme as canComment: each non-null source can only turn reactions off, and with both
     * null the result is true.
     */
    private boolean canReact(CompanyArea area, Category category) {
        boolean canReact = true;

        if (area != null) {
            canReact = canReact && area.isInteractiveReaction();
        }

        if (category != null) {
            canReact = canReact && category.isReactionsEnabled();
        }

        return canReact;
    }

    /**
     * A known area blocks actions when it or the user's settings have interaction off. The
     * category step sets false whenever the category flag differs from the current value. Checked
     * case by case, the result is true only when the area step passed and the category flag is
     * true or the category is null. For example, area passing with category false gives false, and
     * area failing with category true also gives false.
     */
    protected boolean isInteractiveAllowed(CompanyArea area, Category category) {
        boolean canShowActions = true;

        if (area != null) {
            if (!area.isInteractiveEnabled() || !currentUser.getSettings().isInteractiveEnabled()) {
                canShowActions = false;
            }
        }

        if (category != null) {
            if (category.isInteractiveEnabled() != canShowActions) {
                canShowActions = false;
            }
        }

        return canShowActions;
    }

    protected void setViewVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    /**
     * Hides the whole block for finished category 4 stories and when both links are empty.
     * Otherwise each button is shown, tinted and wired on its own, so a story with only a document
     * shows just that button.
     */
    protected void bindAdditionalLinks(LinearLayout container, LinearLayout urlBtn, ImageView urlIcon, LinearLayout docBtn, ImageView docIcon, Story model) {
        if (model.getCategoryType() == 4 && model.getFinished() == 1) {
            container.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(model.getUrl()) && TextUtils.isEmpty(model.getDocumentUrl())) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(model.getUrl())) {
                urlBtn.setVisibility(View.VISIBLE);
                urlBtn.getBackground().setColorFilter(
                        activity.getResources().getColor(R.color.additional_info_button),
                        PorterDuff.Mode.SRC_ATOP);
                // Both buttons lead to showAlertDialog with the story.
                urlBtn.setOnClickListener((View v) -> onUrlClick(model, v));
                urlIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                urlBtn.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(model.getDocumentUrl())) {
                docBtn.setVisibility(View.VISIBLE);
                docBtn.getBackground().setColorFilter(
                        activity.getResources().getColor(R.color.additional_info_button),
                        PorterDuff.Mode.SRC_ATOP);
                docBtn.setOnClickListener((View v) -> onDocumentClick(model, v));
                docIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                docBtn.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The badge goes right after the message view. If message is not a child of root, indexOfChild
     * gives -1 and the badge lands at index 0. Showing it again does nothing, because an existing
     * badge is found by its id anywhere under root.
     */
    protected void toggleHiddenBadge(LinearLayout root, TextView message, boolean show) {
        int index = root.indexOfChild(message) + 1;

        LinearLayout hiddenView = root.findViewById(R.id.hiddenView);
        if (show) {
            if (hiddenView == null) {
                hiddenView = new LinearLayout((activity));
                hiddenView.setId(R.id.hiddenView);

                hiddenView.setGravity(Gravity.CENTER);

                hiddenView.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.background_layout, null));
                hiddenView.getBackground().setColorFilter(
                        activity.getResources().getColor(R.color.layout_background),
                        PorterDuff.Mode.SRC_ATOP);

                hiddenView.setPadding(0, DeviceInfo.dpToPx(2), 0, DeviceInfo.dpToPx(2));
                hiddenView.setMinimumHeight(DeviceInfo.dpToPx(28));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, 0, DeviceInfo.dpToPx(8));
                hiddenView.setLayoutParams(params);

                TextView tv = new TextView(activity);
                tv.setTextAppearance(activity, R.style.TextNormal);
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                tv.setTextColor(Color.BLACK);
                tv.setText(StringUtils.localize(StringDecoder.decode(-401671881200358L)));
                LinearLayout.LayoutParams paramsTV = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsTV.setMargins(DeviceInfo.dpToPx(5), 0, 0, 0);
                tv.setLayoutParams(paramsTV);

                ImageView imageView = new ImageView(activity);
                imageView.setImageDrawable(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.wallcell_icon_hidden, null));
                // The icon is added first, then the bold label with a 5dp gap on its left.
                hiddenView.addView(imageView);
                hiddenView.addView(tv);

                root.addView(hiddenView, index);
            }
        } else {
            root.removeView(hiddenView);
        }
    }

    /**
     * Type two cells keep whatever text the date view already had; all others get the UTC date
     * formatted as local time.
     */
    protected void bindDate(TextView date, Story model, boolean isTypeTwo) {
        if (!isTypeTwo) {
            date.setText((DateUtils.formatLocal(model.getDateUtc())));
        }
    }

    /**
     * Walks the tree depth-first and sets every descendant; the enabled state of root itself is
     * left unchanged.
     */
    private void setChildrenEnabled(boolean status, ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            child.setEnabled(status);
            if (child instanceof ViewGroup) {
                setChildrenEnabled(status, (ViewGroup) child);
            }
        }
    }

    /**
     * This renderer is passed as the callback, and its onHashtagClick and onUserIdClick forward to
     * the listener.
     */
    protected void bindMentions(TextView text, Story model) {
        DeviceInfo.applyMentions(activity, text, this, model.getMentions());
    }

    /**
     * Does nothing when bindMedia showed media for this story. Otherwise a shared story takes
     * priority and is embedded whole; failing that, the first token extracted from the text is
     * previewed. With neither, the container and urlText are left unchanged.
     */
    protected void bindLinkPreview(RelativeLayout urlContainer, TextView urlText, Story model, boolean isTypeTwo) {
        if (!mediaShown) {
            ArrayList<String> tokens = AppUtils.extractTokens(model.getText());
            Story sharedPost = model.getSharedPost();
            if (sharedPost != null) {
                urlContainer.removeAllViews();
                MediaPost mediaView = new MediaPost(activity);
                mediaView.showStory(model.getSharedPost(), null);
                urlContainer.addView(mediaView);
            } else if (tokens.size() > 0) {
                LinkPreview linkPreview = listener.parseStoryMedia(tokens.get(0));
                urlContainer.removeAllViews();

                MediaPost mediaView = new MediaPost(activity);
                // subSequence over the full length keeps the whole text, so only trailing
                // characters are removed before the comparison.
                String trimmedText = AppUtils.trimTrailing(model.getText().subSequence(0, model.getText().length())).toString();
                // When the text is nothing but the link, the raw text view is hidden, and a video
                // link gets a caption on the preview. Any other text keeps urlText visible.
                if (!TextUtils.isEmpty(tokens.get(0)) && tokens.get(0).equals(trimmedText)) {
                    if (AppUtils.isVideoExtension(tokens.get(0)))
                        mediaView.enableCaption();

                    urlText.setVisibility(View.GONE);
                } else {
                    urlText.setVisibility(View.VISIBLE);
                }
                mediaView.setLifecycle(listener.getLifecycle());

                View.OnClickListener clickListener = null;
                if (!isTypeTwo) {
                    // The handler captures the whole token list but opens only its first entry.
                    clickListener = (View v) -> onLinkPreviewClick(tokens, v);
                }

                mediaView.bindMedia(isTypeTwo, new ShareParams(tokens.get(0), linkPreview, this, false, clickListener));
                urlContainer.addView(mediaView);
            }
        }
    }

    /**
     * The three tallies are shown only after the user has voted, in the order likes, indifferent,
     * no-likes; otherwise the container is just emptied.
     */
    protected void bindVotes(LinearLayout voteContainer, Story model) {
        if (model.getVoted() == 1) {
            ArrayList<PollResult> voteResults = new ArrayList<>();
            voteResults.add(new PollResult(R.drawable.vote_icon_yes, model.getNumberVotesLike()));
            voteResults.add(new PollResult(R.drawable.vote_icon_maybe, model.getNumberVotesIndifferent()));
            voteResults.add(new PollResult(R.drawable.vote_icon_no, model.getNumberVotesNoLike()));

            voteContainer.removeAllViews();
            PollListView votesView = new PollListView(activity, voteResults);
            voteContainer.addView(votesView);
        } else {
            voteContainer.removeAllViews();
        }
    }

    protected void setLinkColor(TextView model, int linkColor) {
        model.setLinkTextColor(linkColor);
    }

    protected void setTextTypeface(TextView tv, Typeface typeface) {
        tv.setTypeface(typeface);
    }

    /**
     * setTextColor treats the argument as a color value, so it is applied directly and not looked
     * up as a resource.
     */
    protected void setTextColorRes(TextView tv, int colorRes) {
        tv.setTextColor(colorRes);
    }

    protected void setBackgroundRes(LinearLayout layout, int backgroundRes) {
        layout.setBackgroundResource(backgroundRes);
    }

    @Override
    public void onMediaLoading() {

    }

    /**
     * isAdded is the confirmation state captured when the button was built, not read again at tap
     * time.
     */
    private void onConfirmClick(boolean isAdded, Story model, View v) {
        listener.onStoryFlag(isAdded, model);
    }

    private void onCommentClick(Story model, View v) {
        listener.onStoryShare(model);
    }

    private void onFavouriteClick(Story model, View v) {
        listener.onStoryLike(model);
    }

    @Override
    public void onHashtagClick(String hashtag) {
        listener.onFilterChanged(hashtag);
    }

    /**
     * The numeric id is turned into a string; name and last name are passed as null.
     */
    @Override
    public void onUserIdClick(int id) {
        listener.onStoryReport(String.valueOf(id), null, null);
    }

    @Override
    public void share(String type, String value) {
        listener.onValueChanged(type, value);
    }

    private void onGroupClick(Story model, View v) {
        listener.onPageChanged(model.getGroupId());
    }

    /**
     * The cast assumes a FeedActionListener; this handler is attached only in bindHeaderImage.
     */
    private void onHeaderClick(Story model, View view) {
        ((FeedActionListener) listener).onReactionTypeChosen(model.getGroupId(), model.getCategoryId());
    }

    /**
     * Passes the opposite of the current liked state, so tapping a liked story asks for it to be
     * unliked.
     */
    private void onLikeClick(Story model, View v) {
        listener.onStoryToggle(model, !model.isLiked());
    }

    /**
     * The video's file name, not its URL, is passed to onLinkClick.
     */
    private void onVideoPlayerClick(Story model) {
        listener.onLinkClick(model.getVideo().getFileName());
    }

    private void onExternalMediaClick(Story model, View view) {
        ((FeedActionListener) listener).onUrlClicked(model.getExternalMedia().get(0));
    }

    private void onOptionsClick(Story model, View v) {
        listener.onStoryOptions(model, v);
    }

    private void onReviewClick(Story model, View view) {
        // Only stories not yet reviewed lead to onStoryEdit.
        if (listener != null && !model.isReviewed()) {
            listener.onStoryEdit(model);
        }
    }

    /**
     * With reactions present, the count becomes the label and is tinted primary when the user has
     * reacted. With none, isSmallLayout (showText from bindActions) switches to a localized word;
     * otherwise the decoded default stays.
     */
    private ActionsView.ActionItem buildReactionsAction(boolean isSmallLayout, Story model) {
        int color = activity.getResources().getColor(R.color.text_normal);
        int drawable = R.drawable.wallcell_icon_reactions;
        String text = StringDecoder.decode(-399820750295782L);
        View.OnClickListener clickListener = (v) ->  onReactionsClick(model,v);

        if (model.getNumberReactions() > 0) {
            text = String.valueOf(model.getNumberReactions());
            color = model.getReacted() == 1 ? AppUtils.primaryColor : color;
        } else {
            text = isSmallLayout ? StringUtils.localize(StringDecoder.decode(-399825045263078L)) : text;
        }

        return new ActionsView.ActionItem(R.id.reactionsBtn, drawable, 0, text, color, clickListener);
    }

    private void onReactionsClick(Story model, View v) {
        listener.onStoryHide(model);
    }

    /**
     * After voting, the button is tinted primary and has no tap handler. Before voting, it is
     * tappable only when isPercentageView is false, which leads to onReviewClick. A positive count
     * always becomes the label. At zero, isTypeTwo selects one of two localized labels by
     * isPercentageView; otherwise the decoded default stays.
     */
    private ActionsView.ActionItem buildVoteAction(boolean isPercentageView, boolean isTypeTwo, Story model) {
        int drawableRes = 2131231483;
        String text = StringDecoder.decode(-399880879837926L);
        int color;
        View.OnClickListener clickListener = null;
        boolean hasVoted = model.getVoted() == 1;

        if (hasVoted) {
            color = AppUtils.primaryColor;
        } else {
            color = activity.getResources().getColor(R.color.text_normal);
            if (!isPercentageView) clickListener = (View v) -> onReviewClick(model, v);
        }

        if (model.getNumberVotes() > 0) {
            text = String.valueOf(model.getNumberVotes());
        } else if (isTypeTwo) {
            text = isPercentageView ? StringUtils.localize(StringDecoder.decode(-399885174805222L)) : StringUtils.localize(StringDecoder.decode(-399945304347366L)).toLowerCase();
        }

        return new ActionsView.ActionItem(R.id.votesBtn, drawableRes, 0, text, color, clickListener);
    }

    private ActionsView.ActionItem buildLikeAction(boolean isSmallLayout, Story model) {
        int drawable = R.drawable.wallcell_icon_like;
        int color = activity.getResources().getColor(R.color.text_normal);
        String text = StringDecoder.decode(-399764915720934L);
        View.OnClickListener clickOptions = (View v) -> onLikeClick(model, v);

        // Same scheme as reactions: a positive like count becomes the label and is tinted primary
        // if liked; at zero, only a small layout gets the localized word.
        if (model.getNumberLikes() > 0) {
            text = String.valueOf(model.getNumberLikes());
            color = model.isLiked() ? AppUtils.primaryColor : color;
        } else {
            if (isSmallLayout) {
                text = StringUtils.localize(StringDecoder.decode(-399769210688230L));
            }
        }

        return new ActionsView.ActionItem(R.id.likeBtn, drawable, 0, text, color, clickOptions);
    }

    /**
     * source is the btnConfirmTag from bindActions and is handed back to onItemAction on tap. The
     * label is the share count, or a decoded default at zero, and it is colored primary when the
     * story has been shared.
     */
    private ActionsView.ActionItem buildShareAction(int source, Story model) {

        int color = model.getShared() == 1 ? AppUtils.primaryColor : activity.getResources().getColor(R.color.text_normal);
        String text = model.getNumberShares() > 0
                ? String.valueOf(model.getNumberShares())
                : StringDecoder.decode(-399687606309606L);

        View.OnClickListener share = (View v) -> onShareClick(source, model, v);

        int drawable = 2131231480;

        return new ActionsView.ActionItem(R.id.shareBtn, drawable, 0, text, color, share);
    }

    /**
     * The label switches between two localized texts only when isSmallLayout is true; otherwise
     * the decoded default stays for both states. Only the color always follows the confirmation
     * state.
     */
    private ActionsView.ActionItem buildConfirmAction(boolean isSmallLayout, Story model) {
        boolean isConfirmed = model.getConfirmed() == 1;

        int drawableRes = R.drawable.wallcell_icon_event_confirmed;
        String text = StringDecoder.decode(-399966779183846L);
        int color;

        if (isConfirmed) {
            if (isSmallLayout) {
                text = StringUtils.localize(StringDecoder.decode(-399971074151142L));
            }
            color = AppUtils.primaryColor;
        } else {
            if (isSmallLayout) {
                text = StringUtils.localize(StringDecoder.decode(-400082743300838L));
            }
            color = activity.getResources().getColor(R.color.text_normal);
        }

        View.OnClickListener clickListener = (View v) -> onConfirmClick(isConfirmed, model, v);
        return new ActionsView.ActionItem(R.id.confirmBtn, drawableRes, 0, text, color, clickListener);
    }

    private void onShareClick(int source, Story model, View v) {
        listener.onItemAction(source, model, v);
    }

    /**
     * Favourites and options put their drawable in the third ActionItem slot with 0 in the second,
     * unlike the other builders; favourites is always colored primary.
     */
    private ActionsView.ActionItem buildFavouriteAction(Story model) {
        return new ActionsView.ActionItem(R.id.favouritesBtn, 0, R.drawable.wow_icon_favourites, StringDecoder.decode(-399679016375014L),
                AppUtils.primaryColor,
                (View v) -> onFavouriteClick(model, v));
    }

    private ActionsView.ActionItem buildOptionsAction(Story model) {
        int color = activity.getResources().getColor(R.color.text_normal);
        View.OnClickListener clickOptions = (View v) -> onOptionsClick(model, v);
        return new ActionsView.ActionItem(R.id.optionsBtn, 0, R.drawable.wallcell_icon_options, StringDecoder.decode(-399683311342310L), color, clickOptions);
    }

    private ActionsView.ActionItem buildCommentAction(boolean isSmallLayout, Story model) {
        String hint = StringDecoder.decode(-399691901276902L);
        int color = activity.getResources().getColor(R.color.text_normal);
        View.OnClickListener clickListener = (v) -> onCommentClick(model, v);

        // A positive comment count replaces the label and is tinted primary when the user has
        // commented; at zero, only a small layout gets the localized word.
        if (model.getNumberComments() > 0) {
            hint = String.valueOf(model.getNumberComments());
            color = model.getCommented() == 1 ? AppUtils.primaryColor : color;
        } else {
            if (isSmallLayout) {
                hint = StringUtils.localize(StringDecoder.decode(-399700491211494L));
            }
        }
        int drawableRes = 2131231464;
        return new ActionsView.ActionItem(R.id.commentBtn, drawableRes, 0, hint, color, clickListener);
    }

    /**
     * For type two stories, when clickCommentButton is false, the group and category go to a
     * FeedActionListener. Other stories open the author through onStoryReport only for a non-admin
     * author with an id, outside type 4. A type two story with clickCommentButton true matches
     * neither branch, so the tap does nothing.
     */
    private void onNameClick(boolean clickCommentButton, Story model, View view) {
        if (!clickCommentButton && AppUtils.isTypeTwo(model.getCategoryType())) {
            if (listener instanceof FeedActionListener) {
                ((FeedActionListener) listener)
                        .onReactionTypeChosen(model.getGroupId(), model.getCategoryId());
            }
        } else if (!model.isAdmin() && !AppUtils.isTypeTwo(model.getCategoryType())
                && model.getCategoryType() != 4
                && !TextUtils.isEmpty(model.getUserId())) {
            listener.onStoryReport(model.getUserId(), model.getUserName(), model.getUserLastName());
        }
    }

    private void onAvatarClick(Story model, View view) {
        // Uses the same author test as the second branch of onNameClick, so admin, type two, type
        // 4 and authorless stories ignore the tap.
        if (!model.isAdmin() && !AppUtils.isTypeTwo(model.getCategoryType())
                && model.getCategoryType() != 4
                && !TextUtils.isEmpty(model.getUserId())) {
            listener.onStoryReport(model.getUserId(), model.getUserName(), model.getUserLastName());
        }
    }

    private void onDocumentClick(Story model, View view) {
        showAlertDialog(model);
    }

    private void onUrlClick(Story model, View view) {
        showAlertDialog(model);
    }

    /**
     * Only the first token is opened; the cast assumes a FeedActionListener.
     */
    private void onLinkPreviewClick(ArrayList<String> tokens, View view) {
        ((FeedActionListener) listener).onUrlClicked(tokens.get(0));
    }

    /**
     * The title starts as one localized text. Category type 10 and type two stories each get their
     * own title, with type 10 tested first.
     */
    private void showAlertDialog(Story model) {
        String title = StringUtils.localize(StringDecoder.decode(-400851542446822L));
        if (model.getCategoryType() == 10) {
            title = StringUtils.localize(StringDecoder.decode(-401001866302182L));
        } else {
            if (AppUtils.isTypeTwo(model.getCategoryType())) {
                title = StringUtils.localize(StringDecoder.decode(-401126420353766L));
            }
        }

        // activity must be a BaseActivity for this cast. The icon is passed as the decimal string
        // of its drawable resource id.
        DialogUtils2.showAlert(((BaseActivity) activity), StringUtils.localize(StringDecoder.decode(-401246679438054L)),
                title,
                String.valueOf(R.drawable.wall_icon_alert_url),
                StringUtils.localize(StringDecoder.decode(-401315398914790L)), AppUtils.primaryColor, null);
    }

}
