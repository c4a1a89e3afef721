package notifications;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Told when the user switches a notification type on or off, with the type's other settings.
 */
public interface NotificationOptionListener {

    /**
     * isActionActive carries the switch's new state; true turns the type on.
     */
    void onOptionChanged(NotificationType notificationType, boolean isActionActive, int notifyOption, String disableCode);
}
