/*
 * Turns a LaborCalendarResponse into rows for a date-range comparison: one header row for the
 * requester and one row for each comparative. loadPeriod stores the range and builds the header,
 * which has one ComparativeDay per day from start to end, coloured from the requester's calendar
 * days. When viewMode is 1, it also shows the header in the view's container. It then builds each
 * comparative row day by day against the header, so every row has the same day count and order.
 * The adapter is created on the first call and only gets new data on later calls.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import android.text.TextUtils;
import android.view.View;

import app.base.BaseActivity;
import app.dialog.DialogUtils2;
import app.response.LaborCalendarResponse;
import app.util.DateUtils;

import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.Comparative;
import com.valtevel.woworker.beans.ComparativeDay;
import com.valtevel.woworker.beans.ComparativeItem;
import com.valtevel.woworker.beans.ComparativeRequest;

import comparative.ComparativeAdapter;
import comparative.ComparativeHeaderView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import strings.StringDecoder;

public class ComparativeLoader {
    private CompareView view;

    /**
     * Stays null until loadPeriod first has rows to show; from then on the same adapter is reused.
     */
    private ComparativeAdapter adapter;
    private final int accentColor;
    private LaborCalendarResponse model;
    /**
     * The value 1 makes loadPeriod put the header row into the container; the value is also passed
     * to the adapter and to the detail dialog.
     */
    private int viewMode;

    /**
     * Set by loadPeriod before buildHeaderItem reads them; both are parsed with a decoded pattern.
     */
    private String startDate;
    private String endDate;

    public ComparativeLoader(CompareView view, LaborCalendarResponse model, int accentColor, int viewMode) {
        this.view = view;
        this.model = model;
        this.accentColor = accentColor;
        this.viewMode = viewMode;
    }

    /**
     * Checks every calendar day whose start-to-end range, parsed with a decoded pattern, takes in
     * currentDate. For a non-request range, the first colour found fills an empty primary, and
     * each later range overwrites the secondary. Example: two non-request ranges, red then blue,
     * both covering the date give primary red and secondary blue. A qualifying request range
     * overwrites the primary whatever the order.
     */
    private void applyDayColors(LaborCalendarResponse calendar, Date currentDate, ComparativeDay day) {
        for (CalendarDay calendarDay : calendar.getCalendarDays()) {
            Date initialDate = DateUtils.parse(calendarDay.getStartDate(), StringDecoder.decode(-370043742032614L));
            Date finalDate = DateUtils.parse(calendarDay.getEndDate(), StringDecoder.decode(-370090986672870L));

            if (DateUtils.isBetween(initialDate, finalDate, currentDate)) {
                if (calendarDay.isRequest()) {
                    // Request days only colour the day when they carry the requester's status
                    if (calendar.getRequester().getRequestStatusId() == calendarDay.getStatus()) {
                        day.setPrimaryColor(calendarDay.getColor());
                    }
                } else {
                    if (TextUtils.isEmpty(day.getPrimaryColor())) {
                        day.setPrimaryColor(calendarDay.getColor());
                    }
                    day.setSecondaryColor(calendarDay.getColor());
                }
            }
        }
    }

    /**
     * The first calendar day whose status equals the requester's status id supplies the colour. If
     * no day matches, setColor is never called.
     */
    private void applyRequestColor(LaborCalendarResponse calendar, ComparativeRequest request) {
        for (CalendarDay calendarDay: calendar.getCalendarDays()) {
            if (calendarDay.getStatus() == calendar.getRequester().getRequestStatusId()) {
                request.setColor(calendarDay.getColor());
                break;
            }
        }
    }

    /**
     * Linear search by exact string equality, so match dates must be in the same format as the
     * header day strings. Returns the first hit, or null when there is none.
     */
    private Comparative.ComparativeMatch findMatch(ArrayList<Comparative.ComparativeMatch> matches, final String currentDate) {
        for (Comparative.ComparativeMatch match: matches) {
            if (currentDate.equals(match.getDate())) {
                return match;
            }
        }
        return null;
    }

    private ArrayList<ComparativeItem> buildComparativeItems(ComparativeItem headerItem, LaborCalendarResponse calendar) {
        ArrayList<ComparativeItem> comparatives = new ArrayList<>();

        for (Comparative crudeComparative: calendar.getComparatives()) {
            ComparativeItem comparativeItem = new ComparativeItem();
            comparativeItem.setName(crudeComparative.getName());
            comparativeItem.setEmail(crudeComparative.getEmail());
            comparativeItem.setImage(crudeComparative.getImage());
            comparativeItem.setAdmin(crudeComparative.getIsAdmin());
            comparativeItem.setUserAvailability(crudeComparative.getUserAvailability());
            comparativeItem.setEnabled(crudeComparative.getEnabled());

            buildRequestPeriods(crudeComparative, comparativeItem);

            // Copies the header days one by one, so row N's day K is the same date as the header's
            // day K.
            ArrayList<ComparativeDay> comparativeDays = new ArrayList<>();
            for (ComparativeDay headerDay: headerItem.getComparativeDays()) {
                ComparativeDay day = new ComparativeDay();
                day.setDay(headerDay.getDay());

                Comparative.ComparativeMatch match = findMatch(crudeComparative.getMatches(), headerDay.getDay());
                // A match gives the row the match colour as primary and keeps the header's
                // secondary. With no match, the header's secondary becomes the primary. Example: a
                // header day with secondary grey and no match yields primary grey and no
                // secondary.
                if (match != null) {
                    day.setPrimaryColor(match.getColor());
                    if (!TextUtils.isEmpty(headerDay.getSecondaryColor())) {
                        day.setSecondaryColor(headerDay.getSecondaryColor());
                    }
                } else if (!TextUtils.isEmpty(headerDay.getSecondaryColor())) {
                    day.setPrimaryColor(headerDay.getSecondaryColor());
                }
                comparativeDays.add(day);
            }
            comparativeItem.setComparativeDays(comparativeDays);

            comparatives.add(comparativeItem);
        }

        return comparatives;
    }

    private void showHeaderItem(final ComparativeItem item) {
        // Clearing first keeps repeated loadPeriod calls from stacking header views.
        view.getContainer().removeAllViews();
        view.getContainer().addView(new ComparativeHeaderView(view.getActivity(), item));
        view.getContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils2.showComparativeDetail((BaseActivity) view.getActivity(),
                        item, accentColor, viewMode);
            }
        });
    }

    /**
     * Relies on startDate and endDate already being set by loadPeriod.
     */
    private ComparativeItem buildHeaderItem(LaborCalendarResponse calendar) {
        ComparativeItem headerItem = new ComparativeItem();
        headerItem.setHeader(true);
        headerItem.setName(calendar.getRequester().getName());
        headerItem.setEmail(calendar.getRequester().getEmail());
        headerItem.setImage(calendar.getRequester().getImage());
        headerItem.setAdmin(calendar.getRequester().getIsAdmin());
        headerItem.setUserAvailability(calendar.getRequester().getUserAvailability());
        headerItem.setEnabled(calendar.getRequester().getEnabled());

        // The header has a single requested period spanning the whole loaded range.
        ComparativeRequest period = new ComparativeRequest();
        period.setStartRequestDate(startDate);
        period.setEndRequestDate(endDate);

        applyRequestColor(calendar, period);

        ArrayList<ComparativeRequest> requests = new ArrayList<>();
        requests.add(period);
        headerItem.setRequestedPeriods(requests);

        ArrayList<ComparativeDay> headerDays = new ArrayList<>();

        Date initialDate = DateUtils.parse(startDate, StringDecoder.decode(-369807518831334L));
        Date finalDate = DateUtils.parse(endDate, StringDecoder.decode(-369854763471590L));

        // Walks the range inclusively, one day per pass. Equal start and end give one header day,
        // an end three days after the start gives four, and a start after the end gives none.
        while (!DateUtils.isAfter(initialDate, finalDate)) {

            // This formatted string is the key findMatch compares against each match date.
            final String currentDate = DateUtils.format(initialDate, StringDecoder.decode(-369902008111846L));

            ComparativeDay headerDay = new ComparativeDay();
            headerDay.setDay(currentDate);
            applyDayColors(calendar, initialDate, headerDay);
            headerDays.add(headerDay);

            initialDate = DateUtils.addDays(initialDate, 1);
        }

        headerItem.setComparativeDays(headerDays);
        return headerItem;
    }

    // Groups consecutive matches with the same info into one requested period
    private void buildRequestPeriods(Comparative comparative, ComparativeItem item) {
        // With no matches the item's requested periods are left untouched.
        if (comparative.getMatches().size() == 0) {
            return;
        }
        ArrayList<ComparativeRequest> requestedPeriods = new ArrayList<>();

        ArrayList<Comparative.ComparativeMatch> matches = comparative.getMatches();
        Comparative.ComparativeMatch lastMatch = matches.get(0);

        ComparativeRequest period = new ComparativeRequest();
        period.setStartRequestDate(lastMatch.getDate());

        Calendar lastDate = Calendar.getInstance();

        for (int i = 0; i < comparative.getMatches().size(); i++) {
            if (i == 0) continue;

            Comparative.ComparativeMatch currentMatch = comparative.getMatches().get(i);

            // A match continues the period only when its date minus one day equals the previous
            // match's date and its info is equal. Example: days 1, 2, 3 with info A, day 4 with B
            // and day 6 with B give the periods 1–3 A, 4–4 B and 6–6 B.
            Date matchDate = DateUtils.parse(lastMatch.getDate(), StringDecoder.decode(-369949252752102L));
            lastDate.setTime(DateUtils.parse(currentMatch.getDate(), StringDecoder.decode(-369996497392358L)));
            lastDate.add(Calendar.DAY_OF_MONTH, -1);
            if (!lastDate.getTime().equals(matchDate)
                || !currentMatch.getInfo().equals(lastMatch.getInfo())) {
                // A closed period takes its end date, info and colour from its last match.
                period.setEndRequestDate(lastMatch.getDate());
                period.setInfo(lastMatch.getInfo());
                period.setColor(lastMatch.getColor());
                requestedPeriods.add(period);
                period = new ComparativeRequest();
                period.setStartRequestDate(currentMatch.getDate());
            }
            lastMatch = currentMatch;
        }
        // Closes the period that is still open after the loop, so there is at least one period
        // whenever there was a match.
        period.setEndRequestDate(lastMatch.getDate());
        period.setInfo(lastMatch.getInfo());
        period.setColor(lastMatch.getColor());
        requestedPeriods.add(period);

        item.setRequestedPeriods(requestedPeriods);
    }

    public void loadPeriod(final String startDate, final String endDate) {
        this.startDate = startDate;
        this.endDate = endDate;

        ComparativeItem headerItem = null;
        // Without a requester no header is built, and so no comparative rows are built either.
        if (model.getRequester() != null) {
            headerItem = buildHeaderItem(model);
            if (viewMode == 1) {
                showHeaderItem(headerItem);
            }
        }

        // Comparative rows copy the header's days, so they need headerItem. Otherwise the
        // placeholder is shown instead of the list.
        if (model.getComparatives().size() > 0 && headerItem != null) {
            view.showList();

            ArrayList<ComparativeItem> comparativeItems = buildComparativeItems(headerItem, model);

            if(adapter == null) {
                adapter = new ComparativeAdapter(view.getActivity(), comparativeItems, viewMode, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the clicked row's item from the view tag and casts it to
                        // ComparativeItem.
                        ComparativeItem item = (ComparativeItem) v.getTag();
                        DialogUtils2.showComparativeDetail((BaseActivity) view.getActivity(), item, accentColor, viewMode);
                    }
                });
                view.getRecyclerView().setAdapter(adapter);
            } else {
                adapter.setData(comparativeItems);
            }
        } else {
            view.showProgress();
        }
    }
}
