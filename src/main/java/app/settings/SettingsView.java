/*
 * Presenter contract: SettingsModelImpl calls finishLoading, getActivity, showMessage and
 * showError on it, and most other methods forward screen actions to the model.
 */
package app.settings;

import android.app.Activity;

import app.response.UserSession;

public interface SettingsView {

    void finishLoading();

    void showFilterOption();

    Activity getActivity();

    void showMessage(String message);

    void showError(final String msg);

    void confirmAction(UserSession user);

    void selectAccount();

    void updatePositions();

    void resetNavigation();

    void enableSwitcher();

    void selectValue();

    void showDrawer(UserSession user);

    void selectLanguage(int index);

    void setAutoEnable(boolean enabled);

    void notifyStatus(int which);

    void showDialog();

    void setVisible(boolean value);

    UserSession getUserData();

}
