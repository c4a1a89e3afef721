/*
 * The callbacks the notification settings presenter uses to drive the activity. They cover a
 * layout switch for system and push state, a full redraw of one setting with its types,
 * confirmation dialogs that lead back to updateNotificationType, and toolbar titles.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.HashMap;

import app.view.BaseView;

import notifications.NotificationTypeListener;

interface SettingsNotificationsView extends BaseView {

    void errorService(HappyException error);

    void showNotificationsSwitch(boolean isSystemNotificationsEnabled, boolean pushEnabled, boolean isOrganization);

    void showSettings(NotificationSetting notificationSetting, NotificationType allNotification,
                               HashMap<Integer, NotificationType> notificationTypeListHashMap, boolean switchState,
                               boolean setDateTime, boolean isOrganization,
                               NotificationTypeListener listener);

    /**
     * The activity treats the first type as the all-push type and the second as the specific type
     * being changed; showDisableConfirmation follows the same order.
     */
    void showEnableConfirmation(NotificationType notificationType, NotificationType allPushNotificationTypeUI,
                                String areaId);

    void showDisableConfirmation(NotificationType notificationType, NotificationType disableNotificationTypeUI,
                                 String areaId);

    void showMessage(String message, boolean isTitle);

}
