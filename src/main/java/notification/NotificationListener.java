/*
 * Single callback that reports a notification action code together with the notification id and
 * its area id.
 */
package notification;

public interface NotificationListener {

    void onNotificationAction(int action, String id, String areaId);
}
