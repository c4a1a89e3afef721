/*
 * Shows notification sections in a swipe-enabled expandable list and acts as the NotificationsView
 * for a NotificationsPresenterImpl. onCreateView inflates the layout, attaches the presenter,
 * passes the fragment arguments to it, then calls onCreate and onStart. User input is forwarded to
 * the presenter: swipe menu items, child taps, the delete button and pull-to-refresh. The
 * AlertsTabsView set through setListener supplies the selected tab and the badge count. Screens
 * started from here report back through activityLauncher, and their result codes choose which
 * dialog to show.
 */
package notification;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.app.ActivityOptionsCompat;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.NotificationsBinding;
import app.binding.NotificationsFooterBinding;
import app.dialog.DialogUtils2;
import app.ui.alerts.AlertsTabsView;
import app.util.DeviceInfo;
import app.util.StringUtils;

import swipemenu.SwipeMenuCreator;
import swipemenu.SwipeMenu;
import swipemenu.SwipeMenuItem;

import strings.StringDecoder;

public class NotificationsFragment extends BaseFragment implements NotificationsView {

    public static final String TAG = StringDecoder.decode(-350170928354022L);

    private NotificationsBinding binding;
    private NotificationsFooterBinding footerBinding;

    /**
     * Created together with the fragment, so it exists before onCreateView attaches this view to
     * it.
     */
    private final NotificationsPresenter presenter = new NotificationsPresenterImpl();
    /**
     * Tab host; it may be null, and each use checks for that, so calls made before setListener do
     * nothing or return 0.
     */
    private AlertsTabsView listener;

    /**
     * Builds the swipe menu for rows of view type 1001: one item 90 dp wide on the primary color,
     * with a white title (color int -1) of size 18.
     */
    private void buildFirstMenu(SwipeMenu menu) {
        SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
        deleteItem.setBackground(new ColorDrawable(AppUtils.primaryColor));
        deleteItem.setWidth(DeviceInfo.dpToPx(90));
        deleteItem.setTitle(StringUtils.getText(StringDecoder.decode(-349032762020582L)));
        deleteItem.setTitleColor(-1);
        deleteItem.setTitleSize(18);
        menu.addMenuItem(deleteItem);
    }

    /**
     * Same layout as buildFirstMenu but with a different title; used for every other view type.
     */
    private void buildSecondMenu(SwipeMenu menu) {
        SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
        openItem.setBackground(new ColorDrawable(AppUtils.primaryColor));
        openItem.setWidth(DeviceInfo.dpToPx(90));
        openItem.setTitle(StringUtils.getText(StringDecoder.decode(-348959747576550L)));
        openItem.setTitleColor(-1);
        openItem.setTitleSize(18);
        menu.addMenuItem(openItem);
    }

