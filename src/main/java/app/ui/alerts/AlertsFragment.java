/*
 * Hosts the alerts screen, which has a two-tab TabLayout, a filter icon, an options menu and a
 * child NotificationsFragment that shows the list. onCreateView builds the binding and an
 * AlertsPresenterImpl, and the presenter's initialize calls back into configureTabs and then
 * setupTabs. Selecting a tab stores that tab's tag as the presenter's badge count and rebuilds the
 * child fragment with it. Between onStart and onStop the fragment is registered as a Validator,
 * and each validate call posts a reload of the child list to the main thread. onResume asks the
 * presenter to re-apply cached notifications.
 */
package app.ui.alerts;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.euromaster.myeuromaster.R;
import com.google.android.material.tabs.TabLayout;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.AlertsBinding;
import strings.StringDecoder;
import app.util.Logger;
import app.util.StringUtils;
import app.validation2.Validator;
import app.validation2.ValidatorRegistry;
import notification.NotificationsFragment;
import popup.PopupDialogView;
import popup.PopupItem;

public class AlertsFragment extends BaseFragment implements AlertsScreen, AlertsTabsView, Validator {

    /**
     * Assigned in onCreateView before the presenter exists, because every tab and icon method the
     * presenter triggers reads it.
     */
    private AlertsBinding binding;
    /**
     * Starts null and is replaced on every tab selection, so reloadContentWall and
     * refreshContentWall require that a tab has been selected at least once.
     */
    private NotificationsFragment contentWallFragment;
    private static final String lookupKey = StringDecoder.decode(-353602607223526L);
    private AlertsPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public AlertsFragment() {
    }


