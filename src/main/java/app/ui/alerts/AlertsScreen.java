/*
 * View contract the alerts presenter drives. It builds and styles the tabs, toggles the filter
 * icon, shows the options popup, reports service errors and asks the list to load more items.
 */
package app.ui.alerts;

import android.view.View;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.view.BaseView;
import popup.PopupItem;

public interface AlertsScreen extends BaseView {
    void setupTabs();
    void setNotificationIconVisible(boolean visible);
    void showPopupMenu(ArrayList<PopupItem> items, View anchor);
    void configureTabs();
    void errorService(HappyException exception);
    void refreshContentWall();
}
