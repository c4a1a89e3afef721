/*
 * Event interface that WorkingHoursChecker passes into each WorkingHourDialog it creates.
 */
package app.workhours.dialog;

import app.response.WorkingHoursStatus;

public interface WorkingHoursListener {
    void onDialogClosed();

    void onIncidenceSelected(WorkingHoursStatus workingHoursStatus);
}
