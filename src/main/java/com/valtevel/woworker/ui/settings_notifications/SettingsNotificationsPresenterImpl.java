/*
 * Runs a notification settings screen in one of two modes: general mode when the launching intent
 * carries no area id, or area mode for one selected area. The constructor reads the intent extras,
 * registers itself with a new interactor, sets the title and tells the view which switch to show.
 * Settings are stored and drawn once onSettingsLoaded receives them. The view's toggle callbacks
 * either save through the model or ask the view for confirmation when a higher level (general,
 * company or category) blocks the change. selectedId ties all of this together: it picks the mode,
 * the area whose setting is shown, and the companyId sent with every saveType call.
 */
package com.valtevel.woworker.ui.settings_notifications;

import android.content.Intent;

import com.valtevel.woworker.beans.NotificationSetting;
import com.valtevel.woworker.beans.NotificationType;
import com.valtevel.woworker.utils.exceptions.HappyException;

import notifications.NotificationTypeListener;
import app.response.NotificationSettings;
import strings.StringDecoder;
import app.util.StringUtils;

import java.util.HashMap;

class SettingsNotificationsPresenterImpl implements SettingsNotificationsPresenter, NotificationTypeListener {

    private final SettingsNotificationsView view;
    private final NotificationSettingsModel model;
    private final boolean isGeneralMode;
    /**
     * Set only from an intent extra; the constructor passes it to showNotificationsSwitch, and
     * isSystemNotificationEnabled returns it unchanged.
     */
    boolean fromOutside;
    /**
     * Area id from the intent. Null means general mode, and whatever the value is, saveType sends
     * it as the companyId.
     */
    private String selectedId;
    /**
     * Null until onSettingsLoaded runs. loadSettings dereferences it without a check, so it must
     * not run before then.
     */
    private NotificationSettings settings;
    /**
     * Both stay false unless the matching intent extras are present. fromNotification selects the
     * general-mode title and is passed to the view; openedFromPush goes with the title message.
     */
    private boolean fromNotification, openedFromPush;


    public SettingsNotificationsPresenterImpl(SettingsNotificationsView view, Intent intent) {

        this.openedFromPush = false;
        this.fromOutside = false;
        this.view = view;
        this.model = new SettingsNotificationsInteractor(view.getContext());
        // Registers this presenter on the interactor before anything else uses the model.
        this.model.setPresenter(this);
        readIntentExtras(intent);
        // Must come after readIntentExtras. A null intent or a missing extra leaves selectedId
        // null, so the screen falls back to general mode.
        this.isGeneralMode = selectedId == null;
        this.updateTitle();
        view.showNotificationsSwitch(isGeneralMode, fromNotification, fromOutside);
    }

    /**
     * Picks one of three translated messages: general mode opened from a notification, general
     * mode otherwise, or area mode. loadNotificationTypes runs this again.
     */
    private void updateTitle() {
        String text;
        if (isGeneralMode) {
            text = fromNotification ? StringUtils.translate(StringDecoder.decode(-316103247762150L)) : StringUtils.translate(StringDecoder.decode(-316197737042662L));
        } else {
            text = StringUtils.translate(StringDecoder.decode(-316292226323174L));
        }
        view.showMessage(text, openedFromPush);
    }

    /**
     * Indexes a setting's types by their getType code. If two types share a code, the later one in
     * getTypes wins, because put replaces the earlier entry.
     */
    private HashMap<Integer, NotificationType> buildTypeMap(NotificationSetting setting) {
        HashMap<Integer, NotificationType> map = new HashMap<>();
        for (NotificationType type : setting.getTypes()) {
            map.put(type.getType(), type);
        }

        return map;
    }

    /**
     * In general mode this uses a fixed decoded area id. If the chosen area has no setting,
     * nothing is sent to the view.
     */
    private void loadSettings() {
        String id = StringDecoder.decode(-316683068347110L);
        if (selectedId != null) {
            id = selectedId;
        }

        NotificationSetting setting = settings.getSettingByAreaId(id);
        if (setting != null) {
            NotificationType generalNotificationSetting = setting.getGeneralOption();

            // In general mode, or when the parent area is missing, the map stays empty and the
            // flag stays true.
            HashMap<Integer, NotificationType> parentMap = new HashMap<>();
            boolean generalNotificationsActive = true;
            if (!isGeneralMode) {
                // Area mode also loads a second, fixed area whose types and general option feed
                // the view.
                NotificationSetting parentSetting = settings.getSettingByAreaId(StringDecoder.decode(-316687363314406L));
                if (parentSetting != null) {
                    parentMap = buildTypeMap(parentSetting);

                    // Example: parent general option with disabled 0 gives true; any other value
                    // gives false.
                    generalNotificationsActive = parentSetting.getGeneralOption().getDisabled() == 0;
                }
            }

            view.showSettings(setting, generalNotificationSetting, parentMap, generalNotificationsActive, isGeneralMode, fromNotification, this);
        }
    }

