package app.areas;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.area2.CompanyAreaAdapter;
import app.view.BaseView;
import fabmenu.FabMenuItem;
import ui.tiles.MetricGridView;

import java.util.ArrayList;

/**
 * UI contract for the company areas home screen.
 */
public interface CompanyAreasView extends BaseView {
    /**
     * Populates the floating action button with menu items.
     *
     * @param items dataset that backs the menu.
     */
    void setFabMenuItems(ArrayList<FabMenuItem> items);

    /**
     * Shows the confirmation dialog for removing a coworker.
     */
    void showConfirmDialog(String coworkerName);

    /**
     * Injects the adapter that powers the list.
     */
    void setAdapter(CompanyAreaAdapter adapter);

    /**
     * Wires the search field listeners.
     */
    void setupListeners();

    /**
     * Launches the activity that allows joining an already existing group.
     */
    void openJoinGroup();

    /**
     * Removes the empty view and shows the list.
     */
    void hideContent();

    /**
     * Hides the floating action button.
     */
    void hideFab();

    /**
     * Shows the dialog associated with a {@link CompanyArea}.
     */
    void showAreaDialog(CompanyArea area);

    /**
     * Displays or hides the progress indicator.
     */
    void setLoadingVisible(boolean loading);

    /**
     * Renders the filter tiles grid inside the empty view.
     *
     * @param items dataset that backs the {@link MetricGridView}.
     */
    void showFilterView(ArrayList<MetricGridView.TileItem> items, View.OnClickListener clickListener);

    /**
     * Forwards a service error to the hosting activity.
     */
    void errorService(HappyException exception);

    /**
     * Lets the next onResume reload areas with canRefresh true again.
     */
    void resetRefreshFlag();

    void openMeetingRoomSelector();

    /**
     * Returns whether the empty view is currently shown.
     */
    boolean hasEmptyView();

    void setupFab();

    void setupRecyclerView();

    /**
     * The flag is passed on to the wall screen as an extra.
     */
    void openWall(CompanyArea area, boolean openIfOffline);

    void openRoomChat(Bundle extras);

    void openAddMembers();

    void openCreateConversation(String companyAreaId);

    /**
     * Displays the empty state and attaches the provided call to action.
     */
    void showErrorState(SpannableString message, int imageResId, View.OnClickListener listener);

    /**
     * Returns the field text, or the default text when the field has none.
     */
    String getSearchText();
}
