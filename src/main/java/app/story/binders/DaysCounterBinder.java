/*
 * Fills a days-counter row with an event title, a reformatted date, an optional image, a dimmed
 * arrow and a number that animates from 0 up to the day count. Whether the counter has an image is
 * worked out once in bindStory and passed to each helper. That one value decides the title colour
 * and weight, where the date sits, whether the image shows and how strongly the arrow is dimmed.
 * The list variant does nothing, and the constructor keeps only the image loader.
 */
package app.story.binders;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.DaysCounter;

import app.dayscounter.DaysCounterAdapter;
import app.response.UserSession;
import app.util.DateUtils;
import app.util.DeviceInfo;
import images.ImageLoader;
import counter.CounterAnimator;
import strings.StringDecoder;
import story.StoryActions;

public class DaysCounterBinder implements StoryBinder {

    /**
     * The only dependency kept; the activity, actions and session passed to the constructor are
     * not stored.
     */
    private final ImageLoader imageLoader;

    public DaysCounterBinder(Activity activity, StoryActions actions, ImageLoader imageLoader, UserSession userSession) {
        this.imageLoader = imageLoader;
    }

    @Override
    public void bindStory(Object data, RecyclerView.ViewHolder holder) {
        // Both casts throw ClassCastException unless the caller passes a DaysCounter and a
        // DaysCounterViewHolder.
        DaysCounter daysCounter = (DaysCounter) data;
        DaysCounterAdapter.DaysCounterViewHolder h = (DaysCounterAdapter.DaysCounterViewHolder) holder;
        // TextUtils.isEmpty treats null and "" alike, so a missing image and an empty image string
        // both give the no-image layout.
        boolean hasImage = !TextUtils.isEmpty(daysCounter.getImage());
        bindEvent(h.titleText, daysCounter, hasImage);
        bindDate(h.subtitleText, daysCounter, hasImage);
        bindImage(h.iconImage, daysCounter, hasImage);
        setDimmed(h.arrowImage, hasImage);
        bindCountdown(h.valueText, daysCounter);
    }

    /**
     * Left empty, so a holder passed here keeps whatever it showed before.
     */
    @Override
    public void bindStoryInList(Object data, RecyclerView.ViewHolder holder, boolean isPublic) {}

    /**
     * Reformats the date from one decoded pattern to another through DateUtils.
     */
    private void bindDate(TextView subtitleText, DaysCounter daysCounter, boolean hasImage) {
        String sourceFormat = StringDecoder.decode(-398798548079334L);
        String targetFormat = StringDecoder.decode(-398845792719590L);
        String date = daysCounter.getDate();
        subtitleText.setText(DateUtils.formatDate(date, sourceFormat, targetFormat));

        // Fresh params are built on every bind because a recycled view may still carry the other
        // case's params. With an image, the date goes directly below R.id.image with no top
        // margin. Without one, there is no BELOW rule and the date gets a 25 dp top margin.
        RelativeLayout.LayoutParams layoutParams;
        if (hasImage) {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DeviceInfo.dp(0);
            layoutParams.addRule(RelativeLayout.BELOW, R.id.image);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DeviceInfo.dp(25);
        }

        subtitleText.setLayoutParams(layoutParams);
    }

    private void bindEvent(TextView titleText, DaysCounter daysCounter, boolean hasImage) {
        titleText.setText(daysCounter.getEvent());
        int color = hasImage ? Color.WHITE : Color.BLACK;
        // These are the Android Typeface style constants: 1 is BOLD and 0 is NORMAL. A title over
        // an image is white and bold; otherwise it is black and normal.
        int typeface = hasImage ? 1 : 0;
        titleText.setTextColor(color);
        titleText.setTypeface(null, typeface);
    }

    private void bindCountdown(TextView textView, DaysCounter counter) {
        String dateString = counter.getDays();
        // Integer.parseInt throws NumberFormatException if getDays is null or not a whole number.
        // For example, "42" makes the text count from 0 to 42 over 1000 ms.
        int daysTarget = Integer.parseInt(dateString);
        CounterAnimator.getInstance()
                .setTarget(textView)
                .setMode(3)
                .setDuration(1000L)
                .setPrecision(9)
                .setStartValue(0)
                .setEndValue(daysTarget)
                .build()
                .start();
    }

    private void setDimmed(View v, boolean hasImage) {
        // Alpha 0 makes the arrow fully transparent, but it still takes up its place in the
        // layout.
        v.setAlpha(hasImage ? 0.3f : 0);
    }

    /**
     * GONE removes the image from the layout entirely instead of just hiding it, so it takes no
     * space when there is no picture.
     */
    private void bindImage(ImageView imageView, DaysCounter daysCounter, boolean hasImage) {
        if (hasImage) {
            imageView.setVisibility(View.VISIBLE);
            imageLoader.getCurrent(imageView).load(daysCounter.getImage(), true, true);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
