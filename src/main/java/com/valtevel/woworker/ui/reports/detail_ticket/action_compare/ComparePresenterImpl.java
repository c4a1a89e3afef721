/*
 * Drives the compare screen in one of two modes chosen from the launching Intent. Mode 1 applies
 * when a ticket extra is present: it shows the ticket's own date range and loads its detail by
 * guid. Mode 2 shows a month and year picker for an employee and loads comparatives. Callbacks
 * store the latest LaborCalendarResponse in calendar and pass it to a new ComparativeLoader with
 * the period's start and finish. In mode 2, requestComparatives and loadComparativePeriod read the
 * spinners' current selection, so they depend on the spinners having been filled, which
 * onYearsLoaded does before it calls requestComparatives.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.beans.Legend;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

import strings.StringDecoder;

import app.util.DateUtils;
import app.util.Logger;
import app.util.ResponseParser;
import app.util.StringUtils;

import app.response.CalendarYearsResponse;
import app.response.LaborCalendarResponse;

import java.util.ArrayList;
import java.util.Calendar;

public class ComparePresenterImpl implements ComparePresenter {
    private static final String TAG = StringDecoder.decode(-371727369212646L);

    /**
     * Calls that load data go out through dataSource; attachView in the constructor registers this
     * presenter as its listener.
     */
    private final CompareView view;
    private final CompareVacationsDataSource dataSource;

    private String guid = StringDecoder.decode(-370138231313126L);
    private String detailId = StringDecoder.decode(-370142526280422L);
    /**
     * requestKey and employeeName are only assigned in mode 2; in mode 1 they stay null.
     */
    private String requestKey;
    private String employeeName;

    private CalendarYearsResponse years;
    /**
     * Holds the latest calendar accepted by a callback or a cache hit; it is null until the first
     * one arrives, and getLegendItems and getCalendar read it.
     */
    private LaborCalendarResponse calendar;

    /**
     * 1 when the Intent carries a ticket, otherwise 2; parseIntent sets it and every mode branch
     * below compares against these two values.
     */
    private int mode;
    private int color;

    private Ticket ticket;

    public ComparePresenterImpl(CompareView view, Intent data) {
        this.view = view;
        this.dataSource = new CompareVacationsRepository(view.getContext());
        this.dataSource.attachView(this);

        // Must run before the lines below, because it sets color, mode and ticket, which they
        // read.
        parseIntent(data);

        view.setColor(this.color);
        if (mode == 1) {
            // A one-day request is shown as a single formatted date; otherwise both dates are
            // formatted and joined by a separator string.
            if (ticket.getLaborRequestStartDate().equals(ticket.getLaborRequestFinishDate())) {
                view.setPeriod(DateUtils.formatDate(ticket.getLaborRequestStartDate(), StringDecoder.decode(-370146821247718L), StringDecoder.decode(-370194065887974L)), mode);
            } else {
                view.setPeriod(DateUtils.formatDate(ticket.getLaborRequestStartDate(), StringDecoder.decode(-370228425626342L), StringDecoder.decode(-370275670266598L)) + StringDecoder.decode(-370305735037670L) + DateUtils.formatDate(ticket.getLaborRequestFinishDate(), StringDecoder.decode(-370322914906854L), StringDecoder.decode(-370370159547110L)), mode);
            }

            this.dataSource.loadDetail(guid);

        } else {
            // In mode 2 the title is a translated template with the employee name substituted into
            // its placeholder.
            view.setPeriod(AppUtils.replacePlaceholder(StringUtils.translate(StringDecoder.decode(-370400224318182L)), this.employeeName), mode);
            this.dataSource.loadComparatives();
        }
    }

    /**
     * Creates a new loader on each call. In mode 1 the period is the ticket's start and finish. In
     * mode 2 it is built from the month spinner's 0-based position and the year spinner's selected
     * item, which must be a numeric string because it goes through Integer.parseInt.
     */
    private void loadComparativePeriod(LaborCalendarResponse calendar) {
        ComparativeLoader loader = new ComparativeLoader(view, calendar, color, mode);
        String start;
        String finish;
        if (mode == 1) {
            start = ticket.getLaborRequestStartDate();
            finish = ticket.getLaborRequestFinishDate();
        } else {
            start = DateUtils.getMonthStartDate(view.getMonthSpinner().getSelectedItemPosition(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
            finish = DateUtils.getMonthEndDate(view.getMonthSpinner().getSelectedItemPosition(), Integer.parseInt((String) view.getYearSpinner().getSelectedItem()));
        }
        loader.loadPeriod(start, finish);
    }

    /**
     * The old adapters are cleared first; months are then set up before years.
     */
    private void resetSpinners(boolean currentOnly){
        this.view.clearSpinners();
        setupMonths(currentOnly);
        setupYears(currentOnly);
    }

    /**
     * Scans the whole list and returns the index of the last match, or 0 when nothing matches. For
     * example, with the current year at index 3 it returns 3; without it, the first year is
     * preselected.
     */
    private int findSelectedIndex(ArrayList<String> years, String currentYear){
        int selection = 0;
        for (int i =0; i < years.size(); i++){
            String itemYear = years.get(i);
            if(itemYear.equals(currentYear)){
                selection = i;
            }
        }
        return selection;
    }

    /**
     * Builds the twelve translated month names in calendar order, so an index from Calendar.MONTH
     * (0 to 11) picks the matching name.
     */
    private void setupMonths(boolean onlyCurrent){
        ArrayList<String> months = new ArrayList<>();
        months.add(StringUtils.translate(StringDecoder.decode(-370670807257830L)));
        months.add(StringUtils.translate(StringDecoder.decode(-370722346865382L)));
        months.add(StringUtils.translate(StringDecoder.decode(-370773886472934L)));
        months.add(StringUtils.translate(StringDecoder.decode(-370825426080486L)));
        months.add(StringUtils.translate(StringDecoder.decode(-370876965688038L)));
        months.add(StringUtils.translate(StringDecoder.decode(-370928505295590L)));
        months.add(StringUtils.translate(StringDecoder.decode(-370980044903142L)));
        months.add(StringUtils.translate(StringDecoder.decode(-371031584510694L)));
        months.add(StringUtils.translate(StringDecoder.decode(-371083124118246L)));
        months.add(StringUtils.translate(StringDecoder.decode(-371134663725798L)));
        months.add(StringUtils.translate(StringDecoder.decode(-371190498300646L)));
        months.add(StringUtils.translate(StringDecoder.decode(-371246332875494L)));

        int preSelected;

        Calendar calendar = Calendar.getInstance();
        if(onlyCurrent){
            // With onlyCurrent the list shrinks to the current month alone and -1 skips
            // setSelection, leaving the spinner at its only position, 0.
            preSelected = -1;
            ArrayList<String> currMonth = new ArrayList<>();
            currMonth.add(months.get(calendar.get(Calendar.MONTH)));
            months = currMonth;
        } else {
            preSelected = calendar.get(Calendar.MONTH);
        }

        setupSpinner(months, view.getMonthSpinner(), preSelected);
    }

    /**
     * Both overrides restyle every row from items with size 16 text in the presenter's color. Only
     * the closed view is centred. A selectedIndex of -1 leaves the spinner on its default
     * selection.
     */
    private void setupSpinner(ArrayList<String> items, Spinner spinner, final int selectedIndex){
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(view.getContext(), R.layout.working_hours_incidence_type_view, items) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {

                // The local named view shadows the presenter's view field within these overrides.
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setText(items.get(position));
                tv.setTextSize(16);
                tv.setTextColor(color);

                return view;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                View view = super.getView(position, convertView, parent);
                TextView tv = (TextView) view;

                tv.setText(items.get(position));
                tv.setTextSize(16);
                tv.setTextColor(color);
                tv.setGravity(Gravity.CENTER);

                return view;
            }

        };

        spinner.setAdapter(adapter);
        if(selectedIndex != -1){
            spinner.setSelection(selectedIndex);
        }
    }

    /**
     * Needs this.years to be assigned already, as onYearsLoaded does. Without onlyCurrent, the
     * spinner lists the response's years and preselects the current year through
     * findSelectedIndex.
     */
    private void setupYears(boolean onlyCurrent){
        int preSelected;
        Calendar calendar = Calendar.getInstance();
        ArrayList<String> years;
        if(onlyCurrent){
            years = new ArrayList<>();
            preSelected = -1;
            years.add(String.valueOf(calendar.get(Calendar.YEAR)));
        } else {
            preSelected = findSelectedIndex(this.years.getCalendarYears(), String.valueOf(calendar.get(Calendar.YEAR)));
            years = this.years.getCalendarYears();
        }

        setupSpinner(years, view.getYearSpinner(), preSelected);
    }

    /**
     * color falls back to a resource color when the extra is absent. The presence of the ticket
     * extra alone decides the mode, and in mode 1 the ticket's guid replaces the initial guid.
     */
    private void parseIntent(Intent data) {
        this.color = data.getIntExtra(StringDecoder.decode(-370456058893030L), view.getContext().getResources().getColor(R.color.profile_incidences_1));

        if (data.hasExtra(StringDecoder.decode(-370481828696806L))) {
            this.ticket = (Ticket) data.getSerializableExtra(StringDecoder.decode(-370511893467878L));
            this.guid = ticket.getGuid();

            this.mode = 1;
        } else {
            this.mode = 2;

            // getStringExtra returns null for a missing extra, so these fields can be null.
            this.detailId = data.getStringExtra(StringDecoder.decode(-370541958238950L));
            this.employeeName = data.getStringExtra(StringDecoder.decode(-370576317977318L));
            this.requestKey = data.getStringExtra(StringDecoder.decode(-370619267650278L));
        }
    }

    @Override
    public void onItemsSelected(ArrayList<Object> selectedItems) {
        // An empty list is not shown. A single item is shown but made unselectable, since there is
        // nothing to choose between. The content is refreshed in every case.
        if (selectedItems.size() > 0) {
            this.view.setItems(selectedItems);
            if (selectedItems.size() == 1) {
                this.view.getOptionsView().setSelectable(false);
            }
        }
        this.view.refreshContent();
    }

    /**
     * Stores the new id and reads the cached detail for guid plus detailId. A parse failure is
     * logged and leaves calendar as it was. The period is only loaded when calendar has status 1.
     */
    @Override
    public void refreshDetail(String id){
        this.detailId = id;
        String response = this.dataSource.getCachedDetail(this.guid, this.detailId);
        if(!TextUtils.isEmpty(response)){
            try {
                this.calendar = ResponseParser.parseCalendar(response);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-371302167450342L), StringDecoder.decode(-371413836600038L), e);
            }
            if(this.calendar != null && this.calendar.getStatus() == 1) {
                loadComparativePeriod(this.calendar);
            }
        }

        // Runs whether or not a cached response existed, passing along the response that was
        // found, possibly empty.
        this.dataSource.removeRequest(this.guid, this.detailId, response);
    }

    @Override
    public String getTitle() {
        return mode == 1?StringUtils.translate(StringDecoder.decode(-371619995030246L)):StringUtils.translate(StringDecoder.decode(-371654354768614L));
    }

    /**
     * The month is sent 1-based (position 0 becomes "1") and the year as the selected item's text.
     * A cached calendar replaces calendar only when it parses and has status 1. The request is
     * then sent anyway, with the cached text passed along.
     */
    @Override
    public void requestComparatives() {
        String cachedResponse = this.dataSource.getCachedUrl(this.requestKey, this.detailId, String.valueOf(view.getMonthSpinner().getSelectedItemPosition() + 1), String.valueOf(view.getYearSpinner().getSelectedItem()));
        if(!TextUtils.isEmpty(cachedResponse)) {
            LaborCalendarResponse cachedCalendar = null;
            try {
                cachedCalendar = ResponseParser.parseCalendar(cachedResponse);
            } catch (HappyException e) {
                Logger.error(StringDecoder.decode(-371461081240294L), StringDecoder.decode(-371572750389990L), e);
            }

            if (cachedCalendar != null && cachedCalendar.getStatus() == 1) {
                this.calendar = cachedCalendar;
                loadComparativePeriod(cachedCalendar);
            }
        }

        this.dataSource.sendRequest(this.requestKey, this.detailId, String.valueOf(this.view.getMonthSpinner().getSelectedItemPosition() + 1), String.valueOf(this.view.getYearSpinner().getSelectedItem()), cachedResponse);
    }

    @Override
    public void onYearsLoaded(CalendarYearsResponse years) {
        this.years = years;
        // An empty year list falls back to spinners holding only the current month and year;
        // either way, comparatives for the resulting selection are requested.
        if (this.years.getCalendarYears().size() > 0) {
            resetSpinners(false);
        }else{
            resetSpinners(true);
        }
        requestComparatives();
    }

    @Override
    public void onComparativeLoaded(LaborCalendarResponse result) {
        // Unlike the cached paths, this result is stored and loaded without a status check.
        this.calendar = result;
        loadComparativePeriod(result);
        view.refreshContent();
    }

    @Override
    public void errorService(HappyException e) {
        this.view.errorService(e);
    }

    @Override
    public ArrayList<BaseData> getLegendItems() {
        ArrayList<BaseData> items = new ArrayList<>();
        for (Legend legend : this.calendar.getLegend()) {
            items.add(new BaseData(legend.getColor(), legend.getName()));
        }

        return items;
    }

    @Override
    public void startLoading(String message, boolean showLoading) {
        this.view.showToast(message);
    }

    @Override
    public void finishLoading() {
        this.view.finishLoading();
    }

    @Override
    public LaborCalendarResponse getCalendar() {
        return this.calendar;
    }
}
