/*
 * Feeds a RecyclerView that shows one survey post followed by its responses. Position 0 is
 * inflated as a full post (PostHolder) and every other position as a response row (SurveyHolder);
 * response rows read the survey from position 0 to decide how they are drawn. Binding the post
 * builds its action items, its info buttons and at most one media view. Clicks, share callbacks
 * and media events are all forwarded to the SurveyPresenter. setData replaces the whole list,
 * while toggleFavourite flips a flag on the survey in place and redraws only that row.
 */
package app.survey;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.SurveyResponse;
import com.valtevel.woworker.beans.UniversalLink;
import com.valtevel.woworker.customviews.GroupStory;
import com.valtevel.woworker.customviews.MediaPost;
import com.valtevel.woworker.customviews.TextViewCF;
import com.valtevel.woworker.customviews.TextViewEllipsable;
import com.valtevel.woworker.customviews.event_view.DateEventSmallView;
import com.valtevel.woworker.customviews.story.actions.ActionsView;

import app.response.LinkPreview;
import app.response.Survey;
import app.response.UserSession;

import app.base.BaseActivity;

import app.survey.view.SurveyCard;

import app.binding.SurveyItemBinding;
import app.binding.StoryContentBinding;

import app.dialog.DialogUtils2;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.StringUtils;

import com.bumptech.glide.request.RequestOptions;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import feeditem.FeedItem;

import video.VideoPlayerView;

import share.ShareCallback;
import share.ShareParams;

class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ShareCallback {
    private final static String TAG = StringDecoder.decode(-360517504570086L);

    /**
     * Receives every user action coming from the rows.
     */
    private final SurveyPresenter presenter;
    /**
     * Used for views, resources, intents and dialogs; bindMedia casts it to AppCompatActivity and
     * the alert handlers to BaseActivity, so those paths need an activity of those types.
     */
    private final Activity activity;
    /**
     * Supplies the company id used to build the video thumbnail file name.
     */
    private final UserSession user;
    /**
     * Passed unchanged to each SurveyCard built for the post.
     */
    private final boolean compact;
    /**
     * Replaced by setData; item 0 must hold a Survey and the other items SurveyResponse objects,
     * matching the casts in onBindViewHolder.
     */
    private ArrayList<FeedItem> items;