    /**
     * With a null intent every field keeps its constructor default. Each boolean extra defaults to
     * false when it is absent.
     */
    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            selectedId = intent.getStringExtra(StringDecoder.decode(-316373830701798L));
            openedFromPush = intent.getBooleanExtra(StringDecoder.decode(-316408190440166L), false);
            fromNotification = intent.getBooleanExtra(StringDecoder.decode(-316476909916902L), false);
            fromOutside = intent.getBooleanExtra(StringDecoder.decode(-316558514295526L), false);
        }
    }

    /**
     * Changing the general toggle (type 0) saves at once in general mode; in area mode it saves
     * only if the general option is not muted, otherwise the view confirms. Any other type checks
     * the muted flag of general, then company, then category (area mode only); the first muted
     * level goes to showDisableConfirmation. If none is muted, it saves. Every save passes
     * disabled as getDisabled()==0 and muted as 0. Example: area mode, type 3, general muted 0,
     * company muted 1 leads to a confirmation built with companyNotification.
     */
    @Override
    public void onMuteUpdated(NotificationType generalNotification, NotificationType companyNotification, NotificationType categoryNotification, NotificationType notificationToUpdate) {

        if (selectedId == null && notificationToUpdate.getType() == 0) {
            saveType(notificationToUpdate, notificationToUpdate.getDisabled() == 0, 0, notificationToUpdate.getExpirationDate());
        } else if (selectedId != null && notificationToUpdate.getType() == 0) {
            if (generalNotification.getMuted() == 0) {
                saveType(notificationToUpdate, notificationToUpdate.getDisabled() == 0, 0, notificationToUpdate.getExpirationDate());
            } else {
                view.showDisableConfirmation(generalNotification, notificationToUpdate, selectedId);
            }
        } else if (generalNotification.getMuted() == 1) {
            view.showDisableConfirmation(generalNotification, notificationToUpdate, selectedId);
        } else if (companyNotification.getMuted() == 1) {
            view.showDisableConfirmation(companyNotification, notificationToUpdate, selectedId);
        } else if (selectedId != null && categoryNotification.getMuted() == 1) {
            view.showDisableConfirmation(categoryNotification, notificationToUpdate, selectedId);
        } else {
            saveType(notificationToUpdate, notificationToUpdate.getDisabled() == 0, 0, notificationToUpdate.getExpirationDate());
        }
    }

    /**
     * Follows the same chain as onMuteUpdated, but tests disabled == 1 and reports through
     * showEnableConfirmation. The general-mode branch tests getDisabled()==0 rather than type 0.
     * Saves pass disabled as true and keep the current muted value. Example: general mode, type 2,
     * disabled 1, with general and company disabled 0: the category check is skipped because
     * selectedId is null, so the change is saved.
     */
    @Override
    public void onDisabledUpdated(NotificationType generalNotification, NotificationType companyNotification, NotificationType categoryNotification, NotificationType notificationToUpdate) {

        if (selectedId == null && notificationToUpdate.getDisabled() == 0) {
            saveType(notificationToUpdate, true, notificationToUpdate.getMuted(), notificationToUpdate.getExpirationDate());
        } else if (selectedId != null && notificationToUpdate.getType() == 0) {
            if (generalNotification.getDisabled() == 0) {
                saveType(notificationToUpdate, true, notificationToUpdate.getMuted(), notificationToUpdate.getExpirationDate());
            } else {
                view.showEnableConfirmation(generalNotification, notificationToUpdate, selectedId);
            }

        } else if (generalNotification.getDisabled() == 1) {
            view.showEnableConfirmation(generalNotification, notificationToUpdate, selectedId);
        } else if (companyNotification.getDisabled() == 1) {
            view.showEnableConfirmation(companyNotification, notificationToUpdate, selectedId);
        } else if (selectedId != null && categoryNotification.getDisabled() == 1) {
            view.showEnableConfirmation(categoryNotification, notificationToUpdate, selectedId);
        } else {
            saveType(notificationToUpdate, true, notificationToUpdate.getMuted(), notificationToUpdate.getExpirationDate());
        }
    }

    /**
     * Passes true only while no settings have been received; every later refresh passes false.
     */
    @Override
    public void refreshSettings() {
        boolean refreshFromAPI = settings == null;
        model.loadSettings(refreshFromAPI);
    }

    @Override
    public void onSettingsLoaded(NotificationSettings settings) {
        // Replaces the stored settings before redrawing, so the view always shows the latest
        // result.
        this.settings = settings;
        loadSettings();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    /**
     * Reports the fromOutside intent flag; it does not query the system.
     */
    @Override
    public boolean isSystemNotificationEnabled() {
        return fromOutside;
    }

    /**
     * Unlike saveType, the caller supplies the companyId here instead of using selectedId.
     */
    @Override
    public void updateNotificationType(NotificationType notification, boolean disabled, int muted, String companyId, String expirationDate) {
        model.updateNotificationType(notification, disabled, muted, companyId, expirationDate);
    }

    @Override
    public void updateTimeRange(String areaId, String days) {
        model.updateTimeRange(areaId, days);
    }

    @Override
    public void loadNotificationTypes() {
        this.updateTitle();
    }

    public void saveType(NotificationType type, boolean disabled, int muted, String expirationDate) {
        model.updateNotificationType(type, disabled, muted, selectedId, expirationDate);
    }

    /**
     * Only the message is forwarded, and it is shown through the view's showToast.
     */
    @Override
    public void startLoading(String message, boolean cancellable) {
        view.showToast(message);
    }
}
