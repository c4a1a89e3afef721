/*
 * Shows one timeslot as a line of text built from its start and end hours. When mode is 1 it also
 * shows a tinted delete button that reports the slot and its position to the listener. Everything
 * is built once in the constructor, and the view holds no state that can be updated later.
 */
package workinghours;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.utils.AppUtils;

import app.binding.TimeslotBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import schedule.WorkingHoursListener;

/**
 * Timeslot management
 */

public class TimeslotView extends LinearLayout {

    private Activity activity;
    private Timeslot timeslot;
    private TimeslotBinding binding;
    private int position;
    private int mode;
    private WorkingHoursListener listener;

    public TimeslotView(Activity activity, Timeslot timeslot, int position, int mode, WorkingHoursListener listener) {
        super(activity);

        this.activity = activity;
        this.timeslot = timeslot;
        this.position = position;
        this.mode = mode;
        this.listener = listener;

        // All fields must be assigned before setup runs, because it reads timeslot, mode, position
        // and listener.
        setup();
    }

    //************************************************************************
    // Private methods
    //************************************************************************

    private void setup() {
        LayoutInflater layoutInflater =(LayoutInflater) (getContext().getSystemService(StringDecoder.decode(-199786943451878L)));
        binding = TimeslotBinding.inflate(layoutInflater, this, true);

        // Each hour is inserted into its own translated template, and the two parts are joined by
        // a decoded separator.
        String value = AppUtils.formatString(StringUtils.translate(StringDecoder.decode(-199855662928614L)), timeslot.getHourIn())
                + StringDecoder.decode(-199898612601574L) +
                AppUtils.formatString(StringUtils.translate(StringDecoder.decode(-199907202536166L)), timeslot.getHourOut());

        // Uppercases only the first character and keeps the rest as it is; for example "abc"
        // becomes "Abc". The substring calls need the combined text to be non-empty.
        value = value.substring(0,1).toUpperCase() + value.substring(1);
        binding.hoursText.setText(value);


        // This is the value WorkingDayView passes from config.getType(), where type 1 also shows
        // the day switch and the add button. Any other mode hides the delete button.
        if (mode == 1) {
            binding.deleteButton.setVisibility(View.VISIBLE);
            binding.deleteButton.setColorFilter(activity.getResources().getColor(R.color.text_normal), PorterDuff.Mode.SRC_ATOP);
            binding.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is the value given at construction. WorkingDayView passes the
                    // day number here, not the slot's index within the day.
                    listener.onDeleteTimeslot(view, timeslot, position);
                }
            });
        } else {
            binding.deleteButton.setVisibility(View.GONE);
        }
    }
}
