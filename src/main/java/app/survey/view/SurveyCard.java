/*
 * Renders one survey as a card with a deadline line, anonymity status, participation statistics, a
 * start button, an attachment view and a document button. The constructor inflates the layout once
 * and then binds. setSurvey binds again on the same views, and each show step reads only the
 * current survey and hides its part when there is nothing to show. Taps go out through two click
 * listeners that can be swapped after construction.
 */
package app.survey.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.AdditionalInfo;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.customviews.button_happy.ButtonView;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.SurveyCardBinding;
import app.response.Survey;
import app.util.DateUtils;
import app.util.StringUtils;

import strings.StringDecoder;

import story.AttachmentListener;
import story.AttachmentView;

public class SurveyCard extends LinearLayout implements AttachmentListener {

    /**
     * Indexed by anonymous type minus one, so types 1 to 3 map to the three labels in order. The
     * labels are translated once, when the class loads.
     */
    private static final String[] statusLabels = new String[] {
        StringUtils.translate(StringDecoder.decode(-213268845794022L)),
        StringUtils.translate(StringDecoder.decode(-213350450172646L)),
        StringUtils.translate(StringDecoder.decode(-213432054551270L))
    };
    private Survey survey;
    private View.OnClickListener startListener;
    private View.OnClickListener documentListener;
    /**
     * Compact mode only changes the wording of the start button.
     */
    private boolean compact;
    private Holder binding;

    public SurveyCard(Context context, Survey survey, boolean compact,
                      View.OnClickListener onStart, View.OnClickListener onDoc) {
        super(context);

        this.survey = survey;
        startListener = onStart;
        documentListener = onDoc;
        this.compact = compact;
        inflateLayout();
        bindSurvey();
    }

    private void showAdditionalInfo() {

        binding.infoContainer.removeAllViews();
        // The attachment view appears when the survey has a link or a document link and is still
        // open; a finished survey hides it even when it has links.
        if (((!TextUtils.isEmpty(survey.getUrl())) || (!TextUtils.isEmpty(survey.getDocumentUrl()))) && !survey.isFinished()) {
            binding.infoContainer.setVisibility(View.VISIBLE);
            AttachmentView attachmentView = new AttachmentView(
                    (Activity) getContext(), new AdditionalInfo(survey.getUrl(), survey.getDocumentTitle(), survey.getDocumentUrl()),
                    this,
                    true,
                    true);
            binding.infoContainer.addView(attachmentView);
        } else {
            binding.infoContainer.setVisibility(View.GONE);
        }

    }

    private void showStatus() {


        // A non-anonymous survey hides the status row. An anonymous one with type 0 leaves the row
        // as it was.
        if (survey.isAnonymous()) {
            if (survey.getAnonymousType() != 0) {
                binding.statusContainer.setVisibility(View.VISIBLE);

                String statusText = statusLabels[survey.getAnonymousType() - 1];

                if (!survey.isFinished()) {
                    // Custom text from the survey, when present, replaces the default label: the
                    // active text while the survey is open, the finished text after.
                    if (!TextUtils.isEmpty(survey.getInfoAnonymousActive())) statusText = survey.getInfoAnonymousActive();
                } else {
                    if (!TextUtils.isEmpty(survey.getInfoAnonymousFinished())) statusText = survey.getInfoAnonymousFinished();
                }

                String title = StringUtils.translate(StringDecoder.decode(-212998262854374L));

                SpannableString spannableString =
                        new SpannableString(title + StringDecoder.decode(-213071277298406L) + statusText);

                // Only the title part, from 0 to its length, is bold; the separator and the status
                // stay in normal weight.
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                binding.statusText.setText(spannableString);

            }
        } else {
            binding.statusContainer.setVisibility(View.GONE);
        }

    }

    private void showDeadline(boolean finished) {
        // With no end date the line is hidden. A finished survey shows a fixed label in the
        // finished color, and an open one shows a label, a separator and the formatted end date in
        // the hint color.
        if (!TextUtils.isEmpty(survey.getDateEndUtc())) {
            binding.titleText.setVisibility(View.VISIBLE);



            if (finished) {
                binding.titleText.setText(StringUtils.translate(StringDecoder.decode(-213079867232998L)));
                binding.titleText.setTextColor(getResources().getColor(R.color.survey_finished));
            } else {
                binding.titleText
                        .setText(StringUtils.translate(StringDecoder.decode(-213127111873254L)).concat(StringDecoder.decode(-213187241415398L))
                                .concat(
                                        DateUtils.formatDate(
                                                survey.getDateEndUtc(),
                                                StringDecoder.decode(-213195831349990L)
                                        )
                                )
                        );

                binding.titleText.setTextColor(getResources().getColor(R.color.text_hint));
            }

        } else {
            binding.titleText.setVisibility(View.GONE);
        }


    }