    /**
     * The types value is stored in the arguments Bundle, which onCreateView later passes to
     * presenter.onRestore.
     */
    public static NotificationsFragment newInstance(Integer types) {

        NotificationsFragment notification = new NotificationsFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-348929682805478L), types);
        notification.setArguments(args);
        return notification;
    }

    /**
     * Result handler for openScreen; only result code 1555 shows an alert, and all other codes are
     * ignored.
     */
    private void handleSettingsResult(ActivityResult result) {
        if (result.getResultCode() == 1555) {
            DialogUtils2.showAlert((BaseActivity) getActivity(), StringUtils.getText(StringDecoder.decode(-349973359858406L)), StringUtils.getText(StringDecoder.decode(-349994834694886L)));
        }
    }

    /**
     * Result handler for onActivityResultIntent, which picks the dialog by result code; codes
     * other than 105, 108 and 1555 show nothing.
     */
    private void handleResult(ActivityResult result) {
        if (result.getResultCode() == 105) {
            String title = StringDecoder.decode(-349445078880998L);
            String message = StringDecoder.decode(-349449373848294L);

            // Title and message are read from the result extras when there are any; a missing key
            // gives null here.
            if (result.getData() != null && result.getData().getExtras() != null) {
                title = result.getData().getExtras().getString(StringDecoder.decode(-349453668815590L));
                message = result.getData().getExtras().getString(StringDecoder.decode(-349488028553958L));
            }

            // A null or empty value falls back to localized text, so code 105 with no extras still
            // shows a dialog with a default title and message.
            title = TextUtils.isEmpty(title) ? StringUtils.getText(StringDecoder.decode(-349530978226918L)) : title;
            message = TextUtils.isEmpty(message) ? StringUtils.getText(StringDecoder.decode(-349586812801766L)) : message;
            DialogUtils2.showMessageDialog((BaseActivity) getActivity(), message, title, StringUtils.getText(StringDecoder.decode(-349655532278502L)), AppUtils.primaryColor, null);
        } else if (result.getResultCode() == 108) {
            DialogUtils2.showAlert((BaseActivity) getActivity(), StringUtils.getText(StringDecoder.decode(-349702776918758L)), StringUtils.getText(StringDecoder.decode(-349810151101158L)));
        } else if (result.getResultCode() == 1555) {
            DialogUtils2.showAlert((BaseActivity) getActivity(), StringUtils.getText(StringDecoder.decode(-349896050447078L)), StringUtils.getText(StringDecoder.decode(-349917525283558L)));
        }
    }

    @Override
    public void showEmptyState() {
        EmptyView emptyView = findEmptyView(binding.getRoot());

        // The empty view is created once and then reused; it fills its parent (-1 is MATCH_PARENT)
        // and is inserted as the root's second child.
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
            binding.getRoot().addView(emptyView, 1);
        }

        // Which text is shown depends on whether the presenter reports exactly one group.
        emptyView.show(presenter.getGroupCount() == 1 ? StringUtils.getText(StringDecoder.decode(-349251805352678L)) : StringUtils.getText(StringDecoder.decode(-349363474502374L)), R.drawable.wow_icon_empty_state_alerts);
    }

    @Override
    public void initFooter() {
        if (getContext() != null) {
            // If there is no context or no inflater, footerBinding stays null and setButtonVisible
            // adds or removes no footer.
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(StringDecoder.decode(-349114366399206L));
            if (inflater != null) {
                footerBinding = NotificationsFooterBinding.inflate(inflater);
            }
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.refreshData();
        }
    }

    @Override
    public void onGroupSelected(int section) {
       if (listener != null) {
           listener.setNotificationBadge(section);
       }
    }

    @Override
    public void setupListeners() {
        // Both click handlers return false after forwarding the click to the presenter.
        binding.list.setOnMenuItemClickListener(this::onMenuItemClick);
        binding.list.setOnChildClickListener(this::onChildClick);

        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                if (menu.getViewType() == 1001) {
                    buildFirstMenu(menu);
                } else {
                    buildSecondMenu(menu);
                }
            }

            @Override
            public void destroy(SwipeMenu menu) {

            }
        };

        binding.list.setMenuCreator(creator);

        binding.swipeRefresh.setColorSchemeColors(AppUtils.primaryColor, AppUtils.secondaryColor, AppUtils.tertiaryColor);
        // Pull-to-refresh reloads through presenter.onResume, the same call that refresh() makes.
        binding.swipeRefresh.setOnRefreshListener(presenter::onResume);
    }

    /**
     * Returns the host's selected tab index as the page, or 0 when there is no host.
     */
    @Override
    public int getPageCount() {
        return listener != null ? listener.getSelectedTab() : 0;
    }

    /**
     * Shows the message in the progress dialog rather than as a toast.
     */
    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        // Errors are passed to the hosting BaseActivity; nothing happens when the fragment has no
        // activity.
        if (getActivity() != null) {
            ((BaseActivity)getActivity()).handleError(exception);
        }
    }

    @Override
    public void finishLoading() {
        // Also stops the pull-to-refresh spinner, so it does not keep spinning after a load
        // started by a swipe.
        dismissProgressDialog();

        if (binding.swipeRefresh.isRefreshing()) {
            binding.swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void setupButton() {
        binding.button.setColorButton(AppUtils.primaryColor);
        binding.button.setText(StringUtils.getText(StringDecoder.decode(-349183085875942L)));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated before the presenter calls below, because view methods the presenter may invoke
        // use binding.
        binding = NotificationsBinding.inflate(inflater, container, false);

        // The presenter receives the view first, then the arguments, then onCreate and onStart.
        presenter.attachView(this);
        presenter.onRestore(getArguments());
        presenter.onCreate();
        presenter.onStart();

        return binding.getRoot();
    }

    @Override
    public void setButtonVisible(boolean visible) {
        // Showing the button wires it to the delete confirmation and adds the footer; hiding uses
        // INVISIBLE, so the button keeps its layout space, and removes the footer.
        if (visible) {
            binding.button.setVisibility(View.VISIBLE);
            binding.button.setOnButtonClickListener(this::onButtonClick);

            if (footerBinding != null) {
                binding.list.addFooterView(footerBinding.getRoot());
            }
        } else {
            binding.button.setVisibility(View.INVISIBLE);
            if (footerBinding != null) {
                binding.list.removeFooterView(footerBinding.getRoot());
            }
        }
    }

    @Override
    public void openScreen(Intent intent, boolean fade) {
        // With null options, the screen launches with the default transition.
        ActivityOptionsCompat optionsCompat = null;
        // The fade animation is used only when fade is set and a context exists; otherwise options
        // stay null.
        if (fade && getContext() != null) {
            optionsCompat = ActivityOptionsCompat.makeCustomAnimation(getContext(),
                    android.R.anim.fade_in, android.R.anim.fade_out);
        }

        // Results from screens opened here go to handleSettingsResult.
        activityLauncher.launchWithOptions(intent, this::handleSettingsResult, optionsCompat);
    }

    @Override
    public int getNotificationCount() {
        return listener != null ? listener.getNotificationBadge() : 0;
    }

    private void showDeleteDialog() {
        // Confirming the dialog calls onDeleteConfirmed, which asks the presenter to delete; in
        // this fragment, the delete button reaches deletion only through this confirmation.
        DialogUtils2.showConfirmDialog((BaseActivity) getActivity(), StringDecoder.decode(-350050669269734L), StringUtils.getText(StringDecoder.decode(-350054964237030L)), StringUtils.getText(StringDecoder.decode(-350110798811878L)), StringUtils.getText(StringDecoder.decode(-350140863582950L)), this::onDeleteConfirmed);
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        presenter.onDeleteRequested();
    }

    /**
     * index is the tapped swipe menu item and is passed to the presenter as the mode.
     */
    private boolean onMenuItemClick(int groupPosition, int childPosition, SwipeMenu swipeMenu,
            int index) {
        presenter.onChildClick(groupPosition, childPosition, index);
        return false;
    }

    private boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        presenter.onItemClick(groupPosition, childPosition);
        return false;
    }

    private void onButtonClick(View view) {
        showDeleteDialog();
    }

    @Override
    public void setAdapter(NotificationsAdapter adapter) {
        binding.list.setAdapter(adapter);
    }

    public void setListener(AlertsTabsView listener) {
        this.listener = listener;
    }

    @Override
    public void expandAll(int count) {
        // Expands groups 0 through count-1; a count of 0 leaves every group collapsed.
        for (int i = 0; i < count; i++) {
            binding.list.expandGroup(i);
        }
    }

    @Override
    public void onActivityResultIntent(Intent intent) {
        // Results go to handleResult, which maps codes 105, 108 and 1555 to dialogs.
        activityLauncher.launch(intent, this::handleResult);
    }

    /**
     * Public entry point that lets the tab host reload the list through the presenter;
     * loadMoreItems below pages it the same way.
     */
    public void refresh() {
        presenter.onResume();
    }

    public void loadMoreItems() {
        presenter.onLoadMore();
    }

    @Override
    public void hideEmptyState() {
        removeEmptyView(binding.getRoot());
    }
}
