/*
 * Loads pages of intervals through a ListPresenterImpl, receives them back through the ListView
 * methods it implements, and turns them into IntervalItem rows for the host's RecyclerView.
 * Interval and status come either from fragment arguments, which also give the mode, or from an
 * Intent carrying one day or week, which sets fromIntent and narrows editing. In mode 0 a page
 * gets an optional leading row, day headers, intervals and a footer; other modes list intervals
 * alone. pageIndex and pageLimit shape each request, setAdapter resets them, and adapter status
 * changes go to the navigator and optional callback.
 */
package com.valtevel.woworker.ui.working_hours.wh_detail.wh_detail_fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.presenter2.ListPresenter;
import app.presenter2.ListPresenterImpl;
import app.presenter2.ListView;
import app.response.UserSession;
import app.response.WorkingHoursStatus;
import app.timesheet.IntervalAdapter;
import app.timesheet.IntervalAdapterApi;
import app.timesheet.IntervalItem;
import app.timesheet.WorkingHoursAdapter;
import app.util.DateUtils;
import app.util.StringUtils;
import app.workhours.dialog.WorkingHoursListener;
import strings.StringDecoder;
import working.hours.WorkingHoursView;

import com.valtevel.woworker.beans.Interval;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class WorkingHoursDetailPresenter implements
        ListView, WorkingHoursListener {
    private final WorkingHoursDetailView view;
    private final WorkingHoursListener navigator;
    private final WorkingHoursView callback;
    /**
     * Does the fetching and reports back through this object, which is attached to it in the
     * constructor.
     */
    private final ListPresenter model;

    private Interval interval;
    private WorkingHoursStatus workingHours;
    private final UserSession userData;
    /**
     * True when built from an intent; edit and blank-row rules are then tied to the requested day
     * or week.
     */
    private boolean fromIntent;

    /**
     * Created on the first non-empty page and reused afterwards, later pages being appended.
     */
    private RecyclerView.Adapter adapter;

    // Pagination attributes
    private final int startOffset = 0;
    private final int pageSize = 50;
    private final int blankDuration = 1000;

    /**
     * 0 selects WorkingHoursAdapter with headers, a leading row and a footer; any other value
     * selects IntervalAdapter. Only restoreState changes it.
     */
    private int mode = 0;
    private int pageIndex = 0;
    private int pageLimit = pageSize;
    /**
     * Set by hasMorePages(size): true once a page shorter than pageLimit arrives; isLoading
     * returns it, which stops further scroll requests.
     */
    private boolean hasMorePages = false;
    private boolean isEditable;

    /**
     * When arguments is null, data must be non-null, as loadFromIntent reads from it directly.
     */
    public WorkingHoursDetailPresenter(WorkingHoursDetailView view,
                                       WorkingHoursListener adapterListener,
                                       WorkingHoursView callback,
                                       Bundle arguments,
                                       Intent data) {
        this.view = view;
        this.navigator = adapterListener;
        this.callback = callback;
        this.model = new ListPresenterImpl(view.getContext());
        this.model.attachView(this);
        this.userData = model.getUserData();

        // restore state
        if (arguments != null) {
            restoreState(arguments);
        } else {
            loadFromIntent(data);
        }

        // The first page is requested with reset and progress as soon as the presenter exists.
        requestData(true, true);
    }

    private boolean isNewDay(Interval interval) {
        // True for a missing or empty adapter, otherwise only when the adapter's last interval has
        // another day, so a page continuing the previous page's day gets no second header.
        if (adapter == null || ((IntervalAdapterApi) adapter).getItems().size() <= 0) {
            return true;
        } else {
            return !((IntervalAdapterApi) adapter).getLastInterval().getDay().equals(interval.getDay());
        }
    }

    /**
     * Needs a status whose config edition value is 1; from arguments that is enough, from an
     * intent the given interval must also share the status interval's id.
     */
    private boolean canEdit(Interval interval) {
        return workingHours != null
                && workingHours.getConfig().getAllowEdition() == 1
                && (!fromIntent
                        || (interval != null
                        && Objects.equals(workingHours.getInterval().getId(), interval.getId())));
    }

    /**
     * Only when not checked in. From arguments: true if the status has no interval or its day is
     * not today. From an intent with a day: true if the status interval's day is not today. For a
     * week: if the status interval falls in the requested week, true unless the given interval is
     * today; otherwise true when the requested week is the current one. workingHours must be
     * non-null.
     */
    private boolean shouldShowBlankInterval(Interval interval) {
        boolean result = false;

        if (!workingHours.isCheckedIn()) {
            if (fromIntent) {
                if (!TextUtils.isEmpty(this.interval.getDay())) {
                    if (!DateUtils.isToday(DateUtils.parseDate(workingHours.getInterval().getDay(), StringDecoder.decode(-336495752483558L)))) {
                        result = true;
                    }
                } else if (DateUtils.getWeekOfYear(DateUtils.parseDate(workingHours.getInterval().getDay(), StringDecoder.decode(-336542997123814L))) == this.interval.getWeek()) {
                    if (interval == null || !DateUtils.isToday(DateUtils.parseDate(interval.getDay(), StringDecoder.decode(-336590241764070L)))) {
                        result = true;
                    }
                } else if (DateUtils.getWeekOfYear(Calendar.getInstance().getTime()) == this.interval.getWeek()) {
                    result = true;
                }
            } else if (workingHours.getInterval() == null || !DateUtils.isToday(DateUtils.parseDate(workingHours.getInterval().getDay(), StringDecoder.decode(-336637486404326L)))) {
                result = true;
            }
        }

        return result;
    }

    private Interval createBlankInterval() {
        Interval blankInterval = new Interval();
        // Hidden placeholder used as the leading row when the real first interval should not fill
        // it.
        blankInterval.setDuration(blankDuration);
        blankInterval.setHideInterval(true);
        return blankInterval;
    }

    private Interval createHeaderInterval(String day) {
        Interval headerInterval = new Interval();
        headerInterval.setDay(day);
        headerInterval.setHeader(true);
        return headerInterval;
    }

    /**
     * size is the raw interval count used for the page check, while intervals also holds headers
     * and footer; in mode 0 the list always contains the footer, so the empty-state branch is
     * reached only in other modes.
     */
    private void updateList(int size, ArrayList<IntervalItem> intervals) {
        if (intervals.size() > 0) {
            view.showEmptyState(false);
            if (adapter == null) {
                adapter = createAdapter(intervals);
                view.getRecyclerView().setAdapter(adapter);
            } else {
                ((IntervalAdapterApi) adapter).appendIntervals(workingHours, intervals);
            }
            // A short page, such as 12 rows against a limit of 50, removes the footer's listener
            // so tapping it no longer requests another page.
            if (hasMorePages(size)) {
                ((IntervalAdapterApi) adapter).setFooterClickListener(null);
            }
        } else {
            if (adapter == null || adapter.getItemCount() == 0) {
                view.showEmptyState(true);
            } else if (hasMorePages(size)) {
                ((IntervalAdapterApi) adapter).setFooterClickListener(null);
            }
        }
    }

    private void restoreState(Bundle arguments) {
        // interval stays null, so requestData takes the mode path.
        mode = arguments.getInt(StringDecoder.decode(-336143565165286L));
        workingHours = (WorkingHoursStatus) arguments.getSerializable(StringDecoder.decode(-336182219870950L));
        fromIntent = false;
    }

    private void loadFromIntent(Intent data) {
        interval = (Interval) data.getSerializableExtra(StringDecoder.decode(-336272414184166L));
        workingHours = (WorkingHoursStatus) data.getSerializableExtra(StringDecoder.decode(-336311068889830L));
        fromIntent = true;
    }

    /**
     * With an interval, fetches mode 0 for one day (start equals end) or for seven days from the
     * week's start (start plus 6 days) and sets the title; without one, fetches the stored mode
     * over fixed bounds.
     */
    private void requestData(boolean reset, boolean showProgress) {
        if (interval != null) {
            String start, end;

            if (!TextUtils.isEmpty(interval.getDay())) {
                Date day = DateUtils.parseDate(interval.getDay(), StringDecoder.decode(-336684731044582L));
                view.setTitle(DateUtils.formatDate(day, StringDecoder.decode(-336731975684838L)));
                start = DateUtils.formatDate(day, StringDecoder.decode(-336804990128870L));
                end = start;
            } else {
                Date week = DateUtils.getWeekStart(interval.getWeek(), interval.getYear());
                view.setTitle(StringUtils.getText(StringDecoder.decode(-336852234769126L)) + StringDecoder.decode(-336873709605606L) +
                        interval.getWeek() + StringDecoder.decode(-336882299540198L) +
                        DateUtils.formatDate(week, StringDecoder.decode(-336895184442086L)));
                start = DateUtils.formatDate(week, StringDecoder.decode(-336942429082342L));
                end = DateUtils.formatDate(DateUtils.addDays(week, 6), StringDecoder.decode(-336989673722598L));
            }

            model.fetchRecords(0,
                    pageIndex,
                    pageLimit,
                    start,
                    end,
                    showProgress,
                    reset);
        } else {
            model.fetchRecords(mode,
                    pageIndex,
                    pageLimit,
                    StringDecoder.decode(-337036918362854L),
                    StringDecoder.decode(-337041213330150L),
                    showProgress,
                    reset);
        }

    }

    /**
     * Restores the footer's reload listener, which updateList may have removed after a short page.
     */
    private void clearList() {
        if (adapter != null) {
            ((IntervalAdapterApi) adapter).clear();
            ((IntervalAdapterApi) adapter).setFooterClickListener(createClickListener());
        }
    }

    /**
     * isEditable is a primitive copied into the adapter at construction, so later
     * updateEditPermission calls do not reach an existing adapter; passing this routes adapter
     * status changes to onIncidenceSelected.
     */
    private RecyclerView.Adapter createAdapter(ArrayList<IntervalItem> intervals) {
        if (mode == 0) {
            return new WorkingHoursAdapter(view.getActivity(),
                    userData,
                    intervals,
                    workingHours,
                    isEditable,
                    this, createClickListener(), new WorkingHoursAdapter.ActionListener() {
                        @Override
                        public void onPlan() {
                            view.openPlannedRegister();
                        }
                        @Override
                        public void onDelete(Interval item) {
                            model.searchByText(item.getId());
                        }
                    });
        } else {
            return new IntervalAdapter(view.getActivity(),
                    intervals, mode,
                    workingHours,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped row's tag must hold its Interval.
                            Interval item = (Interval) v.getTag();
                            view.openInterval(item);
                        }
                    }, createClickListener());
        }
    }

    /**
     * Starts false and is set only when working is available or the config type is 1. From
     * arguments the screen is then editable; from an intent, a checked-in user may edit when the
     * status interval matches the requested day or week, others when the requested day is today or
     * the requested week is the current one.
     */
    private void updateEditPermission(Interval interval) {
        isEditable = false;
        if (workingHours.isWorkingAvailable() || workingHours.getConfig().getType() == 1) {
            if (fromIntent) {
                if (workingHours.isCheckedIn()) {
                    if (!TextUtils.isEmpty(this.interval.getDay())) {
                        if (workingHours.getInterval().getDay().equals(this.interval.getDay())) {
                            isEditable = true;
                        }
                    } else if (DateUtils.getWeekOfYear(DateUtils.parseDate(workingHours.getInterval().getDay(), StringDecoder.decode(-336401263203046L))) == this.interval.getWeek()) {
                        isEditable = true;
                    }
                } else {
                    if (!TextUtils.isEmpty(this.interval.getDay())) {
                        if (DateUtils.isToday(DateUtils.parseDate(this.interval.getDay(), StringDecoder.decode(-336448507843302L)))) {
                            isEditable = true;
                        }
                    } else if (DateUtils.getWeekOfYear(Calendar.getInstance().getTime()) == this.interval.getWeek()) {
                        isEditable = true;
                    }
                }
            } else {
                isEditable = true;
            }
        }
    }

    @Override
    public void setAdapter(WorkingHoursStatus workingHours) {
        // Replaces the status, rewinds paging to startOffset and pageSize, and requests again with
        // reset and progress.
        this.workingHours = workingHours;
        pageIndex = startOffset;
        pageLimit = pageSize;
        requestData(true, true);
    }

    @Override
    public void showIntervals(ArrayList<Interval> intervals, boolean refresh) {
        // Every reply, empty or not, advances pageIndex at the end, so after the first page it is
        // 1 and the leading row is not added again; a refresh reply first empties the adapter.
        if (refresh) {
            clearList();
        }
        if (adapter != null) {
            ((IntervalAdapterApi) adapter).setLoading(false);
        }
        // Re-opens scroll paging, which the view closed when it asked for this page.
        view.setCanLoadMore(true);
        view.stopRefreshing();


        if (mode == 0) {

            ArrayList<IntervalItem> items = new ArrayList<>();

            // The page's first interval drives edit permission and the leading row; it is null on
            // an empty page.
            Interval paramInterval = intervals.size() > 0 ? intervals.get(0) : null;

            updateEditPermission(paramInterval);

            Interval newInterval = null;
            if (shouldShowBlankInterval(paramInterval)) {
                newInterval = createBlankInterval();
            } else {
                newInterval = paramInterval;
            }

            // Only the first page gets the leading row, holding either a blank interval or the
            // page's first interval.
            if (pageIndex == 0 && isEditable) {
                final IntervalItem blankInterval = new IntervalItem(newInterval, 4);
                items.add(blankInterval);
            }

            for (int i = 0; i < intervals.size(); i++) {
                Interval item = intervals.get(i);
                if (i == 0) {
                    // For the first interval only the adapter's last day is compared, since this
                    // page has no previous interval.
                    if (isNewDay(item)) {
                        final Interval header = createHeaderInterval(item.getDay());
                        items.add(new IntervalItem(header, 1));
                    }
                } else {

                    // Both days are reformatted into the same pattern before isDifferentDay
                    // compares them.
                    String prevDay = DateUtils.reformatDate(intervals.get(i - 1).getDay(),
                                                StringDecoder.decode(-337071278101222L),
                                                StringDecoder.decode(-337118522741478L));
                    String currDay = DateUtils.reformatDate(item.getDay(),
                                                StringDecoder.decode(-337204422087398L),
                                                StringDecoder.decode(-337251666727654L));

                    // A header needs a day differing from both the previous interval and the
                    // adapter's last interval; days X, X, Y on a first page give headers before
                    // the first X and before Y.
                    if (isNewDay(item) && DateUtils.isDifferentDay(prevDay, currDay)) {
                        final Interval header = createHeaderInterval(item.getDay());
                        items.add(new IntervalItem(header, 1));
                    }
                }
                // Only the first interval of the first page can be marked editable.
                if (i == 0 && pageIndex == 0) {
                    if (canEdit(paramInterval)) item.setAllowEdit(true);
                }
                items.add(new IntervalItem(item, 2));
            }

            // Every mode-0 page ends with a footer item that has no interval.
            final IntervalItem footer = new IntervalItem(null, 3);
            items.add(footer);
            updateList(intervals.size(), items);
        } else {
            ArrayList<IntervalItem> items = new ArrayList<>();
            for (Interval item : intervals) {
                items.add(new IntervalItem(item, 2));
            }
            updateList(intervals.size(), items);
        }

        // update page
        pageIndex++;
    }

    @Override
    public void finishLoading() {
        view.stopRefreshing();
        view.finishLoading();
    }

    /**
     * Reached from the adapter: keeps the new status, tells the navigator, which must be non-null,
     * and asks the optional callback to refresh.
     */
    @Override
    public void onIncidenceSelected(WorkingHoursStatus workingHours){
        this.workingHours = workingHours;
        navigator.onIncidenceSelected(workingHours);

        if (callback != null) {
            callback.setWorkingHours(workingHours);
            callback.refresh();
        }
    }

    @Override
    public void onDialogClosed() {

    }

    /**
     * Unlike onIncidenceSelected, calls the callback without a null check and does not ask it to
     * refresh, so both navigator and callback must be set.
     */
    public void updateWorkingHours(WorkingHoursStatus workingHours) {
        this.workingHours = workingHours;
        navigator.onIncidenceSelected(workingHours);
        callback.setWorkingHours(workingHours);
    }

    private View.OnClickListener createClickListener() {
        return this::onReloadClick;
    }

    private boolean hasMorePages(int intervals) {
        // Side effect: records whether this page was shorter than the limit; 50 of 50 gives false,
        // 12 of 50 gives true.
        hasMorePages = intervals < pageLimit;
        return hasMorePages;
    }

    private void onReloadClick(View v) {
        // Footer tap: next page, existing rows kept, progress shown.
        requestData(false, true);
    }

    @Override
    public WorkingHoursStatus getAdapter() {
        return workingHours;
    }

    @Override
    public boolean isLoading() {
        // Returns the end-of-list flag, so views stop requesting pages once a short page has
        // arrived.
        return hasMorePages;
    }

    @Override
    public void hideProgress() {
        // Used by scroll paging: next page without a progress dialog and without reset.
        requestData(false, false);
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void showEmptyState() {
        // The model's empty-state signal triggers a full reload with the current status.
        setAdapter(workingHours);
    }

    @Override
    public void startLoading(String message, boolean show) {
        // The show flag is ignored; the message always goes to the view's progress dialog.
        view.showToast(message);
    }
}
