/*
 * Exposes tab and badge state and a refresh entry point, implemented here by AlertsFragment.
 */
package app.ui.alerts;

public interface AlertsTabsView {

    void refreshData();

    void setNotificationBadge(int alertCount);

    int getSelectedTab();

    int getNotificationBadge();
}
