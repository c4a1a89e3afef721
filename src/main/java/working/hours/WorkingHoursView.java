/*
 * Lets page fragments replace the presenter's shared status and trigger a refresh.
 */
package working.hours;

import app.response.WorkingHoursStatus;

public interface WorkingHoursView {
    void setWorkingHours(WorkingHoursStatus status);
    void refresh();
}
