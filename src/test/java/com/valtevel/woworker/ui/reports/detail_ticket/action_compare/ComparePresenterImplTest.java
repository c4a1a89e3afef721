package com.valtevel.woworker.ui.reports.detail_ticket.action_compare;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;

import app.response.CalendarYearsResponse;
import options.OptionsSpinnerView;

/** Comparing an employee's vacations: month and year pickers are built from the server's years. */
@RunWith(RobolectricTestRunner.class)
public class ComparePresenterImplTest {

    private final FakeView view = new FakeView();
    private final ComparePresenterImpl presenter = new ComparePresenterImpl(view, new Intent());
    /**
     * Read at test time as a string, in the same form as the server's years.
     */
    private final String year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Test
    public void serverYearsPreselectTheCurrentMonthAndYear() {
        // 2001 and 2999 surround the current year, so the selection must come from matching the
        // current year, not from the list's ends.
        presenter.onYearsLoaded(new Gson().fromJson("{\"calendar_years\":[\"2001\",\"" + year + "\",\"2999\"]}", CalendarYearsResponse.class));
        assertEquals(12, view.months.getAdapter().getCount());
        // Calendar.MONTH is zero-based, so in March the selected position is 2.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), view.months.getSelectedItemPosition());
        assertEquals(3, view.years.getAdapter().getCount());
        assertEquals(year, view.years.getSelectedItem());
    }

    @Test
    public void noServerYearsOffersOnlyTheCurrentMonthAndYear() {
        // With no calendar_years, each picker holds only the current entry.
        presenter.onYearsLoaded(new CalendarYearsResponse());
        assertEquals(1, view.months.getAdapter().getCount());
        assertEquals(1, view.years.getAdapter().getCount());
        assertEquals(year, view.years.getSelectedItem());
    }

    /**
     * Real Spinners so the presenter's adapters and selections can be read back. The first spinner
     * is months, the second years.
     */
    private static class FakeView implements CompareView {
        final Spinner months = new Spinner(RuntimeEnvironment.getApplication());
        final Spinner years = new Spinner(RuntimeEnvironment.getApplication());
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void setColor(int color) { }
        public void errorService(HappyException e) { }
        public void showProgress() { }
        public void showList() { }
        public OptionsSpinnerView getComparativeView() { return null; }
        public RecyclerView getRecyclerView() { return null; }
        public Spinner getFirstSpinner() { return months; }
        public Spinner getSecondSpinner() { return years; }
        public void setToolbarTitle(String title, int mode) { }
        public void showOptions(ArrayList<Object> items) { }
        public LinearLayout getContainer() { return null; }
        public void refreshOptionsMenu() { }
        public void showNoData() { }
        public void setSwipeEnabled(boolean enabled) { }
    }
}