    /**
     * Each call creates a fresh child fragment seeded with the presenter's badge count, which is
     * the tag of the tab just selected. It only swaps the fragment into the container while this
     * fragment is attached.
     */
    private void showContentWall() {
        contentWallFragment = NotificationsFragment.newInstance(presenter.getBadgeCount());
        contentWallFragment.setListener(this);
        if (isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.contentWallNotif, contentWallFragment);
            try {
                // A plain commit is used when the inherited resumed flag is set, and
                // commitAllowingStateLoss otherwise so a commit after state saving does not throw.
                // Any IllegalStateException that still occurs is logged, not rethrown.
                if (resumed) transaction.commit();
                else {
                    transaction.commitAllowingStateLoss();
                }
            } catch (IllegalStateException e) {
                Logger.logError(
                        StringDecoder.decode(-353160225592038L),
                        StringDecoder.decode(-353254714872550L),
                        e
                );
            }
        }
    }

    /**
     * The tag carries the integer that onTabSelected reads back. Passing setSelected false means
     * no selection happens here, so setupTabs must select explicitly.
     */
    private void addTab(int id, String title, int pos) {
        TabLayout.Tab newTab = binding.tabLayout.newTab();
        newTab.setTag(id);
        newTab.setText(title);
        binding.tabLayout.addTab(newTab, pos, false);
    }

    /**
     * Position 0 gets tag 1 and position 1 gets tag 0, so choosing the first tab stores 1 as the
     * badge count and the second stores 0. The final select triggers the listener installed by
     * configureTabs, which therefore has to run first.
     */
    @Override
    public void setupTabs() {
        String allTitle = StringUtils.getString(StringDecoder.decode(-353426513564390L));
        allTitle = AppUtils.replacePlaceholder(allTitle, StringDecoder.decode(-353512412910310L));
        addTab(1, allTitle, 0);
        addTab(0, StringUtils.getString(StringDecoder.decode(-353521002844902L)), 1);
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Substitutes the count into a localized template on the first tab, for example 3 becomes "3"
     * in place of the placeholder. It does nothing when no tab exists yet.
     */
    @Override
    public void setNotificationBadge(int alertCount) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(0);
        if (tab != null) {
            String message = StringUtils.getString(StringDecoder.decode(-353306254480102L));
            tab.setText(AppUtils.replacePlaceholder(message, String.valueOf(alertCount)));
        }
    }

    @Override
    public void setNotificationIconVisible(boolean visible) {
        // The click listener is attached only on the visible path. A GONE icon receives no clicks,
        // so an earlier listener does no harm.
        if (visible) {
            binding.filterIcon.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);
            binding.filterIcon.setVisibility(View.VISIBLE);
            binding.filterIcon.setOnClickListener(this::onFilterClicked);
        } else {
            binding.filterIcon.setVisibility(View.GONE);
        }
    }

    private void onFilterClicked(View view) {
        presenter.showDetailDialog();
    }

    @Override
    public void configureTabs() {
        binding.tabLayout.setSelectedTabIndicatorColor(AppUtils.primaryColor);
        // The unselected text color is parsed from a decoded color string, and the selected color
        // is the app primary color.
        binding.tabLayout.setTabTextColors(Color.parseColor(StringDecoder.decode(-353392153826022L)), AppUtils.primaryColor);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Object iconObject = tab.getTag();
                // A tab without a tag is ignored. Otherwise the tag is stored in the presenter
                // before showContentWall runs, so the new child fragment reads the updated value.
                if (iconObject != null) {
                    int icon = (Integer) iconObject;
                    presenter.setBadgeCount(icon);
                    showContentWall();
                }
            }
        });
    }

    @Override
    public void refreshData() {
        presenter.loadNotifications();
    }

    @Override
    public int getSelectedTab() {
        return presenter.getSelectedTab();
    }

    @Override
    public void showToast(String message) {
        // The message is shown in the progress dialog, and finishLoading dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }


    private void reloadContentWall() {
        contentWallFragment.refresh();
    }

    @Override
    public void errorService(HappyException exception) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }


    @Override
    public void refreshContentWall() {
        contentWallFragment.loadMoreItems();
    }

    @Override
    public int getNotificationBadge() {
        return presenter.getBadgeCount();
    }

    @Override
    public boolean validate(String tag, String errorMessage, int viewId) {
        // Both arguments are ignored and the result is always false. Posting to the main looper
        // keeps the child fragment access on the UI thread even when validate is called from
        // another thread.
        new Handler(Looper.getMainLooper()).post(this::reloadContentWall);
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_alerts, menu);
        // Tints and retitles the first item, so menu_alerts must declare at least one item with an
        // icon.
        menu.getItem(0).getIcon().setColorFilter(
                AppUtils.primaryColor,
                PorterDuff.Mode.SRC_ATOP
        );
        menu.getItem(0).setTitle(StringUtils.getString(StringDecoder.decode(-353568247485158L)));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without attaching, and the returned root becomes the fragment's view.
        binding = AlertsBinding.inflate(inflater, container, false);
        ConstraintLayout rootView = binding.getRoot();
        setHasOptionsMenu(true);
        // The field is assigned before initialize because setupTabs selects a tab, and the
        // listener that selection fires dereferences this presenter field.
        presenter = new AlertsPresenterImpl(this);
        presenter.initialize();
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The anchor is found in the activity's view tree by the menu item id, so the popup is
        // positioned at the toolbar icon. The super call runs whether or not the item matched.
        if (item.getItemId() == R.id.options_icon && getActivity() != null) {
            View view = getActivity().findViewById(R.id.options_icon);
            presenter.showOptionsMenu(view);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the register in onStart, so validate callbacks only arrive while the fragment
        // is started.
        ValidatorRegistry.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies any cached notification data, so the filter icon reflects it every time the
        // screen resumes.
        presenter.refreshFromModel();
    }

    @Override
    public void onStart() {
        super.onStart();
        ValidatorRegistry.register(this);
    }

    @Override
    public void showPopupMenu(ArrayList<PopupItem> items, View anchor) {
        // The context is cast to Activity, so the fragment must be attached to an Activity when
        // this runs.
        PopupDialogView popupDialogView = new PopupDialogView(
                (Activity) getContext(),
                anchor
        );
        popupDialogView.showList(items);
    }

    public static AlertsFragment newInstance() {
        return new AlertsFragment();
    }
}
