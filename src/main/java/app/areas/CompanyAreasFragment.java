/*
 * Shows the company areas list with a search field, a floating button or menu, and an empty or
 * error state. On creation it builds its presenter around itself, restores the arguments and calls
 * refresh; the presenter then drives the screen through the CompanyAreasView methods. Screens it
 * opens through activityLauncher report back here, and these result handlers pass areas or
 * coworkers on to the presenter. canRefresh is cleared after a wall or member result, so the next
 * onResume reloads with false.
 */
package app.areas;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.personal_groups.create_conversation.CreateConversationActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.personal_groups.join_group.JoinGroupActivity;
import com.valtevel.woworker.ui.personal_groups.selector_meeting_room.SelectorMeetingRoomActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.area2.CompanyAreaAdapter;
import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.FragmentAreasBinding;
import app.dialog.DialogUtils2;
import app.util.StringUtils;
import app.validation2.Validator;
import app.validation2.ValidatorRegistry;
import fabmenu.FabMenuItem;
import strings.StringDecoder;
import ui.tiles.MetricGridView;
import ui.widget.Direction;

import java.util.ArrayList;

/**
 * Displays the filterable list of company areas.
 */
public class CompanyAreasFragment extends BaseFragment implements CompanyAreasView, Validator {

    /**
     * Declared as CompanyAreaView but built as AreaListPresenterImpl; every user action is
     * forwarded through it.
     */
    private CompanyAreaView presenter;
    private FragmentAreasBinding binding;
    /**
     * Sent as the argument of reloadAreas on each resume; it stays false after a wall or member
     * result until resetRefreshFlag sets it back to true.
     */
    boolean canRefresh = true;

    /**
     * Creates a new instance with the given value in its arguments.
     */
    public CompanyAreasFragment newInstance(String data) {
        // Builds and returns a separate fragment with the value stored under a fixed argument key;
        // the instance it is called on is not changed.
        CompanyAreasFragment frag = new CompanyAreasFragment();
        Bundle args = new Bundle();
        args.putString(StringDecoder.decode(-243415221244646L), data);
        frag.setArguments(args);
        return frag;
    }

    /**
     * Inflates the view, instantiates the presenter and restores arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is assigned before the presenter exists, because the view methods the presenter
        // calls all dereference it.
        binding = FragmentAreasBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        presenter = new AreaListPresenterImpl(this);
        // Arguments are restored before refresh so the first load sees them; getArguments() may be
        // null when the fragment was created without newInstance.
        presenter.restoreState(getArguments());
        presenter.refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.recyclerView.setVisibility(View.VISIBLE);
        // Forces the list visible, then reloads; canRefresh is false right after a wall or member
        // result.
        presenter.reloadAreas(canRefresh);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is registered as a Validator only between onStart and onStop, so validate
        // is reachable only while it is started.
        ValidatorRegistry.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        ValidatorRegistry.unregister(this);
    }

    /**
     * Wires the floating action button menu.
     *
     * @param menuItems dataset that backs the menu.
     */
    @Override
    public void setFabMenuItems(ArrayList<FabMenuItem> menuItems) {
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        binding.fab.show();
        binding.fabMenu.setMenuItems(menuItems);
        binding.fabMenu.bindAnchorView(binding.fab);
        // The menu id is used as an index into menuItems, so ids must match positions in that
        // list.
        binding.fabMenu.setOnFABMenuSelectedListener((view, id) -> onFabItemSelected(menuItems, view, id));
        binding.fabMenu.setMenuDirection(Direction.UP);
        binding.fabMenu.setTitleVisible(true);
        binding.fabMenu.setShowOverlay(true);
        binding.fabMenu.setOverlayBackground(com.euromaster.myeuromaster.R.color.colorWhite);
        binding.fabMenu.setMenuBackground(com.euromaster.myeuromaster.R.color.colorBlack);
    }

