/*
 * Screen operations that the startup presenter drives for display and navigation.
 */
package startup;

import app.view.BaseView;

public interface StartupView extends BaseView {

    void showDefault();
    void setSyncState(boolean needsSync);
    void openMain();
    void openNextScreen();
}
