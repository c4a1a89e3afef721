/*
 * Builds the card for one weekday of a working-hours configuration. The card holds a title with
 * the day name and total duration, an on/off switch and add button when the configuration type is
 * 1, and one TimeslotView per slot on that day. init runs these steps once from the constructor,
 * and the switch and add button report back to the listener with the day number. A day with no
 * slots is greyed with the switch off; otherwise it uses the primary color with the switch on.
 */
package workinghours;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.AppUtils;

import java.util.ArrayList;

import app.binding.WorkingDayBinding;

import app.util.StringUtils;

import strings.StringDecoder;

import schedule.WorkingHoursListener;

/**
 * Working day management for day x
 */

public class WorkingDayView extends LinearLayout {

    private Activity activity;
    private WorkingHoursConfig config;
    /**
     * A one-based day number. showTotal reads dayNames[day - 1], so only 1 to 7 are valid and any
     * other value throws.
     */
    private int day;
    private String[] dayNames;
    private WorkingDayBinding binding;
    private WorkingHoursListener listener;

    public WorkingDayView(Activity activity, WorkingHoursConfig config, int day, WorkingHoursListener listener) {
        super(activity);

        this.activity = activity;
        this.config = config;
        this.day = day;
        this.listener = listener;

        // Seven translated names, indexed by day - 1, must be filled before init reads them in
        // showTotal.
        dayNames = new String[]{
                StringUtils.translate(StringDecoder.decode(-199941562274534L)),
                StringUtils.translate(StringDecoder.decode(-199971627045606L)),
                StringUtils.translate(StringDecoder.decode(-200005986783974L)),
                StringUtils.translate(StringDecoder.decode(-200048936456934L)),
                StringUtils.translate(StringDecoder.decode(-200087591162598L)),
                StringUtils.translate(StringDecoder.decode(-200117655933670L)),
                StringUtils.translate(StringDecoder.decode(-200156310639334L))
        };
        init();
    }

    //************************************************************************
    // Private methods
    //************************************************************************

    private void addTimeslots() {
        // showTotal uses the same transformed day expression, so the title total and the slot list
        // read the configuration for the same day.
        ArrayList<Timeslot> slots = config.getTimeslotsByDay(AppUtils.previousValue(AppUtils.nextValue(day)));

        if (slots.size() == 0) {
            // Day without timeslot
            showClosed();
        } else {
            // Timeslot on this day
            showOpen();

            // Add each of the 'timeslots'
            for (Timeslot slot : slots) {
                // Each slot view gets the day as its position and the config type as its mode, so
                // its delete callback reports the day number.
                TimeslotView view = new TimeslotView(activity, slot, day, config.getType(), listener);
                binding.timeslotsContainer.addView(view);
            }

        }
    }

    private void init() {
        LayoutInflater layoutInflater =(LayoutInflater)(getContext().getSystemService(StringDecoder.decode(-200186375410406L)));
        binding = WorkingDayBinding.inflate(layoutInflater, this, true);

        // Order matters: setupToggle may show the add button, and addTimeslots then hides it
        // through showClosed when the day has no slots. The switch listener is attached before
        // addTimeslots sets the switch state.
        showTotal();
        setupToggle();
        addTimeslots();
    }

    private void showTotal() {
        long total = config.getTotalDayDuration(AppUtils.previousValue(AppUtils.nextValue(day)));
        // A zero or negative total shows only the day name.
        if (total > 0) {
            // For example, day 3 with a positive total shows dayNames[2], a decoded prefix, the
            // formatted duration and a decoded suffix.
            binding.dayTitle.setText(dayNames[day - 1] + StringDecoder.decode(-200255094887142L) + AppUtils.formatDuration(total) + StringDecoder.decode(-200267979789030L));
        } else {
            binding.dayTitle.setText(dayNames[day - 1]);
        }
    }

    private void setupToggle() {
        // Type 1 shows the switch and the add button. Other types hide both, and TimeslotView
        // hides its delete button for them as well.
        if (config.getType() == 1) {
            binding.daySwitch.setVisibility(View.VISIBLE);

            binding.daySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // The switch tint follows its state, and the listener hears about every
                        // change along with the day number.
                        AppUtils.tintSwitch(binding.daySwitch, AppUtils.primaryColor);
                    } else {
                        AppUtils.tintSwitch(binding.daySwitch, Color.GRAY);
                    }
                    listener.onDayToggled(day, isChecked);
                }
            });

            binding.addTimeslotButton.setVisibility(View.VISIBLE);
            // The label is a decoded prefix followed by translated text.
            binding.addTimeslotButton.setText(StringDecoder.decode(-200276569723622L) + StringUtils.translate(StringDecoder.decode(-200289454625510L)));
            binding.addTimeslotButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the day number is reported; the listener decides how the new slot is
                    // created.
                    listener.onAddTimeslot(day);
                }
            });
        } else {
            binding.daySwitch.setVisibility(View.GONE);
            binding.addTimeslotButton.setVisibility(View.GONE);
        }
    }

    private void showClosed() {
        // Closed days grey the title and switch and hide the add button, which overrides the
        // visibility set in setupToggle.
        binding.dayTitle.setTextColor(Color.GRAY);
        binding.daySwitch.setCheckedSilently(false, false);
        AppUtils.tintSwitch(binding.daySwitch, Color.GRAY);
        binding.addTimeslotButton.setVisibility(View.GONE);
    }

    private void showOpen() {
        // showOpen leaves the add button's visibility as setupToggle set it and only recolors its
        // text.
        binding.dayTitle.setTextColor(AppUtils.primaryColor);
        binding.daySwitch.setCheckedSilently(true, false);
        AppUtils.tintSwitch(binding.daySwitch, AppUtils.primaryColor);
        binding.addTimeslotButton.setTextColor(AppUtils.primaryColor);
    }
}
