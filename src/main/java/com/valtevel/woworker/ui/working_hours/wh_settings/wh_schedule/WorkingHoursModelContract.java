package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import android.app.AlertDialog;

import com.valtevel.woworker.beans.Timeslot;
import com.valtevel.woworker.beans.WorkingHoursConfig;

import java.util.ArrayList;

/**
 * Loads and saves the working-hours schedule, reporting to the presenter.
 */
interface WorkingHoursModelContract {

    /**
     * The presenter gets the results through its own callbacks, such as onConfigLoaded,
     * onDayUpdated and errorService.
     */
    void setListener(WorkingHoursPresenterContract presenter);

    WorkingHoursConfig getConfig();

    void saveConfig(WorkingHoursConfig config);

    void loadConfig();

    void saveTimeslots(ArrayList<Timeslot> timeslots, AlertDialog dialog);

    void deleteTimeslot(int idTimeslot);

    void saveDay(int day, boolean open);
}
