/*
 * Screen callbacks for the share presenter: the navigation result, an empty or missing area, and
 * the user name.
 */
package app.share.area;

import app.navigation.NavigationAction;
import app.view.BaseView;

public interface ShareAreaView extends BaseView {

    void showShareResult(NavigationAction companyAreaNavigation);
    void showAreaEmpty();
    void showAreaNotFound();
    void showUserName(String name);
}
