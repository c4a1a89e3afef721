/*
 * Draws one statistic as a participation bar with an icon and two copies of the same label. The
 * constructor does all the work: it inflates the layout, fills the views from the statistic and
 * sets the bar width from the participation value. After the first layout pass, the subtitle's
 * width is copied to the title so both copies match.
 */
package app.survey.view;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.SurveyStatistic;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.SurveyStatisticBinding;
import app.util.DeviceInfo;
import app.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import strings.StringDecoder;

public class SurveyStatisticView extends LinearLayout {

    private SurveyStatistic statistic;

    private Holder holder;

    public SurveyStatisticView(Context context, SurveyStatistic statistic) {
        super(context);
        this.statistic = statistic;
        bindStatistic();
    }

    private void bindStatistic() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                StringDecoder.decode(-213513658929894L));
        SurveyStatisticBinding binding =
                SurveyStatisticBinding.inflate(inflater, this, true);

        holder = new Holder(binding);

        holder.scrollView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume every touch so the bar cannot be scrolled by the user
                return true;
            }
        });

        // Without an icon the view becomes INVISIBLE rather than GONE, so it still takes its space
        // in the layout.
        if ((!TextUtils.isEmpty(statistic.getGroupIcon())) &&
                (getContext() != null)) {
            ImageLoader.with(getContext()
                    .getApplicationContext())
                    .load(statistic.getGroupIcon())
                    .into(holder.icon);
        } else {
            holder.icon.setVisibility(INVISIBLE);
        }

        // Both texts get the same content; titleText is set to white and subtitleText to the
        // primary color below.
        holder.titleText.setText(statistic.getTitle() + StringDecoder.decode(-213582378406630L) + statistic.getTotalParticipation() +
                StringDecoder.decode(-213595263308518L));
        holder.subtitleText.setText(statistic.getTitle() + StringDecoder.decode(-213603853243110L) + statistic.getTotalParticipation() +
                StringDecoder.decode(-213616738144998L));

        holder.barBackground.setWeightSum(100);
        Drawable drawable = holder.barBackground.getBackground();
        // SRC mode paints the drawable in the given color, replacing its own.
        drawable.setColorFilter(getResources().getColor(R.color.grey_documents),
                PorterDuff.Mode.SRC);

        // The fill gets width 0 and a weight equal to the participation. Inside a parent whose
        // weights sum to 100, a value of 40 therefore takes 40 of the 100 parts.
        holder.barTrack.setWeightSum(100);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(0,
                        LayoutParams.MATCH_PARENT,
                        statistic.getTotalParticipation());
        holder.barFill.setLayoutParams(params);
        holder.barFill.getBackground()
                .setColorFilter(AppUtils.primaryColor,
                        PorterDuff.Mode.SRC);

        holder.titleText.setTextColor(getResources().getColor(R.color.text_white));
        holder.titleText.setTypeface(holder.titleText.getTypeface(), Typeface.BOLD);
        holder.subtitleText.setTextColor(AppUtils.primaryColor);
        holder.subtitleText.setTypeface(holder.subtitleText.getTypeface(), Typeface.BOLD);


        // A weight of 0 would leave no visible fill, so a value of 0 gets a fixed 4dp sliver with
        // no weight instead.
        if (statistic.getTotalParticipation() == 0) {
            holder.barFill.setLayoutParams(new LinearLayout.LayoutParams(
                            DeviceInfo.dpToPx(4),
                            LayoutParams.MATCH_PARENT));
        }

        // Widths are only known after layout, so the copy waits for the first global layout. The
        // listener removes itself, so it runs once.
        holder.subtitleText.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                holder.subtitleText.getViewTreeObserver()
                                        .removeOnGlobalLayoutListener(this);
                                holder.titleText.setWidth(holder.subtitleText.getWidth());
                            }
                        });


    }

    /**
     * Caches the inflated views for the bind step.
     */
    public static class Holder {
        // region Declaration
        CircleImageView icon;
        TextView titleText;
        TextView subtitleText;
        LinearLayout barBackground;
        LinearLayout barTrack;
        LinearLayout barFill;
        HorizontalScrollView scrollView;

        // endregion

        public Holder(SurveyStatisticBinding binding) {
            this.icon = binding.icon;
            this.titleText = binding.titleText;
            this.subtitleText = binding.subtitleText;
            this.barBackground = binding.barBackground;
            this.barTrack = binding.barTrack;
            this.barFill = binding.barFill;
            this.scrollView = binding.scrollView;
        }

    }
}
