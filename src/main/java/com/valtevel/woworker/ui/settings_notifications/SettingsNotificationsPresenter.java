/*
 * The contract through which the notification settings activity and interactor reach the
 * presenter. The activity calls the refresh, load and update methods. The interactor reports
 * results, errors and loading state through onSettingsLoaded, errorService, startLoading and
 * finishLoading.
 */
package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.NotificationSettings;

interface SettingsNotificationsPresenter {

    void refreshSettings();

    void loadNotificationTypes();

    void updateTimeRange(String from, String to);

    void updateNotificationType(NotificationType notificationType, boolean disabled, int muted, String areaId, String date);

    void onSettingsLoaded(NotificationSettings notificationSettings);

    void errorService(HappyException error);

    void startLoading(String message, boolean cancelable);

    void finishLoading();

    boolean isSystemNotificationEnabled();

}
