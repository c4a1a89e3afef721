/*
 * Declares the contract between the compare screen's presenter and the components that call it.
 * Data-source callbacks deliver years, calendars and errors, and the view side asks for the title,
 * the legend and the calendar. Each default method only forwards to one abstract method, so an
 * implementation supplies just the abstract ones and either name reaches the same code.
 */
package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import com.valtevel.woworker.beans.BaseData;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.response.CalendarYearsResponse;
import app.response.LaborCalendarResponse;

import java.util.ArrayList;

interface ComparePresenter {
    void onYearsLoaded(CalendarYearsResponse years);
    void onComparativeLoaded(LaborCalendarResponse result);

    /**
     * Alias for onComparativeLoaded, so a calendar delivered under either name is handled the same
     * way.
     */
    default void onCalendarLoaded(LaborCalendarResponse result) {
        onComparativeLoaded(result);
    }
    void errorService(HappyException e);
    ArrayList<BaseData> getLegendItems();

    default ArrayList<BaseData> getInfoItems() {
        return getLegendItems();
    }
    void finishLoading();
    String getTitle();

    /** The title of the legend dialog; by default getTitle. */
    default String getInfoStatuses() {
        return getTitle();
    }
    LaborCalendarResponse getCalendar();

    default LaborCalendarResponse getCalendarInfo() {
        return getCalendar();
    }
    void onItemsSelected(ArrayList<Object> selectedItems);

    default void onOptionsLoaded(ArrayList<Object> items) {
        onItemsSelected(items);
    }
    void refreshDetail(String detailId);

    /**
     * Selecting an area is treated as refreshing the detail with that area's id.
     */
    default void selectArea(String areaId) {
        refreshDetail(areaId);
    }
    void requestComparatives();

    /**
     * A new month or year was chosen: the comparatives of that period are requested.
     */
    default void onPeriodChanged() {
        requestComparatives();
    }
    void startLoading(String message, boolean showLoading);
}
