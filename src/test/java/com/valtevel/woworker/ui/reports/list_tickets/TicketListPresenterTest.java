package com.valtevel.woworker.ui.reports.list_tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.response.TicketTypeList;
import strings.StringDecoder;

/** Ticket list of one type: the create and manage tabs follow the type's permissions. */
@RunWith(RobolectricTestRunner.class)
public class TicketListPresenterTest {

    private final FakeView view = new FakeView();

    private static TypeTicket type(String json) {
        return new Gson().fromJson(json, TypeTicket.class);
    }

    private static TicketTypeList serverList(String json) {
        TicketTypeList list = new TicketTypeList();
        list.setTicketTypes(new Gson().fromJson(json, new TypeToken<ArrayList<TypeTicket>>() { }.getType()));
        return list;
    }

    @Test
    public void typeFromIntentShowsCreateThenManageTabs() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(-377813337871078L),
                type("{\"id_ticket_category\":5,\"name\":\"Leave\",\"can_create\":1,\"category_can_manage\":1}"));
        new TicketListPresenter(view, intent);
        assertEquals("[0:1001, 1:1002]", view.tabs.toString());
        assertEquals("Leave", view.title);
    }

    @Test
    public void manageOnlyTypePutsManageTabFirst() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(-377813337871078L),
                type("{\"id_ticket_category\":5,\"can_manage\":1}"));
        new TicketListPresenter(view, intent);
        assertEquals("[0:1002]", view.tabs.toString());
    }

    @Test
    public void typeIdWithoutTypeIsLookedUpInTheServerList() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(-377864877478630L), "5");
        TicketListPresenter presenter = new TicketListPresenter(view, intent);
        presenter.onTicketsLoaded(serverList("[{\"id_ticket_category\":4,\"name\":\"A\"},{\"id_ticket_category\":5,\"name\":\"B\",\"category_can_create\":1}]"));
        assertTrue(presenter.isEmpty());
        assertEquals("B", view.title);
        assertEquals("[0:1001]", view.tabs.toString());
    }

    @Test
    public void serverListWithoutTheTypeLeavesTheScreenAsItIs() {
        Intent intent = new Intent().putExtra(StringDecoder.decode(-377864877478630L), "5");
        TicketListPresenter presenter = new TicketListPresenter(view, intent);
        presenter.onTicketsLoaded(serverList("[{\"id_ticket_category\":4,\"name\":\"A\"}]"));
        assertEquals(null, view.title);
    }

    private static class FakeView implements TicketsView {
        final List<String> tabs = new ArrayList<>();
        String title;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void clearTabs() { tabs.clear(); }
        public void addTab(int index, String category, int categoryId) { tabs.add(index + ":" + categoryId); }
        public void adjustTabMode() { }
        public void showTitle(String category) { title = category; }
        public void showTabs(TypeTicket category) { }
        public void errorService(HappyException t) { }
        public void setAccentColor(int id) { }
    }
}
