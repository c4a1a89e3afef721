package com.valtevel.woworker.ui.working_hours.wh_settings.wh_schedule;

import com.valtevel.woworker.beans.WorkingHoursConfig;
import com.valtevel.woworker.utils.exceptions.HappyException;

/**
 * The schedule presenter as the screen and the model see it.
 */
interface WorkingHoursPresenterContract {

    void loadConfig();

    boolean isTimeslotModified();

    void onConfigLoaded(WorkingHoursConfig config);

    void onDayUpdated(WorkingHoursConfig config, int day, boolean openDayDialogIfTypeOne);

    /**
     * Every service failure arrives as HappyException; its subclass tells the kind of failure.
     */
    void errorService(HappyException he);

    void finishLoading();

    void startLoading(String msg, boolean showLayout);
}
