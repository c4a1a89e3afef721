package schedule;

import android.view.View;

import com.valtevel.woworker.beans.Timeslot;

/**
 * Actions on the week of a working-hours schedule: a day switched on or off, a timeslot added to
 * a day, and the delete button of a timeslot.
 */
public interface WorkingHoursListener {

    void onDayToggled(int day, boolean enabled);

    void onAddTimeslot(int day);

    void onDeleteTimeslot(View anchor, Timeslot timeslot, int day);
}
