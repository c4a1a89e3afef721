package notifications;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Told when a notification type row changes. Each call carries the general, company and category
 * settings that the row was bound to, and the type whose state the user changed.
 */
public interface NotificationTypeListener {
    /**
     * Called on switch-off, with disabled already 1 and muted unchanged.
     */
    void onMuteUpdated(NotificationType generalNotification, NotificationType companyNotification, NotificationType categoryNotification, NotificationType notificationToUpdate);

    /**
     * Called on switch-on, with disabled and muted already 0.
     */
    void onDisabledUpdated(NotificationType generalNotification, NotificationType companyNotification, NotificationType categoryNotification, NotificationType notificationToUpdate);
}