    public FeedAdapter(SurveyPresenter presenter, Activity activity, ArrayList<FeedItem> items, boolean compact, UserSession user) {
        this.presenter = presenter;
        this.activity = activity;
        this.items = items;
        this.user =  user;
        this.compact = compact;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 1 comes only from position 0, so only the first row gets the post layout; any
        // other type builds a response row.
        if (viewType == 1) {
            StoryContentBinding binding = StoryContentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            // Full-width, content-height LinearLayout params are set on the post root so it spans
            // the row and grows with its content.
            binding.getRoot().setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            ));
            return new PostHolder(binding);
        } else {
            SurveyItemBinding binding = SurveyItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            return new SurveyHolder(binding);
        }
    }


    /**
     * Caches the views of one response row; tagItem stores the holder on its item view so it can
     * be read back from the view.
     */
    public static class SurveyHolder extends RecyclerView.ViewHolder {
        private final View root;
        TextView title;
        TextView date;
        ImageView icon;
        TextView status;
        TextView score;

        public SurveyHolder(SurveyItemBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            title = binding.title;
            date = binding.date;
            icon = binding.icon;
            status = binding.status;
            score = binding.score;
        }

        public View getRootView() {
            return root;
        }

        public void tagItem() {
            itemView.setTag(this);
        }
    }

    /**
     * Caches every view of the survey post layout, all assigned once in the constructor from the
     * binding.
     */
    public static class PostHolder extends RecyclerView.ViewHolder {
        private final View root;
        public ImageView avatar;
        public TextViewCF name;
        public DateEventSmallView eventDate;
        public LinearLayout bottomContainer;
        public TextViewCF dateText;
        public TextViewEllipsable titleText;
        public TextViewEllipsable bodyText;
        public TextViewCF subtitle;
        public LinearLayout footer;
        public RelativeLayout mediaContainer;
        public LinearLayout linkButton;
        public ImageView linkIcon;
        public LinearLayout additionalInfoButton;
        public ImageView additionalInfoIcon;
        public LinearLayout infoButtons;
        public RelativeLayout header;
        public ImageView badge;
        public GroupStory group;
        public ActionsView actions;
        public TextViewCF counter;

        public PostHolder(StoryContentBinding binding) {
            super(binding.getRoot());
            this.root = binding.getRoot();
            avatar = binding.avatar;
            name = binding.name;
            eventDate = binding.eventDate;
            bottomContainer = binding.bottomContainer;
            dateText = binding.dateText;
            titleText = binding.titleText;
            bodyText = binding.bodyText;
            subtitle = binding.subtitle;
            footer = binding.footer;
            mediaContainer = binding.mediaContainer;
            linkButton = binding.linkButton;
            linkIcon = binding.linkIcon;
            additionalInfoButton = binding.additionalInfoButton;
            additionalInfoIcon = binding.additionalInfoIcon;
            infoButtons = binding.infoButtons;
            header = binding.header;
            badge = binding.badge;
            group = binding.group;
            actions = binding.actions;
            counter = binding.counter;
        }

        public void tagItem() {
            itemView.setTag(this);
        }
    }

    private void buildActions(ActionsView actionsView, Survey survey) {
        // The favourite item is added only when the survey is already a favourite, and the options
        // item always comes last, so the list holds one or two items.
        ArrayList<ActionsView.ActionItem> actions = new ArrayList<>();

        if (survey.isFavourite()) {
            actions.add(new ActionsView.ActionItem(
                    1856438,
                    0,
                    R.drawable.wow_icon_favourites,
                    StringDecoder.decode(-359692870849254L),
                    com.valtevel.woworker.utils.AppUtils.primaryColor,
                    v -> onFavouriteClick(survey, v)
            ));
        }

        actions.add(buildOptionsAction(survey));
        actionsView.setActions(actions);
    }

    private void bindButtons(PostHolder holder, Survey survey) {
        // The button row is hidden when the survey has neither URL nor document URL, or is
        // finished. Otherwise each button shows only for its own non-empty value; for example, a
        // URL with an empty document URL shows only the additional-info button. Both buttons open
        // alert dialogs, not the URLs.
        if ((TextUtils.isEmpty(survey.getUrl()) && TextUtils.isEmpty(survey.getDocumentUrl())) || survey.isFinished()) {
            holder.infoButtons.setVisibility(LinearLayout.GONE);
        } else {
            holder.infoButtons.setVisibility(LinearLayout.VISIBLE);
            if (!TextUtils.isEmpty(survey.getUrl())) {
                holder.additionalInfoButton.setVisibility(LinearLayout.VISIBLE);
                holder.additionalInfoButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                holder.additionalInfoButton.setOnClickListener(this::onAlertUrlClick);
                holder.additionalInfoIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.additionalInfoButton.setVisibility(LinearLayout.GONE);
            }

            if (!TextUtils.isEmpty(survey.getDocumentUrl())) {
                holder.linkButton.setVisibility(LinearLayout.VISIBLE);
                holder.linkButton.getBackground().setColorFilter(activity.getResources().getColor(R.color.additional_info_button), PorterDuff.Mode.SRC_ATOP);
                holder.linkButton.setOnClickListener(this::onAlertClick);
                holder.linkIcon.setColorFilter(Color.DKGRAY, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.linkButton.setVisibility(LinearLayout.GONE);
            }
        }
    }

    private void openLink(ArrayList<String> urls, View v) {
        // Only the first extracted URL is used, so the list must not be empty; bindMedia reaches
        // this only from its branch that checks urls.size() > 0.
        String url = urls.get(0);
        // URLs containing the marker string go through UniversalLink redirection; every other URL
        // is sent as the data of an Intent.
        if (url.contains(StringDecoder.decode(-360182497120998L))) {
            UniversalLink universalLink = new UniversalLink(StringDecoder.decode(-360302756205286L), url);
            universalLink.redirection(activity);
        } else {
            try {
                Intent callIntent = new Intent(StringDecoder.decode(-360307051172582L));
                callIntent.setData(Uri.parse(urls.get(0)));
                activity.startActivity(callIntent);
            } catch (ActivityNotFoundException activityException) {
                // When no activity can handle the intent, the failure is logged and the tap has no
                // further effect.
                Logger.error(StringDecoder.decode(-360423015289574L), StringDecoder.decode(-360483144831718L), activityException);
            }
        }
    }

    private void handleTagClick(View v) {
        // The view's tag must hold a String user id, or the cast throws ClassCastException.
        String userId = (String) v.getTag();
        presenter.shareSurvey(userId);
    }

    /**
     * Only one kind of media is shown, in this order: images, then videos, then external media,
     * then the first link in the text. A survey with none of these leaves the container empty.
     */
    private void bindMedia(PostHolder holder, Survey survey) {
        // Links are extracted from the survey text up front but are used only by the last media
        // branch.
        ArrayList<String> urls = com.valtevel.woworker.utils.AppUtils.extractTokens(survey.getText());

        if (survey.getImages() != null && survey.getImages().size() > 0) {
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            // When size entries exist they are passed instead of the plain image list.
            if (survey.getImagesSizes().size() > 0) mediaPost.showImages(survey.getImagesSizes(), false);
            else mediaPost.showImages(survey.getImages(), false);
            mediaPost.setIsDownloadDisabled(1);
            holder.mediaContainer.addView(mediaPost);
        } else if (survey.getVideos() != null && survey.getVideos().size() > 0) {
            holder.mediaContainer.removeAllViews();

            VideoPlayerView videoPlayerView = new VideoPlayerView(activity);

            // The thumbnail is loaded only when an activity is present; placeholder and error
            // drawables are both a white background, so a failed load shows a blank thumbnail.
            if (activity != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.white_background)
                        .error(R.drawable.white_background);

                ImageLoader.with(activity.getApplicationContext())
                        .applyDefaultRequestOptions(options)
                        .load(com.valtevel.woworker.utils.AppUtils.formatFileName(survey.getVideo().getFileName(), user.getCompany().getId()))
                        .into(videoPlayerView.getThumbnail());
            }
            // The new player is reset, given the video URL and type, and attached; only after that
            // are download enabled and the listener set, which sends play requests to playVideo.
            videoPlayerView.reset();
            videoPlayerView.setVideo(survey.getVideo().getUrl(), survey.getVideo().getType());
            holder.mediaContainer.addView(videoPlayerView);
            videoPlayerView.setActiveDownload(true);
            videoPlayerView.setPlayerListener(() -> playVideo(survey));

        } else if (survey.getExternalMedia().size() > 0) {
            // Only the first external media entry is previewed, using the preview the presenter
            // holds for it, and a tap on it goes to onMediaClick.
            LinkPreview preview = presenter.getResponse(survey.getExternalMedia().get(0));
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            mediaPost.bindMedia(false,
                    new ShareParams(survey.getExternalMedia().get(0), preview, this, true,
                            v -> onMediaClick(survey, v)));
            holder.mediaContainer.addView(mediaPost);
        } else if (urls.size() > 0) {
            // Works like the external-media branch, but previews the first link from the text and
            // opens it through openLink when tapped.
            LinkPreview preview = presenter.getResponse(urls.get(0));
            holder.mediaContainer.removeAllViews();
            MediaPost mediaPost = new MediaPost(activity);
            mediaPost.setLifecycle(((AppCompatActivity) activity).getLifecycle());
            mediaPost.bindMedia(false,
                    new ShareParams(urls.get(0), preview, this, true,
                            v -> openLink(urls, v)));
            holder.mediaContainer.addView(mediaPost);
        } else {
            // Clearing here keeps a recycled holder from still showing the previous survey's
            // media.
            holder.mediaContainer.removeAllViews();
        }
    }

    private ActionsView.ActionItem buildOptionsAction(Survey survey) {
        return new ActionsView.ActionItem(
                1856437,
                0,
                R.drawable.wallcell_icon_options,
                StringDecoder.decode(-359697165816550L),
                activity.getResources().getColor(R.color.text_normal),
                v -> onOptionsClick(survey, v)
        );
    }

    /**
     * Rounds the score to two places, half up, so "7.456" gives 7.46. Text that is not a number
     * gives 0.0. A null value also gives 0.0.
     */
    private double parseScore(String value) {
        double score = 0.0;
        try {
            // BigDecimal.valueOf goes through the double's shortest decimal text, so a value of
            // 7.455 stays exactly 7.455 and rounds half up to 7.46, with no binary rounding error.
            score = BigDecimal
                    .valueOf(Double.parseDouble(value))
                    .setScale(2, RoundingMode.HALF_UP)
                    .doubleValue();
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        return score;
    }

    public void toggleFavourite(int position) {
        // Only rows holding a Survey are toggled; a response position is ignored. Rebinding the
        // row rebuilds its actions, so the favourite item appears or disappears with the new flag.
        Object object = items.get(position).getData();
        if (object instanceof Survey) {
            Survey survey = (Survey) object;
            survey.setIsFavourite(!survey.isFavourite());
            notifyItemChanged(position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder instanceof PostHolder) {
            PostHolder postHolder = (PostHolder) holder;
            // The tag is set again on each bind, so a recycled view always points to its current
            // holder.
            postHolder.tagItem();

            Survey survey = (Survey) items.get(i).getData();
            postHolder.avatar.setVisibility(View.GONE);
            postHolder.name.setText(survey.getName());
            postHolder.dateText.setText(DateUtils.formatDateTime(survey.getDateUtc()));
            postHolder.titleText.setText(survey.getTitle());
            postHolder.titleText.setTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
            // The HTML text is parsed and its links made clickable while keeping existing spans;
            // LinkMovementMethod makes taps on those links work in the selectable text.
            postHolder.bodyText.setText(com.valtevel.woworker.utils.AppUtils.linkifyPreserveSpans(Html.fromHtml(survey.getText())));
            postHolder.bodyText.setLinkTextColor(com.valtevel.woworker.utils.AppUtils.primaryColor);
            postHolder.bodyText.setHighlightColor(com.valtevel.woworker.utils.AppUtils.highlightColor);
            postHolder.bodyText.setTextIsSelectable(true);
            postHolder.bodyText.setMovementMethod(LinkMovementMethod.getInstance());

            SurveyCard surveyCard = new SurveyCard(
                    activity, survey, compact,
                    this::onCommentClick,
                    this::handleTagClick);

            // A new SurveyCard is built on each bind, so the container is emptied first and holds
            // only the current survey's card.
            postHolder.bottomContainer.removeAllViews();
            postHolder.bottomContainer.addView(surveyCard);
            buildActions(postHolder.actions, survey);
            bindButtons(postHolder, survey);
            bindMedia(postHolder, survey);

        } else if (holder instanceof SurveyHolder) {
            SurveyHolder surveyHolder = (SurveyHolder) holder;
            surveyHolder.tagItem();

            SurveyResponse response = (SurveyResponse) items.get(i).getData();
            // The first item always holds the survey itself
            Survey survey = (Survey) items.get(0).getData();
            surveyHolder.getRootView().setOnClickListener(v -> onSurveyClick(response, v));

            // Type 0 surveys show the response name and date. Every other type shows a pass or
            // fail title, the optional status detail and a score badge.
            if (survey.getTypeSurvey() == 0) {
                if (TextUtils.isEmpty(response.getName())) {
                    // Without a name, the title is a localized template with the formatted
                    // response date put in its placeholder.
                    String date = DateUtils.formatDate(response.getDate(), StringDecoder.decode(-359533957059302L));
                    surveyHolder.title.setText(
                            com.valtevel.woworker.utils.AppUtils.replacePlaceholder(StringUtils.localize(StringDecoder.decode(-359448057713382L)), date));
                    // The date view is hidden here and made visible again in the other branch.
                    surveyHolder.date.setVisibility(View.GONE);
                } else {
                    surveyHolder.title.setText(response.getName());
                    surveyHolder.date.setText(DateUtils.formatDateTime(response.getDate()));
                    surveyHolder.date.setVisibility(View.VISIBLE);
                }
            } else {
                String titleText;
                int color;

                // One pass or fail decision picks both the title text and the score badge color.
                if (isPassing(response, survey)) {
                    titleText = StringUtils.localize(StringDecoder.decode(-359606971503334L));
                    color = activity.getResources().getColor(R.color.info_survey);
                } else {
                    titleText = StringUtils.localize(StringDecoder.decode(-359645626208998L));
                    color = activity.getResources().getColor(R.color.survey_finished);
                }

                surveyHolder.title.setText(titleText);
                surveyHolder.date.setText(DateUtils.formatDateTime(response.getDate()));

                // The status line is shown only for a non-empty status detail, so a recycled row
                // does not keep an old one.
                if (!TextUtils.isEmpty(response.getStatusDetail())) {
                    surveyHolder.status.setText(response.getStatusDetail());
                    surveyHolder.status.setVisibility(View.VISIBLE);
                } else {
                    surveyHolder.status.setVisibility(View.GONE);
                }

                surveyHolder.score.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                surveyHolder.score.setVisibility(View.VISIBLE);
                // The badge shows the parseScore result, so "7.455" shows 7.46 and a missing or
                // non-numeric score shows 0.0.
                surveyHolder.score.setText(String.valueOf(parseScore(response.getTotalScore())));
            }

            // The icon is tinted with the primary color for every survey type.
            surveyHolder.icon.setColorFilter(com.valtevel.woworker.utils.AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        if (holder instanceof PostHolder) {
            PostHolder postHolder = (PostHolder) holder;
            // Only a MediaPost in the first slot of the media container is paused when the row
            // leaves the window; other children are left as they are.
            View view = postHolder.mediaContainer.getChildAt(0);

            if (view instanceof MediaPost) {
                MediaPost mediaPost = (MediaPost) view;
                mediaPost.pause();
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Position 0 is the survey post, every other position is a response
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 1;
        }
        return 2;
    }

    public void setData(ArrayList<FeedItem> data) {
        this.items = data;
        // The whole list may differ after the swap, so every row is redrawn rather than a single
        // range.
        this.notifyDataSetChanged();
    }

    private boolean isPassing(SurveyResponse response, Survey survey) {
        try {
            // Passing means a total score at or above the survey minimum, so 7.5 against 7.5
            // passes. Any parse failure, including a null value, counts as failing.
            return Double.parseDouble(response.getTotalScore())
                    >= Double.parseDouble(survey.getScoreMin());
        } catch (Exception ignored) {
            return false;
        }
    }

    private void onFavouriteClick(Survey survey, View view) {
        // Each click handler below forwards to a single presenter method; only onOptionsClick
        // passes its view on.
        presenter.showSurvey(survey);
    }

    private void onAlertUrlClick(View view) {
        // Shows a dialog with localized title, message and button text, the alert icon given as a
        // drawable id converted to a string, and the primary color; the URL itself is not opened
        // here.
        DialogUtils2.showAlert(
                (BaseActivity) activity,
                StringUtils.localize(StringDecoder.decode(-359941978952422L)),
                StringUtils.localize(StringDecoder.decode(-360010698429158L)),
                String.valueOf(R.drawable.wall_icon_alert_url),
                StringUtils.localize(StringDecoder.decode(-360139547448038L)),
                com.valtevel.woworker.utils.AppUtils.primaryColor, null);
    }

    private void onAlertClick(View view) {
        // Same dialog shape as onAlertUrlClick, but with the texts for the document link.
        DialogUtils2.showAlert(
                (BaseActivity) activity,
                StringUtils.localize(StringDecoder.decode(-359701460783846L)),
                StringUtils.localize(StringDecoder.decode(-359770180260582L)),
                String.valueOf(R.drawable.wall_icon_alert_url),
                StringUtils.localize(StringDecoder.decode(-359899029279462L)),
                com.valtevel.woworker.utils.AppUtils.primaryColor, null);
    }

    private void playVideo(Survey video) {
        // The presenter receives the video's file name, not its URL.
        presenter.showSurveyId(video.getVideo().getFileName());
    }

    private void onMediaClick(Survey survey, View v) {
        // Sends the first external media entry, the same one bindMedia previews, to the presenter.
        presenter.setSurveyTitle(survey.getExternalMedia().get(0));
    }

    private void onCommentClick(View v) {
        presenter.closeSurvey();
    }

    private void onSurveyClick(SurveyResponse response, View v) {
        presenter.showSurveyResponse(response);
    }

    private void onOptionsClick(Survey survey, View v) {
        presenter.showSurveyDetail(survey, v);
    }

    @Override
    public void share(String summary, String text) {
        // Called through the ShareParams built in bindMedia, which pass this adapter as their
        // callback; the summary and text go to the presenter unchanged.
        presenter.showResultFor(summary, text);
    }
}
