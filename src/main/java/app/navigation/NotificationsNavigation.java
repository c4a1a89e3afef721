/*
 * Shows notifications either as an AlertsFragment inside the host, with a translated toolbar
 * title, or as a separate NotificationsActivity.
 */
package app.navigation;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.notifications.NotificationsActivity;

import app.ui.alerts.AlertsFragment;

import app.response.UserSession;

import app.sidemenu.MenuView;

import app.util.StringUtils;

public class NotificationsNavigation implements NavigationAction {

    private final UserSession session;

    public NotificationsNavigation(UserSession session) {
        this.session = session;
    }

    private void configureToolbar(NavigationHost host) {
        ActionBar actionBar = host.getAppBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate("NOTIFICATIONS"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void navigate(NavigationHost host, MenuView view) {
        // The in-place fragment is used when the company lists no tabs at all or tab 3 is active.
        // For example, a company that has tabs but where tab 3 is inactive opens the activity with
        // no extras. The session and its company must be non-null.
        if (this.session.getCompany().getListTabs().size() <= 0 || this.session.getCompany().isActiveTab(3)) {
            this.configureToolbar(host);
            host.showFragment(AlertsFragment.newInstance());
        } else {
            host.openActivity(NotificationsActivity.class, null);
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
