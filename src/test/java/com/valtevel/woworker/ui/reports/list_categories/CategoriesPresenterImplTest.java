package com.valtevel.woworker.ui.reports.list_categories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.response.TicketTypeList;

/** Ticket categories grid: hidden categories get no tile, leaving the empty state when none is visible. */
@RunWith(RobolectricTestRunner.class)
public class CategoriesPresenterImplTest {

    private final FakeView view = new FakeView();
    private final CategoriesPresenterImpl presenter = new CategoriesPresenterImpl(view, new Intent());

    /**
     * Wraps a JSON array of TypeTicket in a TicketTypeList, as a loaded list.
     */
    private void load(String json) {
        TicketTypeList list = new TicketTypeList();
        list.setTicketTypes(new Gson().fromJson(json, new TypeToken<ArrayList<TypeTicket>>() { }.getType()));
        presenter.onCategoriesLoaded(list);
    }

    @Test
    public void onlyHiddenCategoriesShowTheEmptyState() {
        // The only category has hide 1, so no tile is added and showEmpty is called.
        load("[{\"id_ticket_category\":2,\"hide\":1}]");
        assertEquals(0, view.grid.getChildCount());
        assertTrue(view.empty);
    }

    /**
     * addCategoryView adds to a real grid, so the child count equals the tiles added.
     */
    private static class FakeView implements CategoriesView {
        final GridLayout grid = new GridLayout(RuntimeEnvironment.getApplication());
        boolean empty;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void addCategoryView(LinearLayout categoryView) { grid.addView(categoryView); }
        public void openTickets(TypeTicket to) { }
        public void errorService(HappyException t) { }
        public void showList() { }
        public GridLayout getGrid() { return grid; }
        public void showEmpty() { empty = true; }
    }
}
