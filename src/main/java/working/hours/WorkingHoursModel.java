/*
 * Operations for loading working-hours data and for reading or saving its cached configuration.
 */
package working.hours;

import com.valtevel.woworker.beans.WorkingHoursConfig;

interface WorkingHoursModel {
    void setListener(WorkingHoursListener listener);
    void loadConfig();
    void saveConfig(WorkingHoursConfig config);
    WorkingHoursConfig getConfig();
}
