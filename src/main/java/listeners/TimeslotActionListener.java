package listeners;

import android.app.AlertDialog;
import android.view.View;

import com.valtevel.woworker.beans.Timeslot;

import java.util.ArrayList;

import schedule.WorkingHoursListener;

/**
 * What the schedule screen does with the actions of its week view and timeslot dialog.
 */
public interface TimeslotActionListener extends WorkingHoursListener, TimeslotCallback {

    void showTimeslotOptions(View anchor, Timeslot timeslot, int day);

    void addTimeslot(int day);

    void saveDay(int day, boolean open);

    void saveTimeslots(ArrayList<Timeslot> timeslots, Timeslot modifiedTimeslot, AlertDialog dialog);

    /**
     * These defaults route the week view and dialog callbacks to saveDay, addTimeslot,
     * showTimeslotOptions and saveTimeslots. Implementers write those four instead.
     */
    @Override
    default void onDayToggled(int day, boolean enabled) {
        // enabled is passed on as the day's open flag.
        saveDay(day, enabled);
    }

    @Override
    default void onAddTimeslot(int day) {
        addTimeslot(day);
    }

    /**
     * The delete button opens the timeslot's options, where deleting is confirmed.
     */
    @Override
    default void onDeleteTimeslot(View anchor, Timeslot timeslot, int day) {
        showTimeslotOptions(anchor, timeslot, day);
    }

    @Override
    default void onTimeslotsSaved(ArrayList<Timeslot> timeslots, Timeslot modifiedTimeslot, AlertDialog dialog) {
        saveTimeslots(timeslots, modifiedTimeslot, dialog);
    }
}
