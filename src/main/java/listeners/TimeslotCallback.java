package listeners;

import android.app.AlertDialog;

import com.valtevel.woworker.beans.Timeslot;

import java.util.ArrayList;

/**
 * Receives the timeslots confirmed in a timeslot dialog, with the timeslot being edited (null for
 * a new one) and the dialog, to be closed once they are saved.
 */
public interface TimeslotCallback {

    /**
     * This contract does not close the dialog; the receiver must close it.
     */
    void onTimeslotsSaved(ArrayList<Timeslot> timeslots, Timeslot modifiedTimeslot, AlertDialog dialog);
}
