/*
 * Sets a translated schedule-registry title on the action bar and shows a WorkingHoursFragment
 * inside the host, passing false and the host's details model; it has no company area.
 */
package app.navigation;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.beans.CompanyArea;

import working.hours.WorkingHoursFragment;

import app.sidemenu.MenuView;

import app.util.StringUtils;

public class ScheduleRegistryNavigation implements NavigationAction {

    private void configureToolbar(NavigationHost host) {
        ActionBar actionBar = host.getAppBar();
        if (actionBar != null) {
            // Turns off any custom header view, such as the one CompanyAreaNavigation installs,
            // and shows the plain title instead.
            actionBar.setTitle(StringUtils.translate("SCHEDULE_REGISTRY"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }


    @Override
    public void navigate(NavigationHost host, MenuView view) {
        this.configureToolbar(host);
        host.showFragment(WorkingHoursFragment.newInstance(false, host.getDetailsModel()));
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

}
