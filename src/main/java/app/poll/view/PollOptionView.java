/*
 * Renders one poll answer as a row with a text label, a bar sized by its share of the votes,
 * optional icons on both sides, and a tint or dimming that reflects the poll's state. The
 * constructor inflates the layout and keeps its views in a ViewHolder. Then bind (for a poll
 * option) or bindResult (for a result row) must be called, and both run the same steps:
 * buildOptionText, setLabel and applyWeights, then applyTint or dim. Both install a touch listener
 * that returns true, so the inner scroll view never handles touches itself and is not scrolled by
 * the user.
 */
package app.poll.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.PollOptions;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.OptionBinding;

import app.util.DeviceInfo;
import app.util.StringUtils;

import strings.StringDecoder;

public class PollOptionView extends LinearLayout {

    // region Variables
    private static final String TAG = StringDecoder.decode(-224723523572454L);
    /**
     * Set once in initViews during construction, and every private method dereferences it.
     */
    private ViewHolder holder;
    // endregion

    public static class ViewHolder {
        ImageView iconLeft;
        ImageView iconRight;
        TextView titleText;
        TextView subtitleText;
        LinearLayout weightBar;
        LinearLayout barContainer;
        HorizontalScrollView scrollView;

        public ViewHolder(OptionBinding b) {
            this.iconLeft = b.iconLeft;
            this.iconRight = b.iconRight;
            this.titleText = b.titleText;
            this.subtitleText = b.subtitleText;
            this.weightBar = b.weightBar;
            this.barContainer = b.barContainer;
            this.scrollView = b.scrollView;
        }
    }

    // region Constructor
    public PollOptionView(Context context) {
        super(context);
        initViews();
    }
    // endregion

    // region open methods
    public void bind(PollOptions option, int totalVotes, boolean hasVotes, boolean finished) {
        holder.scrollView.setOnTouchListener((v, event) -> onTouchConsume(v, event));
        // Passing -1 hides both icons, so option rows never show an icon.
        applyIcon(-1);
        // A selected value of 1 makes buildOptionText append an extra suffix after the vote count.
        setLabel(
                buildOptionText(option.getText(), option.getVotes(), option.getSelected()));
        // The total votes become the bar's weight sum and the option's votes its weight. For a
        // finished poll, a selected or correct option instead fills the full width.
        applyWeights(totalVotes, option.getVotes(), finished, option.getSelected() == 1,
                option.isCorrect());

        // Correct is checked before selected, so an option that is both gets the correct-answer
        // colour.
        if (finished) {
            if (option.isCorrect()) {
                applyTint(getResources().getColor(R.color.info_survey));
            } else if (option.getSelected() == 1) {
                applyTint(getResources().getColor(R.color.survey_finished));
            } else {
                dim();
            }
        } else {
            // Both conditions are needed for the primary colour; with no votes at all the bar is
            // only dimmed.
            if (hasVotes && totalVotes != 0) {
                applyTint(AppUtils.primaryColor);
            } else {
                dim();
            }
        }
    }

    /**
     * The label holds only the number from result.getPosition(), with no option text and no
     * suffix. Its bar is never treated as finished, so its width always follows its weight.
     */
    public void bindResult(PollResult result, int icon, int totalVotes, boolean hasVotes) {
        holder.scrollView.setOnTouchListener((v, event) -> onTouchIgnore(v, event));
        applyIcon(icon);
        setLabel(buildOptionText(null, result.getPosition(), 0));
        applyWeights(totalVotes, result.getPosition(), false, false, false);

        if (hasVotes && totalVotes != 0) {
            applyTint(AppUtils.primaryColor);
        } else {
            dim();
        }
    }
    // endregion