    private void showActionButton(boolean finished) {
        // The button hides for a finished survey, or for a voted one unless multiple is 1. For
        // example, a voted survey with multiple 1 keeps the button, which gets the voted wording
        // outside compact mode.
        if ((survey.isVoted() && survey.getMultiple() != 1) || finished) {
            binding.primaryButton.setVisibility(View.GONE);
        } else {
            binding.primaryButton.setVisibility(View.VISIBLE);

            if (compact) {
                // Each label key is a fixed prefix plus the survey type, so each type gets its own
                // translated text.
                binding.primaryButton.setText(StringUtils.translate(StringDecoder.decode(-212736269849318L) + survey.getTypeSurvey()));
            } else {
                if (survey.isVoted()) {
                    binding.primaryButton.setText(StringUtils.translate(StringDecoder.decode(-212830759129830L) + survey.getTypeSurvey()));
                } else {
                    binding.primaryButton.setText(StringUtils.translate(StringDecoder.decode(-212916658475750L) + survey.getTypeSurvey()));
                }
            }

            binding.primaryButton.setOnButtonClickListener(this::onStart);

        }
    }

    private void showDocument() {
        // The document button appears only for a finished survey whose iteration document URL is
        // set and starts with the expected prefix; every other case hides it.
        if (TextUtils.isEmpty(survey.getIterationDocumentUrl())) {
            binding.documentButton.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(survey.getIterationDocumentUrl()) && survey.getIterationDocumentUrl().startsWith(
                StringDecoder.decode(-212714795012838L)) && survey.isFinished()) {
            binding.documentButton.setVisibility(View.VISIBLE);
            binding.documentButton.setText(survey.getIterationDocumentTitle());
            binding.documentButton.setColorButton(AppUtils.primaryColor);
            // The URL is kept as the button's tag, since onDocumentClick hands the button itself
            // to the listener.
            binding.documentButton.setTag(survey.getIterationDocumentUrl());
            Drawable drawable = ResourcesCompat.getDrawable(
                    getContext().getResources(),
                    R.drawable.profiledocument_icon_file,
                    null);
            if (drawable != null) binding.documentButton.setIcon(drawable);
            binding.documentButton.setOnButtonClickListener(this::onDocumentClick);
        } else {
            binding.documentButton.setVisibility(View.GONE);
        }
    }

    private void bindSurvey() {
        // With a null survey nothing is bound, and the views keep their earlier state.
        if (survey != null) {

            showDeadline(survey.isFinished());

            showStatus();
            // Statistic rows are cleared before being added, so binding again replaces them; the
            // same holds for the attachment view.
            showStatistics();
            showActionButton(survey.isFinished());
            showAdditionalInfo();

            showDocument();
        }
    }

    private void showStatistics() {
        // Each statistic becomes its own SurveyStatisticView, and an empty list hides the
        // container.
        binding.statisticsContainer.removeAllViews();
        if (survey.getStatistics().size() > 0) {
            binding.statisticsContainer.setVisibility(View.VISIBLE);
            for (SurveyStatistic statistic : survey.getStatistics()) {

                SurveyStatisticView statisticView =
                        new SurveyStatisticView(getContext(), statistic);
                binding.statisticsContainer.addView(statisticView);

            }
        } else {
            binding.statisticsContainer.setVisibility(View.GONE);
        }
    }

    private void inflateLayout() {
        // The layout is inflated into this card, so its views become the card's children. The
        // primary color is set here once rather than on each bind.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-212646075536102L));
        SurveyCardBinding inflatedBinding =
                SurveyCardBinding.inflate(inflater, this, true);

        binding = new Holder(inflatedBinding);
        binding.primaryButton.setColorButton(AppUtils.primaryColor);

    }

    protected void onStart(View v) {
        // Does nothing until a start listener is set.
        if (startListener != null) {
            startListener.onClick(v);
        }
    }

    /**
     * Binds again on the existing views; the show methods clear their containers first.
     */
    public void setSurvey(Survey survey) {
        this.survey = survey;
        bindSurvey();
    }

    private void onDocumentClick(View v) {
        // Passes the document button instead of v, so the listener can read the URL from its tag.
        documentListener.onClick(binding.documentButton);
    }

    /**
     * Attachment events need no action from the card.
     */
    @Override
    public void onDocumentOpening() {

    }

    @Override
    public void onMediaLoading() {

    }

    /**
     * Replaces the listener given to the constructor; later taps use the new one.
     */
    public void setActionDocument(View.OnClickListener listener) {
        documentListener = listener;
    }

    public void setActionStart(View.OnClickListener listener) {
        startListener = listener;
    }

    /**
     * Keeps direct references to the inflated views so the show methods reach them without the
     * binding.
     */
    public static class Holder {
        // region Declaration
        TextView titleText;
        TextView statusText;
        LinearLayout infoContainer;
        LinearLayout statusContainer;
        ButtonView primaryButton;
        ButtonView documentButton;
        LinearLayout statisticsContainer;
        // endregion

        public Holder(SurveyCardBinding binding) {
            this.titleText = binding.titleText;
            this.statusText = binding.statusText;
            this.infoContainer = binding.infoContainer;
            this.statusContainer = binding.statusContainer;
            this.primaryButton = binding.primaryButton;
            this.documentButton = binding.documentButton;
            this.statisticsContainer = binding.statisticsContainer;
        }

    }
}
