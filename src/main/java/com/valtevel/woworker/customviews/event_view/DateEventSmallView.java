package com.valtevel.woworker.customviews.event_view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.beans.Story;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.feed2.FeedActionListener;

/**
 * Small calendar leaf of an event: the month over the day of its start date, marked when the
 * event has more dates at the same time.
 */
public class DateEventSmallView extends LinearLayout {

    /**
     * The pattern's length of ten characters is both the minimum input length and the number of
     * leading characters parsed.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    private TextView monthView;
    private TextView dayView;
    private TextView concurrentView;

    public DateEventSmallView(Context context) {
        super(context);
        initViews();
    }

    public DateEventSmallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        monthView = new TextView(getContext());
        monthView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(monthView);

        dayView = new TextView(getContext());
        dayView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        dayView.setTypeface(Typeface.DEFAULT_BOLD);
        addView(dayView);

        concurrentView = new TextView(getContext());
        concurrentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        concurrentView.setText("+");
        concurrentView.setVisibility(GONE);
        addView(concurrentView);
    }

    /**
     * Shows the date part of a "yyyy-MM-dd..." string; anything else is shown as it is.
     */
    public void setDate(String date) {
        Date parsed = null;
        // A longer value, such as a date with a time part after it, is cut to its first ten
        // characters before parsing.
        if (date != null && date.length() >= DATE_PATTERN.length()) {
            try {
                // Locale.US keeps the numeric fields parsing the same on every device. The default
                // lenient parse rolls out-of-range fields into the next month or year.
                parsed = new SimpleDateFormat(DATE_PATTERN, Locale.US)
                        .parse(date.substring(0, DATE_PATTERN.length()));
            } catch (ParseException e) {
                parsed = null;
            }
        }
        // Null, short or unparseable input leaves the month blank and shows the raw string as the
        // day. Null shows empty text.
        if (parsed == null) {
            monthView.setText("");
            dayView.setText(date);
            return;
        }
        // The month is the abbreviated name in the device locale, in upper case.
        monthView.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(parsed)
                .toUpperCase(Locale.getDefault()));
        // "d" gives the day without a leading zero.
        dayView.setText(new SimpleDateFormat("d", Locale.getDefault()).format(parsed));
    }

    public void setDate(Story story) {
        setDate(story.getEventDateStart());
        // Only a count above 1 shows the "+" mark. A count of 0 or 1 hides it.
        setConcurrentDates(story.getConcurrentDatesCount() > 1);
    }

    public void setConcurrentDates(boolean hasConcurrentDates) {
        concurrentView.setVisibility(hasConcurrentDates ? VISIBLE : GONE);
    }

    /**
     * A line telling how many more dates the event has; a tap opens the event.
     */
    public View createConcurrentView(Context context, final Story story,
                                     final FeedActionListener listener) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Shows the full size of the list, so three concurrent dates give "+3".
        view.setText("+" + story.getConcurrentDates().size());
        // The view is returned unattached and the caller places it. The tap opens the story passed
        // in here.
        view.setOnClickListener(v -> listener.onStoryClicked(story));
        return view;
    }
}
