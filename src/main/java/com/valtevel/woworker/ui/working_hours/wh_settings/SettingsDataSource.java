package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;

/**
 * Loads and saves the working-hours notification settings, reporting to the listener.
 */
interface SettingsDataSource {

    void loadSettings();

    /**
     * Saves all the notification settings at once; the outcome goes to the listener, not to a
     * return value.
     */
    void saveSettings(NotificationType type, boolean isAllActive, int notifyByBackgroundAction, String disableCode);

    void setListener(SettingsListener listener);
}
