package weekday;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valtevel.woworker.utils.AppUtils;

import app.util.DeviceInfo;
import app.util.StringUtils;

import strings.StringDecoder;

/**
 * One weekday cell of the timeslot dialog: shows the day's name and can be selected. The day the
 * dialog was opened for starts selected; while an existing timeslot is edited the selection stays
 * as it is.
 */
public class WeekdayView extends LinearLayout {

    private final int weekday;
    private final TextView dayText;
    private boolean daySelected;

    /**
     * @param activity host activity
     * @param day      day (1 to 7) the dialog was opened for
     * @param weekday  day (1 to 7) this cell stands for
     * @param width    cell width in pixels
     * @param editing  true when an existing timeslot is being edited
     */
    public WeekdayView(Activity activity, int day, int weekday, int width, boolean editing) {
        super(activity);
        this.weekday = weekday;

        // Same day names, indexed by day minus one, as the working day rows.
        String[] dayNames = new String[]{
                StringUtils.translate(StringDecoder.decode(-199941562274534L)),
                StringUtils.translate(StringDecoder.decode(-199971627045606L)),
                StringUtils.translate(StringDecoder.decode(-200005986783974L)),
                StringUtils.translate(StringDecoder.decode(-200048936456934L)),
                StringUtils.translate(StringDecoder.decode(-200087591162598L)),
                StringUtils.translate(StringDecoder.decode(-200117655933670L)),
                StringUtils.translate(StringDecoder.decode(-200156310639334L))
        };

        setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        setGravity(Gravity.CENTER);

        dayText = new TextView(activity);
        dayText.setGravity(Gravity.CENTER);
        dayText.setSingleLine(true);
        dayText.setPadding(0, DeviceInfo.dpToPx(8), 0, DeviceInfo.dpToPx(8));
        // weekday must be 1 to 7, since 0 or 8 would index outside the names and throw; for
        // example 7 reads dayNames[6].
        dayText.setText(dayNames[weekday - 1]);
        addView(dayText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the cell matching the dialog's day starts selected, and its colours are applied at
        // once so the cell never shows unstyled.
        daySelected = (weekday == day);
        showSelection();

        // While editing, no click listener is set, so the selection keeps its starting state.
        if (!editing) {
            setOnClickListener(this::onDayClicked);
        }
    }

    /**
     * Each tap flips the selection and repaints it; nothing here clears other cells, so several
     * days can be selected together.
     */
    private void onDayClicked(View unused) {
        daySelected = !daySelected;
        showSelection();
    }

    private void showSelection() {
        if (daySelected) {
            setBackgroundColor(AppUtils.primaryColor);
            dayText.setTextColor(Color.WHITE);
        } else {
            setBackgroundColor(Color.LTGRAY);
            dayText.setTextColor(Color.BLACK);
        }
    }

    public boolean isDaySelected() {
        return daySelected;
    }

    public int getWeekday() {
        return weekday;
    }
}
