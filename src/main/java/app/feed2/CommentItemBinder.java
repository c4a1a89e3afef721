/*
 * Fills one comment row of a feed list from a Comment and sends taps on it to a
 * FeedActionListener. bind picks one of three layouts. A comment removed by its author is shown in
 * full only to that author and as an italic placeholder to everyone else. A blocked comment is
 * shown as an underlined placeholder that opens an info dialog, and a normal comment gets avatar,
 * edit label, attachments, link preview, mentions and role-based actions. Inside bind,
 * bindAttachments must run before bindLinkPreview, because the preview is skipped once mediaShown
 * is set, and the link it returns decides whether the text is hidden. bindDeleted is a separate
 * path that recolours the body by a type code, and mention, share and link-open events from child
 * views come back through the two implemented interfaces.
 */
package app.feed2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Comment;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.utils.AppUtils;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.links.LinkSpanner;
import app.response.LinkPreview;
import app.response.UserSession;
import app.util.DateUtils;
import app.util.DeviceInfo;
import app.util.ImageUrlBuilder;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.MentionWatcher;
import app.util.StringUtils;

import com.bumptech.glide.request.RequestOptions;

import video.VideoPlayerView;

import share.ShareCallback;
import share.ShareParams;

import strings.StringDecoder;

import java.util.ArrayList;

/**
 * One binder serves one holder. The fields mediaShown, videoUrl, lastText and mediaPost carry
 * results between the steps of a bind and are overwritten by later binds, so each bind must set
 * them before reading them.
 */
class CommentItemBinder implements MentionWatcher.MentionCallback, ShareCallback {

    private static final String TAG = StringDecoder.decode(-438303657267942L);

    /**
     * Must be an AppCompatActivity when a comment has a link, because its lifecycle is handed to
     * the preview. It must be a BaseActivity when a blocked comment is tapped. Both are casts that
     * throw otherwise.
     */
    private Activity activity;
    private CommentViewHolder holder;
    private images.ImageLoader imageLoader;
    private FeedActionListener commentActions;
    private MediaPost mediaPost;
    /**
     * Set by bindAttachments when images or a video are shown. bindLinkPreview reads it so the
     * media container never gets a second media view.
     */
    private boolean mediaShown = false;
    /**
     * URL of the most recently bound video; onVideoPlay hands it to the listener.
     */
    private String videoUrl;
    /**
     * First link from the latest bindLinkPreview call, or its decoded default. bind compares it
     * with the trimmed comment to decide whether the text only repeats the preview.
     */
    private String lastText = StringDecoder.decode(-437118246294246L);
    // MARK: Owner check
    private final UserSession currentUser;
    /**
     * Supplies story-wide settings: the download-disabled flag for media and the switch for
     * availability badges.
     */
    private Story story;

    public CommentItemBinder(Activity activity, CommentViewHolder holder, images.ImageLoader imageLoader, FeedActionListener commentActions, UserSession currentUser, Story story) {
        this.activity = activity;
        this.holder = holder;
        this.imageLoader = imageLoader;
        this.commentActions = commentActions;
        this.currentUser = currentUser;
        this.story = story;
    }

    /**
     * Replaces the container's layout params on every bind, so a recycled row never keeps the
     * indent of its previous item. Replies get 44dp on the left and top-level comments 12dp; both
     * get 6dp top and bottom and 12dp on the right, each converted with DeviceInfo.dpToPx.
     */
    private void applyMargins(Comment item) {
        if (item.isCommentChild()) {
            LinearLayout.LayoutParams nestedParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            nestedParams.setMargins(DeviceInfo.dpToPx(44), DeviceInfo.dpToPx(6), DeviceInfo.dpToPx(12), DeviceInfo.dpToPx(6));
            holder.container.setLayoutParams(nestedParams);
            return;
        }
        LinearLayout.LayoutParams nestedParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        nestedParams.setMargins(DeviceInfo.dpToPx(12), DeviceInfo.dpToPx(6), DeviceInfo.dpToPx(12), DeviceInfo.dpToPx(6));
        holder.container.setLayoutParams(nestedParams);
    }

    /**
     * Always shows the button. bind then hides it again for replies and for users who fail the
     * role check, so this must be called before those checks. A tap goes to onOptionsClick.
     */
    private void bindReplyButton(Comment item) {
        holder.replyButton.setVisibility(View.VISIBLE);
        holder.replyButton.setOnClickListener(view -> onOptionsClick(item, view));
    }

