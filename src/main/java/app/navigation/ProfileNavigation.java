/*
 * Routes the profile entry to one of three screens depending on the session: the login flow for
 * public registration, the user's wall fragment in place, or the profile activity.
 */
package app.navigation;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.ui.login.login.LoginActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;

import app.response.UserSession;

import app.wall2.WallFragment;

import app.sidemenu.MenuView;

import app.util.StringUtils;

public class ProfileNavigation implements NavigationAction {

    private final UserSession session;

    public ProfileNavigation(UserSession session) {
        this.session = session;
    }

    private void configureToolbar(NavigationHost host) {
        ActionBar actionBar = host.getAppBar();
        if (actionBar != null) {
            actionBar.setTitle(StringUtils.translate("MY_PROFILE"));
            actionBar.setDisplayShowCustomEnabled(false);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void navigate(NavigationHost host, MenuView view) {
        // User type 1 is checked first, so such a session always goes to LoginActivity with
        // register_public_user set, whatever the tab settings.
        if (this.session.getUserType() == 1) {
            Bundle extras = new Bundle();
            extras.putBoolean("register_public_user", true);
            host.openActivity(LoginActivity.class, extras);
        } else if (this.session.getCompany().getListTabs().size() <= 0 || this.session.getCompany().isActiveTab(2)) {
            this.configureToolbar(host);
            host.showFragment(WallFragment.newInstance(this.session.getId()));
        } else {
            Bundle extras = new Bundle();
            extras.putString("identifier", this.session.getId());
            host.openActivity(ProfileActivity.class, extras);
        }
    }

    @Override
    public CompanyArea getCompanyArea() {
        return null;
    }

}
