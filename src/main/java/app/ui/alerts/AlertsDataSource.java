/*
 * Contract the alerts presenter uses to fetch or cache notifications and to persist the stored tab
 * value.
 */
package app.ui.alerts;

import app.response.HomeData;

public interface AlertsDataSource {

    void loadNotifications();

    void saveBadgeCount(int position);

    void setPresenter(AlertsPresenter presenter);

    int loadBadgeCount();

    HomeData getNotifications();
}