    /**
     * Returns the first token AppUtils.extractTokens finds in the comment. It returns the decoded
     * default instead when media is already shown or no token exists. When a token is found, it
     * clears the media container and adds a MediaPost preview built from
     * commentActions.parseStoryMedia. The caption is enabled only when the trimmed comment equals
     * that token exactly, for example a comment made of a single link and nothing else.
     */
    private String bindLinkPreview(Comment item) {
        String firstLink = StringDecoder.decode(-437771081323238L);
        if (!mediaShown) {
            // The cast assumes extractTokens returns an ArrayList. Only its first entry is used,
            // both for the preview and for the tap.
            ArrayList<String> links = (ArrayList<String>) AppUtils.extractTokens(item.getComment());
            if (links.size() > 0) {
                firstLink = links.get(0);
                LinkPreview linkPreview = commentActions.parseStoryMedia(links.get(0));
                holder.mediaContainer.removeAllViews();
                mediaPost = new MediaPost(activity);
                String commentWithoutLineBreaks = AppUtils.trimTrailing(item.getComment().subSequence(0, item.getComment().length())).toString();
                if (!TextUtils.isEmpty(firstLink) && firstLink.equals(commentWithoutLineBreaks)) {
                    mediaPost.enableCaption();
                }
                // Throws ClassCastException unless activity is an AppCompatActivity.
                mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
                // The click lambda captures links, so a tap opens the first token through
                // onLinkClick. This binder is passed as the ShareCallback, so share and link-open
                // events come back to it.
                mediaPost.bindMedia(false, new ShareParams(links.get(0), linkPreview, this, false, v -> onLinkClick(links, v)));
                holder.mediaContainer.addView(mediaPost);
            }
        }
        return firstLink;
    }

