/*
 * Connects the working-hours settings screen to SettingsRepository. Building the presenter creates
 * the repository, registers itself as its listener and starts a settings load at once. Loaded
 * settings are narrowed to one notification type and shown. Save requests pass straight to the
 * repository. Errors, loading messages and the end of loading go back to the view.
 */
package com.valtevel.woworker.ui.working_hours.wh_settings;

import android.content.Intent;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.NotificationSettings;
import strings.StringDecoder;

class SettingsPresenter implements SettingsListener {

    private final SettingsView view;
    private final SettingsDataSource repository;
    private NotificationType selectedType;

    public SettingsPresenter(SettingsView view, Intent intent) {

        this.view = view;
        this.repository = new SettingsRepository(view.getContext());
        // The listener must be set before loadSettings, because the repository skips every
        // callback while its listener is null.
        this.repository.setListener(this);
        this.repository.loadSettings();
    }

    /**
     * Linear search that stops at the first type whose code is 15. It returns null when none
     * matches, and that null is handed on to the view.
     */
    private NotificationType findNotificationType(NotificationSetting setting) {

        NotificationType selected = null;
        for (int index = 0; index < setting.getTypes().size() && selected == null; index++) {
            final NotificationType notificationType = setting.getTypes().get(index);
            if (notificationType.getType() == 15) {
                selected = notificationType;
            }
        }

        return selected;
    }

    @Override
    public void onSettingsLoaded(NotificationSettings settings) {
        selectedType = findNotificationType(settings.getSettingByAreaId(StringDecoder.decode(-341314705789670L)));
        view.showNotificationType(selectedType);
    }

    @Override
    public void saveSettings(NotificationType type, boolean isAllActive, int notifyByBackgroundAction, String disableCode) {
        repository.saveSettings(type, isAllActive, notifyByBackgroundAction, disableCode);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void startLoading(String message, boolean isLoadingDownloadList) {
        // The download-list flag is ignored; every start message goes to the view's showToast.
        view.showToast(message);
    }
}
