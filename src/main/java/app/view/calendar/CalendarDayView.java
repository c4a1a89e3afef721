/*
 * Draws one day cell of a calendar: the day number in an auto-sized text view with a tinted
 * background and, for request days, a half or full coloured root background. bind and bindDimmed
 * set the text and its colour, then applyDayStyle walks the day's entries from DayInfo. Each
 * request picks a style, and the today highlight finally overrides the rest. Colours arrive as
 * strings and go through Color.parseColor, which throws IllegalArgumentException on a string it
 * can't parse.
 */
package app.view.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.DayLayoutBinding;
import app.model.DayInfo;
import strings.StringDecoder;

public class CalendarDayView extends LinearLayout {

    private DayLayoutBinding binding;

    public CalendarDayView(Context context) {
        super(context);
        init();
    }

    private void applyDayStyle(DayInfo dayInfo, boolean isToday) {
        String color = StringDecoder.decode(-223632601879270L);
        boolean hasDay = false;

        // An empty day list leaves the text weight and colour as the caller set them.
        if (dayInfo.getDays().size() > 0) {
            binding.dayText.setTypeface(Typeface.DEFAULT_BOLD);
            for (CalendarDay calendarDay : dayInfo.getDays()) {
                if (calendarDay.isRequest()) {
                    binding.dayText.setTextColor(Color.WHITE);
                    // 1: left half, 3: solid, 2: right half, 4: color only
                    int requestType = dayInfo.getDayType(calendarDay);
                    if (requestType == 1) {
                        applyLeftHalfStyle(calendarDay);
                    } else if (requestType == 3) {
                        applySolidStyle(calendarDay);
                    } else if (requestType == 2) {
                        applyRightHalfStyle(calendarDay);
                    } else if (requestType == 4) {
                        applyColor(calendarDay);
                    }
                    hasDay = true;
                } else {
                    // The last non-request entry in the list wins. Its colour is applied only
                    // after the loop, and only if at least one request was styled, so it overrides
                    // each request's own tint of the day text background. Example: one request and
                    // one other entry give the request's half or solid root background, while the
                    // day text background carries the other entry's colour.
                    color = calendarDay.getColor();
                }
            }

            if (!TextUtils.isEmpty(color) && hasDay) {
                binding.dayText.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            }
        }

        // Runs last so the today highlight replaces any request or entry colour; bind sets the
        // same state earlier, but the styling above may have changed it.
        if (isToday) {
            binding.dayText.setTextColor(getContext().getResources().getColor(R.color.text_white));
            binding.dayText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Tints a right-half shape and makes it the root background; without a colour the drawable is
     * still set, untinted.
     */
    private void applyRightHalfStyle(CalendarDay calendarDay) {
        applyColor(calendarDay);
        Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.right_half_circle, null);
        if (!TextUtils.isEmpty(calendarDay.getColor()) && background != null) {
            background.setColorFilter(Color.parseColor(calendarDay.getColor()), PorterDuff.Mode.SRC_ATOP);
        }
        binding.getRoot().setBackground(background);
    }

    /**
     * Fills the root background with the colour. As in the half styles, an empty colour leaves it
     * unset.
     */
    private void applySolidStyle(CalendarDay calendarDay) {
        applyColor(calendarDay);
        if (!TextUtils.isEmpty(calendarDay.getColor())) {
            binding.getRoot().setBackgroundColor(Color.parseColor(calendarDay.getColor()));
        }
    }

    private void applyColor(CalendarDay calendarDay) {
        if (!TextUtils.isEmpty(calendarDay.getColor())) {
            binding.dayText.getBackground().setColorFilter(Color.parseColor(calendarDay.getColor()), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Same as applyRightHalfStyle, with the left-half shape.
     */
    private void applyLeftHalfStyle(CalendarDay calendarDay) {
        applyColor(calendarDay);
        Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.left_half_circle, null);
        if (!TextUtils.isEmpty(calendarDay.getColor()) && background != null) {
            background.setColorFilter(Color.parseColor(calendarDay.getColor()), PorterDuff.Mode.SRC_ATOP);
        }
        binding.getRoot().setBackground(background);
    }

    private void init() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-223563882402534L));
        // Inflates the layout and attaches it to this view, so init must run before any bind call;
        // the constructor does that.
        binding = DayLayoutBinding.inflate(inflater, this, true);
        // The text shrinks or grows between 12sp and 16sp in 1sp steps to fit the cell.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.dayText,
                12,
                16,
                1,
                TypedValue.COMPLEX_UNIT_SP);
    }

    /**
     * isToday takes precedence over isSelected, which takes precedence over the caller's color.
     */
    public void bind(int number, DayInfo dayInfo, boolean isSelected, boolean isToday, int color) {
        binding.dayText.setText(String.valueOf(number));

        if (isToday) {
            binding.dayText.setTextColor(getContext().getResources().getColor(R.color.text_white));
            binding.dayText.getBackground().setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
        } else if (isSelected) {
            binding.dayText.setTextColor(AppUtils.primaryColor);
        } else {
            binding.dayText.setTextColor(color);
        }

        applyDayStyle(dayInfo, isToday);
    }

    public void bindDimmed(int number, DayInfo dayInfo, int color, boolean isToday) {
        binding.dayText.setText(String.valueOf(number));
        // The text colour goes through AppUtils.withAlpha with 0.5, and the whole view is also
        // drawn at half opacity, so the two fades combine.
        binding.dayText.setTextColor(AppUtils.withAlpha(color, 0.5f));
        applyDayStyle(dayInfo, isToday);
        setAlpha(0.5f);
    }
}
