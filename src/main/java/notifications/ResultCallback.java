/*
 * Single-method listener that receives a WorkingHoursStatus once a lookup completes.
 */
package notifications;

import app.response.WorkingHoursStatus;

public interface ResultCallback {
    void onResult(WorkingHoursStatus status);
}
