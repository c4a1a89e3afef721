/*
 * Android fragment that shows a ticket list in a RecyclerView and sends the user's actions on to
 * other screens. onCreateView inflates the binding with the filter and scan buttons hidden, then
 * builds a presenter from the fragment arguments. The presenter drives the screen back through the
 * TabsTicketsView methods: list setup, adapter, button visibility, colour and empty state. The
 * add, detail, filter and scan screens are started through activityLauncher, and their results go
 * back to the presenter as refreshTickets, setAnswers or onActionPayload. tintColor is shared
 * state that is read each time a button is styled or a screen is launched, so setColor only
 * affects styling and launches that happen after it.
 */
package app.tickets;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseActivity;
import app.base.BaseFragment;
import app.binding.TicketListBinding;
import app.dialog.DialogUtils2;
import fabmenu.FabMenuItem;
import strings.StringDecoder;
import app.util.StringUtils;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.reports.add_ticket.AddTicketActivity;
import com.valtevel.woworker.ui.reports.detail_ticket.DetailTicketActivity;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.ui.reports.list_tickets.filter_tickets.FilterTicketsActivity;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import ui.widget.Direction;

public class TicketListFragment extends BaseFragment implements TabsTicketsView {

    /**
     * Starts as AppUtils.primaryColor until the presenter calls setColor; buttons styled earlier
     * keep the colour they were given.
     */
    private int tintColor = AppUtils.primaryColor;

