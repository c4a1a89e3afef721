/*
 * Callbacks through which SettingsRepository reports to its presenter: loaded settings, save
 * requests, service errors, and the start and end of loading.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.NotificationSettings;

interface SettingsListener {

    void onSettingsLoaded(NotificationSettings settings);

    void saveSettings(NotificationType type, boolean isAllActive, int notifyByBackgroundAction, String disableCode);

    void errorService(HappyException exception);

    void finishLoading();

    void startLoading(String message, boolean isLoadingDownloadList);

}
