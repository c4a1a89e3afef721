/*
 * Strategy that a host runs through navigate, optionally tied to one company area.
 */
package app.navigation;

import com.valtevel.woworker.beans.CompanyArea;

import app.sidemenu.MenuView;

public interface NavigationAction {

    void navigate(NavigationHost host, MenuView view);

    CompanyArea getCompanyArea();
}
