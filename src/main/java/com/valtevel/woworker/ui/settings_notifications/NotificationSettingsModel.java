package com.valtevel.woworker.ui.settings_notifications;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Model contract for the notification settings screen: loads the settings and sends the changes,
 * reporting back to the presenter given with setPresenter.
 */
interface NotificationSettingsModel {

    void setPresenter(SettingsNotificationsPresenter presenter);

    void loadSettings(boolean fromRequest);

    /**
     * Null for both ends clears the time range.
     */
    void updateTimeRange(String dateFrom, String dateTo);

    /**
     * A null area saves the setting for every area.
     */
    void updateNotificationType(NotificationType notificationType, boolean enabled, int muted,
                                String area, String expiration);
}