    /**
     * Assigned in onCreateView; every view method dereferences it, so none may run before the view
     * exists.
     */
    private TicketListBinding binding;
    /**
     * Created in onCreateView, so it is null before then; the click handlers and result callbacks
     * call it without a null check.
     */
    private TicketListView presenter;
    /**
     * Assigned only by setParentActivity; getTabsActivity returns null until the host activity
     * calls that.
     */
    private TabsTicketsActivity tabsActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager inserts the returned root itself.
        binding = TicketListBinding.inflate(inflater, parent, false);
        // Both buttons stay hidden until setFilterButtonVisible or setAddButtonVisible reveals
        // them.
        binding.filterButton.hide();
        binding.scanButton.hide();
        // Created after binding is assigned, so any view method the presenter calls finds inflated
        // views; it receives the Bundle built by newInstance.
        presenter = new TicketListPresenter(this, getArguments());
        return binding.getRoot();
    }

    @Override
    public void showTypeMenu(ArrayList<TypeTicket> mTypeTickets, ArrayList<FabMenuItem> items) {
        // The tint is applied in both branches, before either listener is wired.
        binding.addButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        if (mTypeTickets.size() > 1) {
            binding.fabMenu.setMenuItems(items);
            binding.fabMenu.bindAnchorView(binding.addButton);
            binding.fabMenu.setOnFABMenuSelectedListener((view, index) -> onMenuItemSelected(mTypeTickets, view, index));
            binding.fabMenu.setMenuDirection(Direction.UP);
            binding.fabMenu.setTitleVisible(true);
            binding.fabMenu.setShowOverlay(true);
            binding.fabMenu.setOverlayBackground(R.color.colorWhite);
            binding.fabMenu.setMenuBackground(R.color.colorBlack);
        } else {
            binding.addButton.setOnClickListener(view -> onSingleTypeClicked(mTypeTickets, view));
        }
    }

    @Override
    public void setupList() {
        // The divider takes the manager's orientation (vertical by default), so the lines match
        // the scroll axis; each call adds another decoration, so calling it twice draws dividers
        // twice.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(binding.recyclerView.getContext(), linearLayoutManager.getOrientation());
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void setAddButtonVisible(boolean visible) {
        if (visible) {
            binding.scanButton.show();
            binding.scanButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            // Opaque white with SRC_ATOP recolours the icon glyph so it stays visible on the
            // tinted background.
            binding.scanButton.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
            binding.scanButton.setOnClickListener(this::onAddClicked);
        } else {
            binding.scanButton.hide();
        }
    }

    @Override
    public void setColor(int color) {
        tintColor = color;
    }

    @Override
    public void finishLoading() {
        dismissProgressDialog();
    }

    @Override
    public TabsTicketsActivity getTabsActivity() {
        return tabsActivity;
    }

    @Override
    public void setAdapter(Object adapter) {
        // The adapter arrives as Object and is cast; any other type throws ClassCastException
        // here.
        binding.recyclerView.setAdapter((RecyclerView.Adapter) adapter);
    }

    @Override
    public void showProgress(boolean visible) {
        if (visible) {
            binding.addButton.show();
        } else {
            binding.addButton.hide();
        }
    }

    /**
     * Sends the ticket, the presenter's mode and tintColor; a RESULT_OK return reloads the list
     * through onDetailTicketResult. The date picker also opens tickets through this method.
     */
    @Override
    public void openTicketDetail(Ticket ticket) {
        Intent detailTicketIntent = new Intent(getContext(), DetailTicketActivity.class);
        detailTicketIntent.putExtra(StringDecoder.decode(-385162026914534L), ticket);
        detailTicketIntent.putExtra(StringDecoder.decode(-385192091685606L), presenter.getMode());
        detailTicketIntent.putExtra(StringDecoder.decode(-385235041358566L), tintColor);
        activityLauncher.launchForResult(detailTicketIntent, this::onDetailTicketResult);
    }

    /**
     * Active means tinted background, selected drawable and white icon; inactive swaps the roles
     * to a white background with a tinted icon. It must be called again after setColor to show a
     * new colour.
     */
    @Override
    public void setFilterActive(boolean filterActive) {
        if (filterActive) {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(tintColor));
            binding.filterButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_selected_fab, null));
            binding.filterButton.setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_ATOP);
        } else {
            binding.filterButton.setBackgroundTintList(ColorStateList.valueOf(0xFFFFFFFF));
            binding.filterButton.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.wow_filter_none_fab, null));
            binding.filterButton.setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * index is the menu position, used directly as the index into mTypeTickets.
     */
    private void onMenuItemSelected(ArrayList<TypeTicket> mTypeTickets, View view, int index) {
        openAddTicket(mTypeTickets.get(index));
    }

    private void onSingleTypeClicked(ArrayList<TypeTicket> mTypeTickets, View view) {
        openAddTicket(mTypeTickets.get(0));
    }

    /**
     * Passes the chosen type and tintColor; the add screen's result is handled by
     * onAddTicketResult.
     */
    private void openAddTicket(TypeTicket typeTicket) {
        Intent addTicketIntent = new Intent(getActivity(), AddTicketActivity.class);
        addTicketIntent.putExtra(StringDecoder.decode(-385084717503206L), typeTicket);
        addTicketIntent.putExtra(StringDecoder.decode(-385136257110758L), tintColor);
        activityLauncher.launchForResult(addTicketIntent, this::onAddTicketResult);
    }

    @Override
    public void setFilterButtonVisible(boolean visible) {
        if (visible) {
            binding.filterButton.show();
            // The listener is set each time the button is shown; setting it again replaces the
            // earlier one.
            binding.filterButton.setOnClickListener(this::onFilterClicked);
        } else {
            binding.filterButton.hide();
        }
    }

    /**
     * Passes the category id of the presenter's current ticket type and its current answers, so
     * the filter screen opens with the active filter.
     */
    private void openFilter() {
        Intent filterIntent = new Intent(getActivity(), FilterTicketsActivity.class);
        filterIntent.putExtra(StringDecoder.decode(-384857084236518L), presenter.getTicketType().getIdTicketCategory());
        filterIntent.putExtra(StringDecoder.decode(-384878559072998L), presenter.getAnswers());
        filterIntent.putExtra(StringDecoder.decode(-384968753386214L), tintColor);
        activityLauncher.launchForResult(filterIntent, this::onFilterResult);
    }

    /**
     * Packs index, mode, ticket type and answers into the arguments Bundle, which outlives
     * fragment recreation and is handed to the presenter in onCreateView; both objects must be
     * Serializable.
     */
    public static TicketListFragment newInstance(int mode, TypeTicket typeTicket, ArrayList<GenericFieldAnswer> answers, int index) {
        TicketListFragment fragment = new TicketListFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(StringDecoder.decode(-384577911362278L), index);
        arguments.putInt(StringDecoder.decode(-384603681166054L), mode);
        arguments.putSerializable(StringDecoder.decode(-384646630839014L), typeTicket);
        arguments.putSerializable(StringDecoder.decode(-384698170446566L), answers);
        fragment.setArguments(arguments);
        return fragment;
    }

    private void onFilterClicked(View view) {
        openFilter();
    }

    private void onAddClicked(View view) {
        openSearch();
    }

    /**
     * Only RESULT_OK reloads; a cancelled add screen leaves the list as it is.
     */
    private void onAddTicketResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            presenter.refreshTickets();
        }
    }

    /**
     * Same rule as onAddTicketResult: only RESULT_OK triggers refreshTickets.
     */
    private void onDetailTicketResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            presenter.refreshTickets();
        }
    }

    /**
     * Needs both RESULT_OK and a data Intent; the new answers go to the presenter, and also to the
     * host when it is a TabsTicketsActivity, so the host keeps the same filter.
     */
    private void onFilterResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == Activity.RESULT_OK && activityResult.getData() != null) {
            ArrayList<GenericFieldAnswer> answers = (ArrayList<GenericFieldAnswer>) activityResult.getData().getSerializableExtra(StringDecoder.decode(-384994523189990L));
            this.applyAnswers(answers);
            if (getActivity() instanceof TabsTicketsActivity) {
                ((TabsTicketsActivity) getActivity()).setAnswers(answers);
            }
        }
    }

    /**
     * The scanned string from the result Intent is handed to the presenter whenever data is
     * present.
     */
    private void onSearchResult(ActivityResult activityResult) {
        if (activityResult.getData() != null) {
            presenter.onActionPayload(activityResult.getData().getStringExtra(StringDecoder.decode(-385260811162342L)));
        }
    }

    @Override
    public void showDatePicker(ArrayList<CalendarDay> calendarDays, int selectedColor, int todayColor) {
        // The dialog reports a position that indexes calendarDays, so its rows must follow list
        // order.
        DialogUtils2.showDatePickerDialog((BaseActivity) getActivity(), calendarDays, selectedColor, todayColor, false,
                (dialog, position) -> onCalendarDaySelected(calendarDays, dialog, position));
    }

    private void onCalendarDaySelected(ArrayList<CalendarDay> calendarDays, DialogInterface dialog, int position) {
        CalendarDay calendarDay = calendarDays.get(position);
        // Each day's payload object is cast to Ticket, so days must carry tickets.
        openTicketDetail((Ticket) calendarDay.getObject());
    }

    @Override
    public void showToast(String message) {
        setProgressMessage(message);
        showProgressDialog();
    }

    /**
     * Runs the presenter's attach step again with the clicked view to reload after a failure.
     */
    public void onRetryClicked(View view) {
        presenter.onViewAttached(view);
    }

    @Override
    public void errorService(HappyException error) {
        // A detached fragment has no activity, so the error is dropped; the cast assumes the host
        // is a BaseActivity.
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).handleError(error);
        }
    }


    /**
     * Public so the host activity can push filter answers into this tab's presenter.
     */
    public void applyAnswers(ArrayList<GenericFieldAnswer> answers) {
        presenter.setAnswers(answers);
    }

    public void refresh() {
        presenter.resetSelection();
    }

    @Override
    public void showDialog(String title, String message) {
        // Skips the dialog when the fragment is not attached, where getActivity would be null.
        if (isAdded()) {
            DialogUtils2.showMessageDialog((BaseActivity) getActivity(), title, message);
        }
    }

    @Override
    public void showEmptyView() {
        // An existing EmptyView is reused, so repeated calls do not stack views; a new one is
        // inserted at child index 1, filling the root.
        EmptyView emptyView = findEmptyView(binding.getRoot());
        if (emptyView == null) {
            emptyView = new EmptyView(getActivity());
            emptyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            binding.getRoot().addView(emptyView, 1);
        }
        emptyView.setContent(StringUtils.getString(StringDecoder.decode(-384788364759782L)), R.drawable.wow_icon_empty_state_docs);
        binding.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        // Reverses showEmptyView: the placeholder is removed and the list is shown again.
        removeEmptyView(binding.getRoot());
        binding.recyclerView.setVisibility(View.VISIBLE);
    }

    public void setParentActivity(TabsTicketsActivity tabsTicketsActivity) {
        this.tabsActivity = tabsTicketsActivity;
    }

    @Override
    public void openSearch() {
        // The scan result comes back through onSearchResult.
        Intent i = new scanner.ScanIntentBuilder(getActivity()).createScanIntent();
        activityLauncher.launchForResult(i, this::onSearchResult);
    }

}
