/*
 * Navigation action that only asks the host to go back and carries no company area, returning
 * null.
 */
package app.navigation;

import com.valtevel.woworker.beans.CompanyArea;

import app.sidemenu.MenuView;

public class BackNavigation implements NavigationAction {
    @Override
    public void navigate(NavigationHost host, MenuView view) {
        host.goBack();
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
