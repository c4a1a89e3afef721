package com.valtevel.woworker.ui.profile.vacations;

import android.content.Intent;
import android.os.Bundle;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.CalendarResume;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.response.TicketTypeList;
import app.response.VacationCalendarResponse;
import calendar2.CalendarPresenter;
import calendar2.CalendarView;
import calendar2.TicketView;
import fabmenu.FabMenuItem;
import strings.StringDecoder;

/**
 * Presenter of the vacation calendar: the calendar of the current year (or of the year the user
 * moves to), the summary rows below it and the ticket types the user can request. Opened for a
 * ticket, it shows the incidences calendar starting at the ticket's dates.
 */
class VacationsCalendarPresenter implements CalendarView {

    /** Calendar type of vacations and absences. */
    private static final int CALENDAR_TYPE = 7;

    /**
     * One row of the summary under the calendar: type 1 is a section title, any other type a
     * name and value pair.
     */
    public static class ResumeRow {
        private final int type;
        private final String title;
        private final String name;
        private final String value;

        public ResumeRow(int type, String title, String name, String value) {
            this.type = type;
            this.title = title;
            this.name = name;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    private final TicketView view;
    private final CalendarPresenter model;

    private VacationCalendarResponse response;
    private VacationsCalendarAdapter adapter;
    private String requestType = "";
    private String selectedDate = "";

    public VacationsCalendarPresenter(TicketView view, Intent intent) {
        this.view = view;
        this.model = new VacationsCalendarModel(view.getContext());
        // The model is attached before getConfig and createRequest, so their results reach this
        // presenter.
        this.model.attachView(this);

        Bundle extras = intent != null ? intent.getExtras() : null;
        if (extras != null) {
            Ticket ticket = (Ticket) extras.getSerializable(StringDecoder.decode(-375648674353894L));
            if (ticket != null) {
                // A ticket's calendar is shown in the incidences colours, from the ticket's start.
                requestType = String.valueOf(ticket.getTicketCategoryTypeId());
                selectedDate = ticket.getCalendarStartDate();
                view.showEmpty();
            }
        }

        // Cached data is shown at once; fresher data arrives through setRequest and showData.
        TicketTypeList types = model.getConfig();
        // An empty cached config is not shown here, so the button is hidden only by a later
        // showData.
        if (!types.getTypes().isEmpty()) {
            showData(types);
        }
        // The true flag asks for the stored response, while refresh passes false. The stored
        // response counts only when it has events or summary rows.
        VacationCalendarResponse cached = model.createRequest(CALENDAR_TYPE, "", true);
        if (!cached.getEvents().isEmpty() || !cached.getResume().isEmpty()) {
            setRequest(cached);
        }
    }

    private ArrayList<ResumeRow> buildRows(VacationCalendarResponse response) {
        ArrayList<ResumeRow> rows = new ArrayList<>();
        for (CalendarResume resume : response.getResume()) {
            rows.add(new ResumeRow(resume.getType(), resume.getTitle(), resume.getName(), resume.getValue()));
        }
        return rows;
    }

    @Override
    public void startLoading(String message, boolean show) {
        view.showToast(message);
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void setRequest(VacationCalendarResponse response) {
        this.response = response;
        ArrayList<ResumeRow> rows = buildRows(response);
        // The adapter is created once with requestType and selectedDate. Later responses only
        // replace its data and rows.
        if (adapter == null) {
            adapter = new VacationsCalendarAdapter(view.getActivity(), response, rows, requestType,
                    selectedDate, this);
            view.showTicket(adapter);
        } else {
            adapter.updateData(response, rows);
        }
        view.clearTickets();
    }

    /**
     * The ticket types offered from the button; without any, the button opens the requests list
     * instead.
     */
    @Override
    public void showData(TicketTypeList types) {
        ArrayList<TypeTicket> ticketTypes = types.getTypes();
        if (ticketTypes.isEmpty()) {
            hideContent();
            return;
        }
        // The same value from getCount is the colour of every menu item.
        int color = view.getCount();
        ArrayList<FabMenuItem> menuItems = new ArrayList<>();
        // The menu id is the type's position, which the screen uses to pick the type.
        for (int i = 0; i < ticketTypes.size(); i++) {
            // Ids are positions, so changing the order of the types changes which type an id
            // picks.
            menuItems.add(new FabMenuItem(i, ticketTypes.get(i).getName(), 0, color));
        }
        view.showTicketTypes(ticketTypes, menuItems);
    }

    @Override
    public void showDays(ArrayList<CalendarDay> days, int actualMonth, int actualYear) {
        view.showDays(days, actualMonth, actualYear);
    }

    /**
     * Loads the calendar of the given year.
     */
    @Override
    public void showPage(int year) {
        VacationCalendarResponse cached = model.createRequest(CALENDAR_TYPE, String.valueOf(year), true);
        // A year with no stored events keeps the previous calendar on screen. Unlike the
        // constructor, summary rows alone do not count.
        if (!cached.getEvents().isEmpty()) {
            setRequest(cached);
        }
    }

    @Override
    public String getSelectedDate() {
        return selectedDate;
    }

    @Override
    public void hideContent() {
        view.hideTickets();
    }

    @Override
    public VacationCalendarResponse getRequest() {
        return response;
    }

    @Override
    public void refresh() {
        // The returned values are ignored here. Fresh results arrive later through showData and
        // setRequest.
        model.getConfig();
        model.createRequest(CALENDAR_TYPE, "", false);
    }

    @Override
    public void showMessage(String msg) {
        view.showMessage(msg);
    }

    @Override
    public void onActionClicked() {
        // Nothing opens until a response has been set.
        if (response != null) {
            view.showRequest(response);
        }
    }
}
