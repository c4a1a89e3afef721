/*
 * Adds nothing to NotificationHandler beyond a constructor that forwards the activity.
 */
package app.ui.alerts;

import android.app.Activity;

import notification2.NotificationHandler;

public class AlertsHelper extends NotificationHandler {

    public AlertsHelper(Activity activity) {
        super(activity);
    }
}
