package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CalendarYearsResponse;
import app.response.LaborCalendarResponse;

import java.util.ArrayList;

/**
 * Callbacks between the compare data source and the view, plus queries the view makes.
 */
interface ComparePresenter {
    void onYearsLoaded(CalendarYearsResponse years);
    void onComparativeLoaded(LaborCalendarResponse result);
    void errorService(HappyException e);
    ArrayList<BaseData> getLegendItems();
    void finishLoading();
    String getTitle();
    LaborCalendarResponse getCalendar();
    void onItemsSelected(ArrayList<Object> selectedItems);
    /**
     * Shows the cached detail if there is one, then asks the data source for fresh data.
     */
    void refreshDetail(String detailId);
    /**
     * Uses the current month and year spinner selections as the query.
     */
    void requestComparatives();
    void startLoading(String message, boolean showLoading);
}