    // region private methods
    private String buildOptionText(String text, int votes, int position) {
        // Joins the optional text, the vote count and a localized word, each with a separator,
        // then a suffix when position is 1. For example, a null text with 5 votes and position 0
        // skips the leading part and starts the label with 5.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(text)) {
            sb.append(text).append(StringDecoder.decode(-224594674553574L));
        }
        sb.append(votes).append(StringDecoder.decode(-224607559455462L))
                .append(StringUtils.localize(StringDecoder.decode(-224616149390054L)));
        if (position == 1) {
            sb.append(StringDecoder.decode(-224641919193830L))
                    .append(StringDecoder.decode(-224650509128422L));
        }
        return sb.toString();
    }

    /**
     * Any value other than -1 loads a typeface from assets on every call and sets the same image
     * on both icons. Icon visibility is left unchanged in that branch.
     */
    private void applyIcon(int iconResource) {
        if (iconResource != -1) {
            Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                    StringDecoder.decode(-224659099063014L));
            holder.titleText.setTypeface(tf);
            holder.subtitleText.setTypeface(tf);
            holder.iconLeft.setImageResource(iconResource);
            holder.iconRight.setImageResource(iconResource);
        } else {
            holder.iconLeft.setVisibility(GONE);
            holder.iconRight.setVisibility(GONE);
        }
    }

    private void applyWeights(int weightSum, int selected, boolean finished, boolean isSurveySelectedOption, boolean isCorrectOption) {
        holder.weightBar.setWeightSum(weightSum);
        if (finished && (isSurveySelectedOption || isCorrectOption)) {
            holder.barContainer.setLayoutParams(
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
            // Without votes the bar keeps a thin fixed width.
            if (selected == 0) {
                holder.barContainer.setLayoutParams(
                        new LinearLayout.LayoutParams(DeviceInfo.dpToPx(4),
                                LinearLayout.LayoutParams.MATCH_PARENT));
            } else {
                // A zero width with a weight lets a parent LinearLayout size the bar as weight
                // over weight sum. For example, 3 votes out of 10 takes 30% of the width.
                holder.barContainer.setLayoutParams(
                        new LinearLayout.LayoutParams(0,
                                LinearLayout.LayoutParams.MATCH_PARENT, selected));
            }
        }
    }

    /**
     * Both text views get the same text. The subtitle's width is only known after layout, so the
     * title's width is set from a layout listener.
     */
    private void setLabel(String text) {
        holder.titleText.setText(text);
        holder.subtitleText.setText(text);
        // Once laid out, give the title the subtitle's width.
        holder.subtitleText.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removing the listener first makes it run once; otherwise it would fire
                        // on every layout pass, including the one that setWidth triggers.
                        holder.subtitleText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        holder.titleText.setWidth(holder.subtitleText.getWidth());
                    }
                });
    }

    /**
     * Attaching to the root makes the inflated layout this view's own children.
     */
    private void initViews() {
        OptionBinding binding = OptionBinding.inflate(
                (LayoutInflater) this.getContext().getSystemService(
                        StringDecoder.decode(-224525955076838L)), this, true);
        this.holder = new ViewHolder(binding);
    }

    /**
     * SRC mode replaces the background's pixels with the colour, so the bar shows as a flat
     * colour. The title turns white and bold; the subtitle takes the bar's colour and is bold too.
     */
    private void applyTint(int color) {
        holder.barContainer.getBackground().setColorFilter(color, PorterDuff.Mode.SRC);
        holder.titleText.setTextColor(getResources().getColor(R.color.text_white));
        holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.BOLD);
        holder.subtitleText.setTextColor(color);
        holder.subtitleText.setTypeface(holder.subtitleText.getTypeface(), Typeface.BOLD);
    }

    private static boolean onTouchConsume(View v, MotionEvent event) {
        return true;
    }

    private static boolean onTouchIgnore(View v, MotionEvent event) {
        return true;
    }

    /**
     * Only the bar's alpha changes; the text colours and weights stay as set earlier.
     */
    private void dim() {
        this.holder.barContainer.setAlpha(.3f);
    }
    // endregion
}
