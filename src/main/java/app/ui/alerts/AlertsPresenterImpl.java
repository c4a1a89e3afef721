/*
 * Mediates between the AlertsScreen and an AlertsRepository it creates itself, registering itself
 * as the repository's callback target. It tracks two integers. badgeCount is set from the tab tag
 * the fragment reports. selectedTab is read from storage by initialize and changed by the options
 * popup, where onAllSelected stores 1 and onUnreadSelected stores 2, each also persisting the
 * value and asking the view to load more items. Loaded or cached notifications are kept in
 * currentData, which decides whether the filter icon is shown and is what the filter dialog
 * displays.
 */
package app.ui.alerts;

import android.os.Bundle;
import android.view.View;

import com.valtevel.woworker.beans.PopupOption;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import strings.StringDecoder;
import app.response.HomeData;
import app.util.StringUtils;
import app.whatsup.survey.ResultListener;
import app.whatsup.survey.WhatsupLauncher;
import popup.PopupItem;
import ui.option.OptionType;

public class AlertsPresenterImpl implements AlertsPresenter {

    private int badgeCount = 0;
    private final AlertsScreen view;
    private final AlertsDataSource model;
    /**
     * Only ever set to false, so loadNotifications issues the network request at most once per
     * presenter instance.
     */
    private boolean autoLoad = true;
    /**
     * Holds 1 until initialize replaces it with the stored value, which itself defaults to 1 when
     * unreadable.
     */
    private int selectedTab = 1;
    private HomeData currentData;

    public AlertsPresenterImpl(AlertsScreen view) {
        this.view = view;
        // The repository is built from view.getActivity(), so the view must already be attached
        // when the presenter is constructed.
        model = new AlertsRepository(view.getActivity());
        model.setPresenter(this);
    }

    @Override
    public void initialize() {
        // The stored value is read first. configureTabs installs the selection listener before
        // setupTabs selects the first tab.
        selectedTab = model.loadBadgeCount();
        view.configureTabs();
        view.setupTabs();
    }

    @Override
    public void showOptionsMenu(View anchor) {
        // Builds two entries: the first uses the group option type and the second the default
        // type. Each has a localized label, two decoded strings and the primary color, and is
        // wired to its tab handler.
        ArrayList<PopupItem> items = new ArrayList<>();
        OptionType type = OptionType.OPTION_ORDER_GROUP;
        items.add(
                new PopupItem(
                        new PopupOption(
                                type,
                                StringUtils.getString(StringDecoder.decode(-353697096504038L)),
                                StringDecoder.decode(-353761521013478L),
                                StringDecoder.decode(-353765815980774L),
                                AppUtils.primaryColor
                        ),
                        type,
                        null,
                        this::onAllSelected
                )
        );
        type = OptionType.OPTION_DEFAULT;
        items.add(
                new PopupItem(
                        new PopupOption(
                                type,
                                StringUtils.getString(StringDecoder.decode(-353770110948070L)),
                                StringDecoder.decode(-353830240490214L),
                                StringDecoder.decode(-353834535457510L),
                                AppUtils.primaryColor
                        ),
                        type,
                        null,
                        this::onUnreadSelected
                )
        );
        view.showPopupMenu(items, anchor);
    }

    @Override
    public void refreshFromModel() {
        HomeData response = model.getNotifications();
        // Nothing changes when the repository has no cache for the current user or the cache fails
        // to parse.
        if (response != null) {
            applyNotifications(response);
        }
    }

    @Override
    public void loadNotifications() {
        if (autoLoad) {
            model.loadNotifications();
            autoLoad = false;
        }
    }

    @Override
    public void showDetailDialog() {
        WhatsupLauncher whatsupLauncher = new WhatsupLauncher(
                view.getContext()
        );
        // view.getActivity() is cast to ResultListener, so the hosting activity must implement it.
        // currentData is still null if nothing has been loaded or cached yet.
        whatsupLauncher.showWhatsup(this.currentData, (ResultListener) view.getActivity());
    }

    private void onAllSelected(Bundle bundle) {
        selectTab(1);
    }

    private void onUnreadSelected(Bundle bundle) {
        selectTab(2);
    }

    private void selectTab(int position) {
        // The value is persisted before memory is updated and the view is refreshed, so the next
        // initialize restores this choice.
        model.saveBadgeCount(position);
        selectedTab = position;
        view.refreshContentWall();
    }

    @Override
    public int getSelectedTab() {
        return selectedTab;
    }

    @Override
    public int getBadgeCount() {
        return badgeCount;
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void onNotificationsLoaded(HomeData response) {
        applyNotifications(response);
    }

    private void applyNotifications(HomeData notifications) {
        currentData = notifications;
        // Visibility comes from the launcher's hasAnyContent check on the same data
        // showDetailDialog later passes on.
        boolean visible = new WhatsupLauncher(view.getContext()).hasAnyContent(notifications);
        view.setNotificationIconVisible(visible);
    }

    @Override
    public void setBadgeCount(int position) {
        // Receives the tab tag from onTabSelected, which setupTabs sets to 1 for the first tab and
        // 0 for the second.
        badgeCount = position;
    }
}