    // ====== Media helpers ======
    private void bindAttachments(Comment item) {
        // Reset first, so a recycled row doesn't keep the previous item's flag and wrongly
        // suppress the link preview.
        mediaShown = false;
        if (item.getImages() != null && item.getImages().size() > 0) {
            mediaShown = true;
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setIsDownloadDisabled(story.getDownloadDisabled());
            if (item.getImagesSizes().size() > 0) {
                mediaPost.showImages(item.getImagesSizes(), false);
            } else {
                mediaPost.showImages(item.getImages(), false);
            }
            holder.mediaContainer.addView(mediaPost);
        } else if (item.getVideos() != null && item.getVideos().size() > 0) {
            mediaShown = true;
            holder.mediaContainer.removeAllViews();
            VideoPlayerView videoPlayer = new VideoPlayerView(activity);
            // load attached thumbnail
            if (activity != null) {
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.white_background)
                        .error(R.drawable.white_background);
                ImageLoader.with(activity.getApplicationContext())
                        .apply(requestOptions)
                        .load(AppUtils.formatFileName(item.getVideo().getUrl(), currentUser.getUser().getId()))
                        .into(videoPlayer.getThumbnail());
            }
            // initialize runs before setVideo. The player is added to the container before its
            // download state and listener are set.
            videoPlayer.initialize();
            videoPlayer.setVideo(item.getVideo().getId(), item.getVideo().getThumbnail());
            holder.mediaContainer.addView(videoPlayer);
            // Downloads are allowed only when the story does not disable them.
            videoPlayer.setActiveDownload(!story.isDownloadDisabled());
            videoUrl = item.getVideo().getUrl();
            videoPlayer.setPlayerListener(this::onVideoPlay);
        }
    }

    // ====== Action touch handlers ======
    private void onOptionsClick(Comment item, View view) {
        if (currentUser.getId().equals(item.getUserId())) {
            commentActions.onCommentLongClicked(holder.replyButton, item);
        } else {
            commentActions.onCommentClicked(holder.replyButton, item);
        }
    }

    /**
     * Links containing a decoded marker string stay in the app through onUrlClicked. Any other
     * link goes to the system as an Intent carrying the link as data. If no app handles it, the
     * ActivityNotFoundException is logged and nothing else happens.
     */
    private void onLinkClick(ArrayList<String> links, View view) {
        String link = links.get(0);
        if (link.contains(StringDecoder.decode(-437865570603750L))) {
            commentActions.onUrlClicked(link);
        } else {
            try {
                Intent intent = new Intent(StringDecoder.decode(-437985829688038L));
                intent.setData(Uri.parse(links.get(0)));
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.logError(StringDecoder.decode(-438101793805030L), StringDecoder.decode(-438179103216358L), e);
            }
        }
    }

    // ====== Listeners ======
    @Override
    public void onMentionClick(int userId) {
        // Reached from the mention spans applied in bind. It passes the mentioned user's id as a
        // string, with null first and last names, to onStoryReport.
        commentActions.onStoryReport(String.valueOf(userId),null, null);
    }

    /**
     * ShareCallback method; this binder is passed in the ShareParams of each link preview. Action
     * and display text are forwarded unchanged.
     */
    @Override
    public void share(String action, String displayText) {
        commentActions.onValueChanged(action, displayText);
    }

    /**
     * Links opened from a preview go to the same onUrlClicked handler that onLinkClick uses for
     * in-app links.
     */
    @Override
    public void onLinkOpen(String link) {
        commentActions.onUrlClicked(link);
    }

    /**
     * Acts only when the role check passes: canValidate with isManager, or canValidate with both
     * isAdmin and canComment. For example, canValidate and isAdmin true, canComment false and
     * isManager false gives no action. The same condition controls the actions bar in bind.
     */
    private void onMoreClick(Comment item, View view) {
        if ((commentActions.canValidate() && commentActions.isManager()) ||
                (commentActions.canValidate() && commentActions.isAdmin() && commentActions.canComment())) {
            commentActions.onCommentClicked(view, item);
        }
    }

    /**
     * Clears the media container and resets the body background first, because bindDeleted may
     * have set a gradient on this recycled row. It then fills the row through one of three
     * branches and always ends with applyMargins.
     */
    public void bind(Comment item) {
        holder.mediaContainer.removeAllViews();
        holder.bodyLayout.setBackgroundResource(R.drawable.background_layout_white);
        // A comment removed by its author. The author still sees name, avatar and a translated
        // label in the edited field, with no tap on the container. Every other user sees only an
        // italic placeholder in the hint colour.
        if (item.isDeletedByOp()) {
            if (item.getUserId().equals(currentUser.getId())) {
                holder.nameText.setText(item.completeName());
                holder.nameText.setVisibility(View.VISIBLE);
                holder.timeText.setVisibility(View.VISIBLE);
                holder.avatar.setVisibility(View.VISIBLE);
                holder.footer.setVisibility(View.VISIBLE);
                imageLoader.forView(holder.avatar).load(
                        ImageUrlBuilder.build(item.getUserImage(), StringDecoder.decode(-437122541261542L)), true, true);
                holder.container.setOnClickListener(null);
                holder.editedText.setVisibility(View.VISIBLE);
                holder.editedText.setText(StringUtils.translate(StringDecoder.decode(-437148311065318L)));
                if (item.getReactionImage() != null) {
                    if (this.activity != null) {
                        holder.reactionIcon.setVisibility(View.VISIBLE);
                        ImageLoader.with(this.activity.getApplicationContext()).load(item.getReactionImage()).into(holder.reactionIcon);
                    }
                } else {
                    holder.reactionIcon.setVisibility(View.GONE);
                }
                // Same order as in the normal branch: attachments first, so mediaShown is set
                // before bindLinkPreview decides whether to add a preview.
                bindAttachments(item);
                lastText = bindLinkPreview(item);
                holder.timeText.setText(DateUtils.formatRelativeDate(item.getDateUtc()));
                holder.contentText.clearTextWatchers();
                if (!TextUtils.isEmpty(item.getComment())) {
                    String commentWithoutLineBreaks = AppUtils.trimTrailing(item.getComment().subSequence(0, item.getComment().length())).toString();
                    // Hides the text when it equals the previewed link, so the link isn't shown
                    // twice; an empty lastText never matches.
                    if (!TextUtils.isEmpty(lastText) && lastText.equals(commentWithoutLineBreaks)) {
                        holder.contentText.setVisibility(View.GONE);
                    } else {
                        holder.contentText.setVisibility(View.VISIBLE);
                        String commentText = AppUtils.normalizeTags(item.getComment());
                        LinkSpanner spanner = new LinkSpanner(activity, currentUser, AppUtils.linkifyPreserveSpans(new SpannableString(commentText)));
                        holder.contentText.setText(new SpannableString((spanner.getText())));
                        holder.contentText.setLinkTextColor(AppUtils.primaryColor);
                        holder.contentText.setPadding(0, 0, 0, DeviceInfo.dpToPx(10));
                    }
                } else {
                    holder.contentText.setVisibility(View.GONE);
                }
                // Linkify, the movement method and mentions are applied even when the text view is
                // hidden. Mentions come last, with this binder as the callback, so their taps
                // reach onMentionClick.
                Linkify.addLinks(holder.contentText, Linkify.ALL);
                holder.contentText.setTextIsSelectable(true);
                holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
                DeviceInfo.applyMentions(activity, holder.contentText, this, item.getMentions());
                // In this branch actions, reply and favourite are hidden for both kinds of
                // comment. The only difference is the text's bottom margin: 5dp for replies, 0 for
                // top-level comments. The cast requires contentText to sit inside a LinearLayout.
                if (item.isCommentChild()) {
                    holder.actionsBar.setVisibility(View.GONE);
                    holder.replyButton.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                    params.bottomMargin = DeviceInfo.dpToPx(5);
                    holder.contentText.setLayoutParams(params);
                } else {
                    holder.actionsBar.setVisibility(View.GONE);
                    holder.replyButton.setVisibility(View.GONE);
                    holder.favouriteIcon.setVisibility(View.GONE);
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                    params.bottomMargin = DeviceInfo.dpToPx(0);
                    holder.contentText.setLayoutParams(params);
                }
            } else {
                holder.nameText.setVisibility(View.GONE);
                holder.timeText.setVisibility(View.GONE);
                holder.contentText.setVisibility(View.VISIBLE);
                holder.footer.setVisibility(View.GONE);
                // The placeholder is italic over its whole length and coloured with the text_hint
                // resource. All other views set here are hidden, and the container tap is cleared.
                SpannableString content = new SpannableString(StringUtils.translate(StringDecoder.decode(-437259980215014L)));
                content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), 0);
                content.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.contentText.setText(content);
                holder.contentText.setLinkTextColor(AppUtils.primaryColor);
                holder.actionsBar.setVisibility(View.GONE);
                holder.replyButton.setVisibility(View.GONE);
                holder.favouriteIcon.setVisibility(View.GONE);
                holder.avatar.setVisibility(View.GONE);
                holder.reactionIcon.setVisibility(View.GONE);
                holder.editedText.setVisibility(View.GONE);
                holder.container.setOnClickListener(null);
            }
        } else if (item.isBlocked()) {
            holder.nameText.setVisibility(View.GONE);
            holder.timeText.setVisibility(View.GONE);
            holder.contentText.setVisibility(View.VISIBLE);
            holder.footer.setVisibility(View.GONE);
            SpannableString content = new SpannableString(
                    StringUtils.translate(StringDecoder.decode(-437354469495526L)) +
                            StringDecoder.decode(-437444663808742L) +
                            StringUtils.translate(StringDecoder.decode(-437453253743334L))
            );
            content.setSpan(new StyleSpan(Typeface.ITALIC), 0, content.length(), 0);
            content.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_hint)), 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The underline runs from the length of a separately translated string to the end.
            // That length must not exceed the combined text's length, or setSpan throws.
            content.setSpan(new UnderlineSpan(), StringUtils.translate(StringDecoder.decode(-437496203416294L)).length(), content.length(), 0);
            holder.contentText.setText(content);
            holder.contentText.setLinkTextColor(AppUtils.primaryColor);
            holder.actionsBar.setVisibility(View.GONE);
            holder.replyButton.setVisibility(View.GONE);
            holder.favouriteIcon.setVisibility(View.GONE);
            holder.avatar.setVisibility(View.GONE);
            holder.reactionIcon.setVisibility(View.GONE);
            holder.editedText.setVisibility(View.GONE);
            holder.container.setOnClickListener(view -> onBlockedClick(view));
        } else {
            holder.nameText.setText(item.completeName());
            holder.nameText.setVisibility(View.VISIBLE);
            holder.timeText.setVisibility(View.VISIBLE);
            holder.avatar.setVisibility(View.VISIBLE);
            holder.footer.setVisibility(View.VISIBLE);
            imageLoader.forView(holder.avatar).load(ImageUrlBuilder.build(item.getUserImage(), StringDecoder.decode(-437586397729510L)), true, true);
            // A value of 0 turns off availability badges for the whole story. The icon is
            // hidden when the drawable is null, so a recycled view never keeps an earlier badge.
            if (story.getUserAvailability() != 0) {
                Drawable availabilityDrawable = DeviceInfo.getAvailabilityDrawable(activity, item.getUserAvailability());
                if (availabilityDrawable != null) {
                    holder.availabilityIcon.setVisibility(View.VISIBLE);
                    imageLoader.forView(holder.availabilityIcon).loadDrawable(availabilityDrawable);
                } else {
                    holder.availabilityIcon.setVisibility(View.GONE);
                }
            } else {
                holder.availabilityIcon.setVisibility(View.GONE);
            }
            // The edit label joins translated words, decoded separators and the edit date
            // formatted with two decoded patterns. With no edit date, the label is hidden and
            // reset to a decoded default text.
            if (!TextUtils.isEmpty(item.getEditDate())) {
                holder.editedText.setVisibility(View.VISIBLE);
                holder.editedText.setText(
                        StringUtils.translate(StringDecoder.decode(-437612167533286L)) +
                                StringDecoder.decode(-437655117206246L) +
                                DateUtils.formatDateWithPattern(item.getEditDate(), StringDecoder.decode(-437663707140838L)) +
                                StringDecoder.decode(-437710951781094L) +
                                StringUtils.translate(StringDecoder.decode(-437719541715686L)) +
                                StringDecoder.decode(-437732426617574L) +
                                DateUtils.formatDateWithPattern(item.getEditDate(), StringDecoder.decode(-437741016552166L))
                );
            } else {
                holder.editedText.setVisibility(View.GONE);
                holder.editedText.setText(StringDecoder.decode(-437766786355942L));
            }
            // For the user's own comments, a row tap opens the owner's options through
            // onAvatarClick, and the name and avatar listeners are cleared so none from a recycled
            // row remain. For others' comments, a row tap goes to onMoreClick, and name and avatar
            // both open the author through onStoryReport.
            if (currentUser.getId().equals(item.getUserId())) {
                holder.container.setOnClickListener(v -> onAvatarClick(item, v));
                holder.nameText.setOnClickListener(null);
                holder.avatar.setOnClickListener(null);
            } else {
                holder.container.setOnClickListener(v -> onMoreClick(item, v));
                holder.nameText.setOnClickListener(v -> onUserNameClick(item, v));
                holder.avatar.setOnClickListener(v -> onUserTagClick(item, v));
            }
            // Unlike the removed-comment branch, the icon is made visible before the activity
            // check, so with a null activity it shows without a newly loaded image.
            if (item.getReactionImage() != null) {
                holder.reactionIcon.setVisibility(View.VISIBLE);
                if (activity != null) {
                    ImageLoader.with(activity.getApplicationContext()).load(item.getReactionImage()).into(holder.reactionIcon);
                }
            } else {
                holder.reactionIcon.setVisibility(View.GONE);
            }
            bindAttachments(item);
            lastText = bindLinkPreview(item);
            holder.timeText.setText(DateUtils.formatRelativeDate(item.getDateUtc()));
            holder.contentText.clearTextWatchers();
            if (!TextUtils.isEmpty(item.getComment())) {
                String commentWithoutLineBreaks = AppUtils.trimTrailing(item.getComment().subSequence(0, item.getComment().length())).toString();
                if (!TextUtils.isEmpty(lastText) && lastText.equals(commentWithoutLineBreaks)) {
                    holder.contentText.setVisibility(View.GONE);
                } else {
                    holder.contentText.setVisibility(View.VISIBLE);
                    String commentText = AppUtils.normalizeTags(item.getComment());
                    LinkSpanner spanner = new LinkSpanner(activity, currentUser, AppUtils.linkifyPreserveSpans(new SpannableString(commentText)));
                    holder.contentText.setText(new SpannableString((spanner.getText())));
                    holder.contentText.setLinkTextColor(AppUtils.primaryColor);
                    // The 10dp bottom padding is set only when the text is shown.
                    holder.contentText.setPadding(0, 0, 0, DeviceInfo.dpToPx(10));
                }
            } else {
                holder.contentText.setVisibility(View.GONE);
            }
            Linkify.addLinks(holder.contentText, Linkify.ALL);
            holder.contentText.setTextIsSelectable(true);
            holder.contentText.setMovementMethod(LinkMovementMethod.getInstance());
            DeviceInfo.applyMentions(activity, holder.contentText, this, item.getMentions());
            // A favourite comment shows the icon tinted with the app's primary colour using
            // SRC_ATOP.
            if (item.isFavourite()) {
                holder.favouriteIcon.setVisibility(View.VISIBLE);
                holder.favouriteIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.favouriteIcon.setVisibility(View.GONE);
            }
            // Shows the reply button before the checks below, which may hide it again.
            bindReplyButton(item);
            if (item.isCommentChild()) {
                holder.actionsBar.setVisibility(View.GONE);
                holder.replyButton.setVisibility(View.GONE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                params.bottomMargin = DeviceInfo.dpToPx(5);
                holder.contentText.setLayoutParams(params);
            } else {
                // Top-level comments show the actions bar only under the role check used in
                // onMoreClick; otherwise the reply button shown above is hidden too. Replies never
                // show actions or reply.
                if ((commentActions.canValidate() && commentActions.isManager()) ||
                        (commentActions.canValidate() && commentActions.isAdmin() && commentActions.canComment())) {
                    holder.actionsBar.setVisibility(View.VISIBLE);
                } else {
                    holder.actionsBar.setVisibility(View.GONE);
                    holder.replyButton.setVisibility(View.GONE);
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.contentText.getLayoutParams();
                params.bottomMargin = DeviceInfo.dpToPx(0);
                holder.contentText.setLayoutParams(params);
            }
        }
        // Runs after all three branches.
        applyMargins(item);
    }

    /**
     * Draws a removed-comment row. Type 7 and type 6 each fill the body with their own colour
     * resource, a 1dp black border at 20% alpha and 4dp corners; any other type keeps the current
     * background. The name shows a translated label and the content shows the comment text. The
     * reply button, favourite icon, footer, availability icon and name visibility are not set here
     * and keep their earlier state.
     */
    public void bindDeleted(Comment item, int type) {
        holder.mediaContainer.removeAllViews();
        GradientDrawable gradient = null;
        if (7 == type) {
            // Both gradient stops use the same colour, so the fill is solid.
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    activity.getResources().getColor(R.color.background_primary_idea),
                    activity.getResources().getColor(R.color.background_primary_idea)
            });
        } else if (6 == type) {
            gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                    activity.getResources().getColor(R.color.background_primary_suggestion),
                    activity.getResources().getColor(R.color.background_primary_suggestion)
            });
        }
        if (gradient != null) {
            gradient.setShape(GradientDrawable.RECTANGLE);
            gradient.setStroke(DeviceInfo.dpToPx(1), AppUtils.withAlpha(Color.BLACK, 0.2f));
            gradient.setCornerRadius(DeviceInfo.dpToPx(4));
            holder.bodyLayout.setBackground(gradient);
        }
        holder.nameText.setText(StringUtils.translate(StringDecoder.decode(-437775376290534L)));
        holder.timeText.setText(DateUtils.formatRelativeDate(item.getDateUtc()));
        holder.contentText.setVisibility(View.VISIBLE);
        holder.contentText.setText(item.getComment());
        holder.contentText.setLinkTextColor(AppUtils.primaryColor);
        holder.actionsBar.setVisibility(View.GONE);
        holder.avatar.setVisibility(View.GONE);
        holder.reactionIcon.setVisibility(View.GONE);
        holder.editedText.setVisibility(View.GONE);
        holder.container.setOnClickListener(null);
    }

    // ====== Action touch handlers ======
    private void onBlockedClick(View view) {
        // Needs activity to be a BaseActivity. Shows an info dialog with a decoded title and a
        // translated message.
        DialogUtils2.showInfoDialog(((BaseActivity) activity),
                StringDecoder.decode(-438209167987430L),
                StringUtils.translate(StringDecoder.decode(-438213462954726L)));
    }

    private void onAvatarClick(Comment item, View view) {
        // Owner path for a row tap: the long-click action, anchored on the avatar.
        commentActions.onCommentLongClicked(holder.avatar, item);
    }

    private void onUserNameClick(Comment item, View view) {
        // Same call as onUserTagClick: opens the author by id, first name and last name through
        // onStoryReport.
        commentActions.onStoryReport(item.getUserId(), item.getUserName(), item.getUserLastName());
    }

    private void onUserTagClick(Comment item, View view) {
        commentActions.onStoryReport(item.getUserId(), item.getUserName(), item.getUserLastName());
    }

    /**
     * Player listener set in bindAttachments. It uses videoUrl from the most recent video bind,
     * not a value captured per item.
     */
    private void onVideoPlay() {
        // Plays the comment's video.
        commentActions.onLinkClick(videoUrl);
    }

}
