/*
 * Renders a list of CalendarDay entries as RecyclerView rows, each with a styled title line, a
 * colored status label and an optional comment. onCreateViewHolder inflates the row binding and
 * attaches one shared click listener. onBindViewHolder tags the row with its CalendarDay and joins
 * the output of the four build helpers in a fixed order, so span ranges can be computed from their
 * lengths. The adapter reads the list passed to the constructor directly, so the list's size and
 * contents at bind time decide what is shown.
 */
package app.calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CalendarItemBinding;
import strings.StringDecoder;
import app.util.DateUtils;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

public class CalendarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used only to resolve color resources while binding.
     */
    private final Activity activity;
    /**
     * Held by reference, not copied: getItemCount and onBindViewHolder read whatever the caller's
     * list holds when they run.
     */
    private final ArrayList<CalendarDay> days;
    /**
     * One listener shared by every row; rows are told apart through the CalendarDay stored as the
     * root view's tag.
     */
    private final View.OnClickListener clickListener;

    /**
     * Keeps the binding's views so each bind can reach them directly.
     */
    public static class CalendarViewHolder extends RecyclerView.ViewHolder {

        private final View rootView;
        TextView titleView;
        View highlightView;
        TextView statusView;
        TextView commentView;

        public CalendarViewHolder(CalendarItemBinding binding) {
            super(binding.getRoot());
            rootView = binding.getRoot();
            titleView = binding.titleText;
            highlightView = binding.highlightView;
            statusView = binding.statusText;
            commentView = binding.commentText;
        }

    }

    public CalendarAdapter(Activity activity, ArrayList<CalendarDay> calendarDays, View.OnClickListener clickListener) {
        this.activity = activity;
        this.days = calendarDays;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CalendarItemBinding binding = CalendarItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Attached once per inflated view rather than per bind, since the tag set in
        // onBindViewHolder carries the row-specific data.
        binding.getRoot().setOnClickListener(clickListener);
        return new CalendarViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever returns CalendarViewHolder.
        CalendarViewHolder calendarViewHolder = (CalendarViewHolder) holder;
        CalendarDay item = days.get(position);

        // Reset on every bind because holders are recycled; the shared click listener reads this
        // tag to find the tapped day.
        calendarViewHolder.rootView.setTag(item);

        String titleText = buildTitleText(item);
        String periodText = buildPeriodText(item);
        String dateText = buildDateText(item);
        String infoText = buildInfoText(item);
        String statusText = getStatusText(item);

        // Order matters: the span ranges below are offsets into this concatenation of title, then
        // period, then date, then info. For example, with a 6-character title, a 20-character
        // period and a 15-character date, bold covers 0 to 26 and the date styling covers 26 to
        // 41, leaving the info text black at normal size.
        SpannableString titleSpannable = new SpannableString(titleText + periodText + dateText + infoText);

        titleSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, titleSpannable.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Bold covers only the title and period parts.
        titleSpannable.setSpan(new StyleSpan(Typeface.BOLD), 0, titleText.length() + periodText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Set after the black span over the same characters, so the date part is drawn in the
        // text_normal color; an empty date gives a zero-length range.
        titleSpannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_normal)),
                titleText.length() + periodText.length(), titleText.length() + periodText.length() + dateText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        titleSpannable.setSpan(new RelativeSizeSpan(0.9f), titleText.length() + periodText.length(),
                titleText.length() + periodText.length() + dateText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        calendarViewHolder.titleView.setText(titleSpannable);

        calendarViewHolder.statusView.setText(statusText);
        // The item's color string tints the status background; Color.parseColor throws
        // IllegalArgumentException if the string is not a parsable color.
        calendarViewHolder.statusView.getBackground().setColorFilter(Color.parseColor(item.getColor()),
                PorterDuff.Mode.SRC_ATOP);

        // A null or empty comment hides the view; the else branch sets VISIBLE explicitly because
        // a recycled holder may have been hidden by an earlier row.
        if (TextUtils.isEmpty(item.getComment())) {
            calendarViewHolder.commentView.setVisibility(View.GONE);
        } else {
            String commentText = item.getComment();

            if (!TextUtils.isEmpty(item.getReviserName())) {
                // The reviser name is appended after a decoded separator, so its styled range
                // starts right where the original comment ends.
                commentText += StringDecoder.a(-295719332975334L) + item.getReviserName();
            }

            SpannableString commentSpannable = new SpannableString(commentText);

            commentSpannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, commentSpannable.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!TextUtils.isEmpty(item.getReviserName())) {
                // Starts at the original comment's length, so the separator and reviser name are
                // recolored and shrunk while the comment itself stays black.
                commentSpannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.text_normal)),
                        item.getComment().length(), commentSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                commentSpannable.setSpan(new RelativeSizeSpan(0.9f), item.getComment().length(),
                        commentSpannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            calendarViewHolder.commentView.setText(commentSpannable);
            calendarViewHolder.commentView.setVisibility(View.VISIBLE);
        }

    }

    private String getStatusText(CalendarDay item) {
        return item.getStatusDesc();
    }

    private String buildInfoText(CalendarDay item) {
        // Falls back to a decoded default when the item has no info; otherwise a decoded prefix is
        // put before the info.
        String info = StringDecoder.a(-295727922909926L);

        if (!TextUtils.isEmpty(item.getInfo())) {
            info = StringDecoder.a(-295732217877222L) + item.getInfo();
        }
        return info;
    }

    private String buildPeriodText(CalendarDay item) {

        String dot = StringDecoder.a(-295916901470950L);
        String period;

        // Chooses between a single-date label and a start-to-end range, using isSameDay with a
        // decoded pattern.
        if (DateUtils.isSameDay(item.getStartDate(), item.getEndDate(),
                StringDecoder.a(-295921196438246L))) {

            String datePivot = DateUtils.convertDate(item.getStartDate(), StringDecoder.a(-295994210882278L),
                    StringDecoder.a(-296041455522534L));

            period = StringUtils.translate(StringDecoder.a(-295968441078502L)) + StringDecoder.a(-295985620947686L) + datePivot;
        } else {
            String dateStart = DateUtils.convertDate(item.getStartDate(), StringDecoder.a(-296123059901158L),
                    StringDecoder.a(-296170304541414L));

            String dateEnd = DateUtils.convertDate(item.getEndDate(), StringDecoder.a(-296217549181670L),
                    StringDecoder.a(-296264793821926L));

            // The translated template gets its two placeholders filled with the formatted start
            // and end dates.
            period = AppUtils.replaceTwoPlaceholders(StringUtils.translate(StringDecoder.a(-296088700162790L)),
                    dateStart, dateEnd);
        }

        // Half-day items get a translated marker wrapped in decoded strings; other items end with
        // the dot string instead.
        if (item.isHalfDay()) {
            period += StringDecoder.a(-296312038462182L)
                    + StringUtils.translate(StringDecoder.a(-296324923364070L)) + StringDecoder.a(-296363578069734L);
        } else {
            period += dot;
        }

        return period + StringDecoder.a(-296372168004326L);
    }

    private String buildDateText(CalendarDay item) {
        // Stays at the decoded default when the item has no date, which also leaves the date span
        // range in onBindViewHolder empty.
        String date = StringDecoder.a(-295762282648294L);
        if (!TextUtils.isEmpty(item.getDate())) {
            String datePivot = DateUtils.convertDate(item.getDate(), StringDecoder.a(-295822412190438L),
                    StringDecoder.a(-295869656830694L));

            date = StringUtils.translate(StringDecoder.a(-295766577615590L)) + StringDecoder.a(-295813822255846L) + datePivot;
        }
        return date;
    }

    private String buildTitleText(CalendarDay item) {

        // Default used when the item's title is null or empty; a decoded suffix is appended in
        // both cases.
        String title = StringDecoder.a(-295749397746406L);

        if (!TextUtils.isEmpty(item.getTitle())) {
            title = item.getTitle();
        }

        return title + StringDecoder.a(-295753692713702L);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }
}