    /**
     * Attaches the search field behaviors (text changes, keyboard submit).
     */
    @Override
    public void setupListeners() {
        AppUtils.applyDefaultTint(binding.searchField);
        binding.searchField.setOnEditorActionListener(this::onEditorAction);
        binding.searchField.setListener(this::onSearchCleared);
        // Only afterTextChanged does work: every edit runs a non-forced search with the whole
        // current text.
        binding.searchField.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                presenter.onSearch(text, false);
            }
        });
    }

    /**
     * Opens the page that allows requesting access to a different group.
     */
    @Override
    public void openJoinGroup() {
        Intent intent = new Intent(getActivity(), JoinGroupActivity.class);

        activityLauncher.launch(intent, this::onGroupMemberResult);
    }

    @Override
    public void hideContent() {
        // restoreList removes any empty view and also makes the list visible.
        binding.recyclerView.setVisibility(View.VISIBLE);
        restoreList();
    }

    /**
     * Shows or hides the progress bar depending on the flag.
     */
    @Override
    public void setLoadingVisible(boolean visible) {
        if (visible) {
            binding.progress.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the bar takes no layout space while hidden.
            binding.progress.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the empty view container with a tile grid.
     */
    @Override
    public void showFilterView(ArrayList<MetricGridView.TileItem> items, View.OnClickListener clickListener) {
        if (getContext() != null) {
            MetricGridView metricGridView = new MetricGridView(getContext());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            metricGridView.setLayoutParams(layoutParams);
            metricGridView.setData(items);

            EmptyView emptyView = findEmptyView();
            // With no empty view in the container, the grid is built but never attached.
            if (emptyView != null) {
                // Earlier extra views are cleared so repeated calls show only one grid.
                emptyView.removeExtraViews();
                emptyView.addExtraView(metricGridView);
                emptyView.setTextListener(clickListener);
                metricGridView.setOnClickListener(clickListener);
            }
        }
    }

    @Override
    public void showToast(String message) {
        // Despite the name, this shows the progress dialog with the message; finishLoading
        // dismisses it.
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void errorService(HappyException exception) {
        // The host activity must be a BaseActivity, or this cast throws.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(exception);
        }
    }

    /**
     * Opens the activity that lets the user pick a meeting room.
     */
    @Override
    public void openMeetingRoomSelector() {
        final Intent intent = new Intent(getActivity(), SelectorMeetingRoomActivity.class);

        activityLauncher.launch(intent, this::onMeetingRoomResult);
    }

    /**
     * Refreshes the list and consumes the event when the presenter reports the action as visible.
     */
    @Override
    public boolean validate(String type, String value, int code) {
        if (presenter.isActionVisible(value)) {
            // The reload is posted to the main looper, so it runs after validate returns and on
            // the UI thread whatever thread called it.
            new Handler(Looper.getMainLooper()).post(this::refreshFromNetwork);
            // Returns false when the action is visible and a reload is queued, and true otherwise.
            return false;
        }
        return true;
    }

    /**
     * Returns the {@link EmptyView} inside the container, or null if there is none.
     */
    private EmptyView findEmptyView() {
        EmptyView emptyView = null;
        // Linear scan of the container that returns the first EmptyView child, or null when none
        // is there.
        for (int i = 0; i < binding.container.getChildCount(); i++) {
            View child = binding.container.getChildAt(i);
            if (child instanceof EmptyView) {
                emptyView = (EmptyView) binding.container.getChildAt(i);
                break;
            }
        }
        return emptyView;
    }

    @Override
    public void setupFab() {
        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        binding.fab.show();
        // In this mode the button opens help instead of a menu.
        binding.fab.setOnClickListener(this::onFabClicked);
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public boolean hasEmptyView() {
        return findEmptyView() != null;
    }

    @Override
    public void setAdapter(CompanyAreaAdapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void showConfirmDialog(String coworkerName) {
        // The coworker name replaces the placeholder in the translated text; the positive button
        // leads to onConfirmDialog and removeCoworker.
        DialogUtils2.showTwoButtonDialog((BaseActivity) getActivity(), StringUtils.translate(StringDecoder.decode(-243617084707558L)), AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-243702984053478L)), coworkerName), StringUtils.translate(StringDecoder.decode(-243806063268582L)), StringUtils.translate(StringDecoder.decode(-243836128039654L)), this::onConfirmDialog);
    }

    @Override
    public void openWall(CompanyArea area, boolean openedFromPreview) {
        // Skipped when the fragment is detached, since there is then no activity to start from.
        if (isAdded()) {
            Intent intent = new Intent(getActivity(), WallActivity.class);
            intent.putExtra(StringDecoder.decode(-243544070263526L), area);
            intent.putExtra(StringDecoder.decode(-243569840067302L), openedFromPreview);
            activityLauncher.launch(intent, this::onWallResult);
        }
    }

    @Override
    public void openRoomChat(Bundle extras) {
        Intent intent = new Intent(getActivity(), RoomChatActivity.class);
        intent.putExtras(extras);
        // Started without a result callback, unlike the other screens opened here.
        startActivity(intent);
    }

    @Override
    public void openAddMembers() {
        Intent intent = new Intent(getActivity(), CreateGroupAddMembersActivity.class);
        activityLauncher.launch(intent, this::onGroupMemberResult);
    }

    @Override
    public void openCreateConversation(String companyAreaId) {
        Intent intent = new Intent(getActivity(), CreateConversationActivity.class);
        intent.putExtra(StringDecoder.decode(-243475350786790L), companyAreaId);
        activityLauncher.launch(intent, this::onCreateConversationResult);
    }

    @Override
    public void showErrorState(SpannableString message, int imageResId, View.OnClickListener listener) {
        // Hides the list first, then shows or reuses the empty view with the message.
        binding.recyclerView.setVisibility(View.GONE);
        showEmptyState(message, imageResId, listener);
    }

    @Override
    public String getSearchText() {
        // The fixed default is returned when the field's text is null.
        String result = StringDecoder.decode(-243866192810726L);
        if (binding.searchField.getText() != null) {
            result = binding.searchField.getText().toString();
        }
        return result;
    }

    /**
     * Removes the empty view (with any filter grid inside it) so the RecyclerView becomes visible.
     */
    private void restoreList() {
        EmptyView emptyView = findEmptyView();
        if (emptyView != null) {
            // Only the first EmptyView is removed, together with any grid inside it.
            binding.container.removeView(emptyView);
        }
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Triggered by the FAB, forwards the event to the presenter to open help.
     */
    private void onFabClicked(View fabButton) {
        presenter.openHelp();
    }

    /**
     * Callback for each item selected from the FAB menu.
     */
    private void onFabItemSelected(ArrayList<FabMenuItem> menuItems, View view, int id) {
        // id indexes the list captured in setFabMenuItems; an id outside it throws.
        presenter.onCreateOptionSelected(menuItems.get(id));
    }

    /**
     * Intercepts the IME search action and triggers a search with the current query.
     */
    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only the IME search action runs a forced search; other actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            final String text = view.getText().toString();
            presenter.onSearch(text, true);
        }
        // Always false, so the default editor action handling still runs.
        return false;
    }

    /**
     * Runs a search with the default query when the search field listener fires.
     */
    private void onSearchCleared() {
        // Runs a non-forced search with a fixed query.
        presenter.onSearch(StringDecoder.decode(-244046581437158L), false);
    }

    /**
     * Reloads the areas list.
     */
    private void refreshFromNetwork() {
        // Always reloads with false, whatever canRefresh holds.
        presenter.reloadAreas(false);
    }

    /**
     * Confirms the coworker removal through the presenter.
     */
    private void onConfirmDialog(DialogInterface dialog, int which) {
        // Both dialog arguments are ignored; the presenter already knows which coworker to remove.
        presenter.removeCoworker();
    }

    @Override
    public void hideFab() {
        // Only hides the button; listeners and menu wiring stay in place.
        binding.fab.hide();
    }

    @Override
    public void showAreaDialog(CompanyArea area) {
        DialogUtils2.showIconDialog(
                (BaseActivity) getActivity(),
                area.getName(),
                StringUtils.translate(StringDecoder.decode(-243870487778022L)),
                area.getIcon(),
                StringUtils.translate(StringDecoder.decode(-243986451895014L)),
                StringUtils.translate(StringDecoder.decode(-244016516666086L)),
                AppUtils.primaryColor,
                (dialog) -> onAreaDialogAction(area, dialog),
                CompanyAreasFragment::onAreaDialogCancel,
                true
        );
    }

    @Override
    public void resetRefreshFlag() {
        // Reenables the reload on resume that a wall or member result turned off.
        this.canRefresh = true;
    }

    private void onAreaDialogAction(CompanyArea area, View dialog) {
        // The dialog view is unused; confirming just toggles the favourite on the given area.
        presenter.toggleFavorite(area);
    }

    /**
     * Cancel is a static method reference that closes the dialog without any other effect.
     */
    private static void onAreaDialogCancel(View view) {
        // no-op
    }

    @Override
    public void finishLoading() {
        // Ends the progress dialog shown by showToast.
        dismissProgressDialog();
    }

    /**
     * Passes the coworker returned by the conversation screen to the presenter.
     */
    private void onCreateConversationResult(ActivityResult result) {
        // Only RESULT_OK with extras reaches the presenter; a missing coworker extra is passed on
        // as null.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().getExtras() != null) {
                Coworker user = (Coworker) result.getData().getExtras().getSerializable(StringDecoder.decode(-243505415557862L));
                presenter.onCoworkerLoaded(user);
            }
        }
    }

    private void onWallResult(ActivityResult result) {
        // Data with extras is required first, and only result code 130 then counts; it marks the
        // area removed and blocks the next resume reload.
        if (result.getData() != null && result.getData().getExtras() != null) {
            if (result.getResultCode() == 130) {
                canRefresh = false;
                CompanyArea area = (CompanyArea) result.getData().getSerializableExtra(StringDecoder.decode(-243591314903782L));
                presenter.onAreaRemoved(area);
            }
        }
    }

    private void onGroupMemberResult(ActivityResult result) {
        // Shared by the join group and add members screens: RESULT_OK with extras passes the
        // returned area to the presenter as updated, without closing.
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null && result.getData().getExtras() != null) {
                CompanyArea area = (CompanyArea) result.getData().getExtras().getSerializable(StringDecoder.decode(-243449580983014L));
                canRefresh = false;
                presenter.onAreaUpdated(area, false);
            }
        }
    }

    private void onMeetingRoomResult(ActivityResult result) {
        // Only result code 156 with data opens the chat; other results are ignored.
        if (result.getResultCode() == 156) {
            if (result.getData() != null) {
                openRoomChat(result.getData().getExtras());
            }
        }
    }

    private void showEmptyState(SpannableString message, int imageResId, View.OnClickListener listener) {
        if (getActivity() != null) {
            EmptyView customEmptyView;
            customEmptyView = findEmptyView();
            // The empty view is created once and reused; it is inserted at index 0, so it is drawn
            // below the container's later children.
            if (customEmptyView == null) {
                customEmptyView = new EmptyView(getActivity());
                binding.container.addView(customEmptyView, 0);
            }
            customEmptyView.setTextListener(listener);
            customEmptyView.setMessage(message, imageResId);
            // Layout params are set again on each call so the view fills the container.
            final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            customEmptyView.setLayoutParams(params);
            binding.recyclerView.setVisibility(View.GONE);
        }
    }
}
