/*
 * Navigation action whose navigate does nothing and whose company area is always null.
 */
package app.navigation;

import com.valtevel.woworker.beans.CompanyArea;

import app.sidemenu.MenuView;

public class NoOpNavigation implements NavigationAction {
    @Override
    public void navigate(NavigationHost host, MenuView view) {
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }
}
