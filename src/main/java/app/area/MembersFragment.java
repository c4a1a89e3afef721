/*
 * Shows an area's member list with a search box, a compare button and a floating action menu, and
 * forwards user input to an AreaPresenter held as a MembersView. The presenter calls back through
 * the MembersScreen methods to open profiles, create groups, invite users, show option dialogs and
 * FAB actions, and report errors. The fragment sets only the list's layout manager and hands the
 * RecyclerView and empty-state view to the presenter through getters. Group creation and invites
 * return through handleActivityResult, which turns a selection or an OK result into a presenter
 * call.
 */
package app.area;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.euromaster.myeuromaster.R;
import com.hlab.fabrevealmenu.view.FABRevealMenu;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.ui.invite_user.InviteUserActivity;
import com.valtevel.woworker.ui.personal_groups.create_group.add_member.CreateGroupAddMembersActivity;
import com.valtevel.woworker.ui.profile.ProfileActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.action_compare.CompareVacationsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.MembersFragmentBinding;
import app.dialog.DialogUtils2;
import fabmenu.FabMenuItem;
import strings.StringDecoder;
import ui.widget.Direction;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MembersFragment extends BaseFragment implements MembersScreen {

    private MembersFragmentBinding binding;
    private MembersView presenter;

    /**
     * The area travels in the arguments bundle, which onCreateView passes to the AreaPresenter
     * constructor.
     */
    public static MembersFragment newInstance(CompanyArea area) {
        MembersFragment fragment = new MembersFragment();
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-324237915820774L), area);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = MembersFragmentBinding.inflate(inflater, container, false);

        AppUtils.applyDefaultTint(binding.searchInput);
        binding.actionButton.setText(StringUtils.localize(StringDecoder.decode(-324259390657254L)));
        binding.actionButton.setColorButton(AppUtils.primaryColor);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // A new presenter is built on every onCreateView, so recreating the view also recreates
        // presenter state.
        presenter = new AreaPresenter(this, getArguments());

        binding.searchInput.setOnEditorActionListener((v, actionId, event) -> onSearchEditorAction(v, actionId, event));

        binding.searchInput.setListener(() -> onSearchSubmit());

        binding.searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box runs a non-submitted search with a fixed string, one or two
                // characters do nothing, and three or more search live. For example, typing a, ab,
                // abc searches only at abc, and deleting back to nothing searches once more at
                // zero characters.
                if(s.toString().length()==0)
                {
                    presenter.search(StringDecoder.decode(-323434756936422L), false);
                }
                else if(s.toString().length()>=3)
                {
                    presenter.search(s.toString(), false);
                }

            }
        });

        binding.compareButton.setColorFilter(AppUtils.primaryColor, PorterDuff.Mode.SRC_ATOP);

        binding.compareButton.setOnClickListener(v -> onCompareClick(v));

        binding.fab.setBackgroundTintList(ColorStateList.valueOf(AppUtils.primaryColor));
        return binding.getRoot();
    }

    /**
     * Only the keyboard search action runs a submitted search with the current text; returning
     * false leaves the event unconsumed, so the editor's default handling still runs.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String text = v.getText().toString();
            presenter.search(text, true);
        }
        return false;
    }

    /**
     * The input's own listener triggers a submitted search with a fixed string rather than the
     * typed text.
     */
    private void onSearchSubmit() {
        presenter.search(StringDecoder.decode(-324693182354150L), true);
    }

    private void onCompareClick(View v) {
        openCompareVacations();
    }

    /**
     * Passes the primary color, the area's id and name, and the current search text, so the
     * compare screen starts with the same filter.
     */
    protected void openCompareVacations() {
        Intent intent = new Intent(getActivity(), CompareVacationsActivity.class);
        intent.putExtra(StringDecoder.decode(-324315225232102L), AppUtils.primaryColor);
        intent.putExtra(StringDecoder.decode(-324340995035878L), presenter.getCompanyArea().getId());
        intent.putExtra(StringDecoder.decode(-324375354774246L), presenter.getCompanyArea().getName());
        intent.putExtra(StringDecoder.decode(-324418304447206L), binding.searchInput.getText().toString());
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.slide_up, R.anim.fade_out);
    }

    @Override
    public void openProfile(Coworker coworker) {

        // Nothing opens when the presenter denies profile access.
        if (presenter.canViewProfile()) {

            Intent intent = new Intent(getActivity(), ProfileActivity.class);

            intent.putExtra(StringDecoder.decode(-324620167910118L), coworker);

            startActivity(intent);

        }

    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    @Override
    public void setFabAction(FabMenuItem fabMenuItem) {
        binding.fab.show();
        binding.fab.setOnClickListener(v -> onFabItemClick(fabMenuItem, v));
    }

    private void onFabItemClick(FabMenuItem fabMenuItem, View view) {
        presenter.onMenuOptionChosen(fabMenuItem.getId());
    }

    @Override
    public void errorService(HappyException e) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(e);
        }
    }

    @Override
    public void openCreateGroup() {
        Intent intent = new Intent(getContext(), CreateGroupAddMembersActivity.class);

        Bundle extras = new Bundle();
        extras.putString(StringDecoder.decode(-324469844054758L),
                presenter.getCompanyArea().getId());

        extras.putBoolean(StringDecoder.decode(-324504203793126L),
                presenter.getCompanyArea().isPrivate());

        intent.putExtras(extras);

        launcher.launchForResult(intent, this::handleActivityResult);
    }

    @Override
    public void openInviteUser() {
        Intent intent = new Intent(getContext(), InviteUserActivity.class);

        intent.putExtra(StringDecoder.decode(-324658822615782L), presenter.getCompanyArea().getId());

        launcher.launchForResult(intent, this::handleActivityResult);
    }

    @Override
    public void setCompareVisible(boolean enabled) {

        if (enabled) {
            binding.compareButton.setVisibility(View.VISIBLE);
        } else {
            binding.compareButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void openIntent(Intent intent) {
        launcher.launch(intent);
    }

    @Override
    public View getEmptyStateView() {
        return binding.emptyStateView;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    /**
     * A returned selection extra goes to onCoworkersSelected whatever the result code. Without it,
     * only RESULT_OK refreshes the list, and a cancel does nothing.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getData() != null && result.getData().hasExtra(StringDecoder.decode(-324551448433382L))) {
            ArrayList<Coworker> selectedCoworkers = (ArrayList<Coworker>) result.getData().getSerializableExtra(StringDecoder.decode(-324585808171750L));
            presenter.onCoworkersSelected(selectedCoworkers);
        } else if (result.getResultCode() == Activity.RESULT_OK) {
            presenter.onRefreshed();
        }
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showCoworkerDialog(Coworker coworker, List<String> options) {

        DialogUtils2.showOptionsDialog((BaseActivity) getActivity(), coworker.getCompleteName(), options,
                (item, dialog) -> onDialogOptionSelected(coworker, item, dialog));
    }

    @Override
    public void showFabMenu(ArrayList<FabMenuItem> menuItems) {
        binding.fab.show();
        FABRevealMenu fabMenu = binding.fabMenu;
        fabMenu.setMenuItems(menuItems);
        fabMenu.bindAnchorView(binding.fab);
        fabMenu.setOnFABMenuSelectedListener((view, position) -> onFabMenuItemSelected(menuItems, view, position));
        fabMenu.setMenuDirection(Direction.UP);
        fabMenu.setTitleVisible(true);
        fabMenu.setShowOverlay(true);
        fabMenu.setOverlayBackground(R.color.colorWhite);
        fabMenu.setMenuBackground(R.color.colorBlack);

    }

    @Override
    public void hideFab() {
        binding.fab.hide();
    }
    private void onDialogOptionSelected(Coworker coworker, Object item, androidx.appcompat.app.AlertDialog dialog) {
        if (item instanceof String) {
            presenter.onOptionChosen(item, coworker);
        }
    }

    private void onFabMenuItemSelected(ArrayList menuItems, View view, int position) {
        presenter.onMenuOptionChosen(((FabMenuItem) menuItems.get(position)).getId());
    }
}
