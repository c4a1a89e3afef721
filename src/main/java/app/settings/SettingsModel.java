/*
 * Contract for the data side of the settings screen. It covers reads of the current session, the
 * cached settings and the preferences, and actions that send updates, switch or remove accounts
 * and change the language. attachView must be called before any call that reports back to the
 * view.
 */
package app.settings;

import app.response.UserProfile;
import app.response.UserSession;

import java.util.ArrayList;

public interface SettingsModel {

    UserProfile loadSettings();

    void removeAccount(UserSession user);

    SettingsPresenter.LanguageOptions getLanguageOptions();

    UserSession getUserData();

    void logout();

    String getUserName();

    String getStoredToken();

    boolean isLocalFlagSet();

    String getLanguageName(String code);

    void saveFilterOption(int sel);

    void sendStatusUpdate(final int flag);

    void saveVisibility(boolean status);

    int getSavedIntSetting();

    void sendEmailPreference(boolean visible);

    boolean isProfileVisible();

    ArrayList<UserSession> getAllUsers();

    boolean isChatEnabled();

    void attachView(SettingsView view);

    void changeLanguage(String code, String index);

    void saveSetting(String account);

    String getSavedLanguageCode();

}
