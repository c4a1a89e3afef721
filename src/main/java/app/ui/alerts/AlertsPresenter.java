/*
 * Presenter contract for the alerts screen. The fragment forwards tab choices, menu and filter
 * taps, and refresh requests, and the data source reports results through onNotificationsLoaded
 * and errorService.
 */
package app.ui.alerts;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.HomeData;

public interface AlertsPresenter {

    void setBadgeCount(int position);

    void initialize();

    int getSelectedTab();

    void refreshFromModel();

    void errorService(HappyException exception);

    void showDetailDialog();

    void showOptionsMenu(View anchor);

    void loadNotifications();

    void onNotificationsLoaded(HomeData response);

    int getBadgeCount();
}
