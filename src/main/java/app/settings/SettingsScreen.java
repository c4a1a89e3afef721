/*
 * Screen operations that the settings presenter drives. They show or hide each settings section,
 * fill the language entry, the positions list and the account list, and show toasts, alerts and
 * intents. Each setter receives state the presenter has already computed from the model.
 */
package app.settings;

import app.view.BaseView;

import android.content.Intent;
import android.view.View;

import app.response.UserSession;

import java.util.ArrayList;

public interface SettingsScreen extends BaseView {
    void setInteractiveVisible(boolean visibility);

    void setFingerprintOption(boolean visibility, boolean isChecked);

    void setActionsVisible(boolean visibility);

    void hideSpinner();

    void setDataFlag(boolean visibility);

    void resetViews();

    void showHeader();

    void setNavigationVisible(boolean visibility);

    void setLanguage(String data, View.OnClickListener listener);

    void setPositions(int index, ArrayList<String> items);

    void setProfileOptionVisible(boolean visibility);

    void setCalendarState(boolean visibility, String message);

    void showLanguagePicker(String[] codes);

    void setInteractiveActionVisible(boolean visibility);

    /**
     * The presenter passes its section flag, container flag and button flag in this order, with
     * the localized battery message.
     */
    void setBatteryOptimization(boolean parentVisible, boolean messagesVisible, boolean linkVisible, String linkText);

    void setEmailVisible(boolean visibility);

    void showReloadOption();

    void setAvailability(boolean isSet);

    void showAlert(String message);

    void setInfoMessage(String message);

    void setChatOption(boolean visibility, boolean isChecked);

    /**
     * switchable is false for the active account.
     */
    void addAccount(String photo, String label, boolean switchable, UserSession session);

    void setCurrentAccount(String name);

    void clearAccounts();

    void hideBanner();

    void setAccountsVisible(boolean show);

    void openIntent(Intent intent);
}
