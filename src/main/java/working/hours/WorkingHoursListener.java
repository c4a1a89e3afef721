/*
 * Callbacks the repository uses to report loaded working-hours status, errors, and the start and
 * end of loading.
 */
package working.hours;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.WorkingHoursStatus;

interface WorkingHoursListener {
    void onDataLoaded(WorkingHoursStatus data);
    void errorService(HappyException exception);
    void finishLoading();
    void startLoading(String message, boolean blocking);
}
