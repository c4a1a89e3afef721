package app.tickets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CalendarDay;
import com.valtevel.woworker.beans.GenericFieldAnswer;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.ui.reports.list_tickets.TabsTicketsActivity;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.response.TicketsPageResponse;
import fabmenu.FabMenuItem;
import strings.StringDecoder;

/** Tickets of a type: the create tab offers the type's interactive children; the manage tab lists pages of tickets. */
@RunWith(RobolectricTestRunner.class)
public class TicketListPresenterTabsTest {

    /**
     * Flags are only ever set to true, so a later call cannot clear an earlier one.
     */
    private final FakeView view = new FakeView();

    /**
     * The create-tab tests pass mode 1001 and the manage-tab test passes 1002. The type is passed
     * as JSON, together with an empty answer list.
     */
    private TicketListPresenter open(int mode, String type) {
        Bundle args = new Bundle();
        args.putInt(StringDecoder.decode(-379741778186982L), mode);
        args.putSerializable(StringDecoder.decode(-379784727859942L), new Gson().fromJson(type, TypeTicket.class));
        args.putSerializable(StringDecoder.decode(-379836267467494L), new ArrayList<GenericFieldAnswer>());
        return new TicketListPresenter(view, args);
    }

    @Test
    public void createTabOffersTheTypeAndItsInteractiveChildren() {
        // Only the child with can_interactive 1 is offered; "X" and the parent are not. The menu
        // gets two items for one type, so items are not one per type.
        open(1001, "{\"id_ticket_category\":5,\"name\":\"Leave\",\"children\":[{\"name\":\"Day\",\"can_interactive\":1},{\"name\":\"X\"}]}");
        assertEquals(1, view.types.size());
        assertEquals("Day", view.types.get(0).getName());
        assertEquals(2, view.items.size());
    }

    @Test
    public void interactiveTypeWithoutChildrenOffersItself() {
        // With no children, an interactive type offers itself.
        open(1001, "{\"id_ticket_category\":5,\"name\":\"Leave\",\"can_interactive\":1}");
        assertEquals("Leave", view.types.get(0).getName());
        assertEquals(2, view.items.size());
    }

    @Test
    public void managedPageListsTicketsAndEmptyPageShowsEmptyView() {
        TicketListPresenter presenter = open(1002, "{\"id_ticket_category\":5}");
        // can_interact 1 shows the add button, and a page with tickets shows the content.
        presenter.onResponseLoaded(new Gson().fromJson("{\"can_interact\":1,\"tickets\":[{\"guid\":\"a\"},{\"guid\":\"b\"}]}", TicketsPageResponse.class));
        assertTrue(view.addButton);
        assertTrue(view.content);
        // A page with no tickets shows the empty view. content stays true from the previous page,
        // so only empty is checked.
        presenter.onResponseLoaded(new TicketsPageResponse());
        assertTrue(view.empty);
    }

    private static class FakeView implements TabsTicketsView {
        ArrayList<TypeTicket> types;
        ArrayList<FabMenuItem> items;
        boolean addButton;
        boolean content;
        boolean empty;
        public Activity getActivity() { return null; }
        public Context getContext() { return RuntimeEnvironment.getApplication(); }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void showEmptyView() { empty = true; }
        public void showContent() { content = true; }
        public void openTicketDetail(Ticket ticket) { }
        public void showTypeMenu(ArrayList<TypeTicket> ticketTypes, ArrayList<FabMenuItem> items) { types = ticketTypes; this.items = items; }
        public void errorService(HappyException happyException) { }
        public void showDatePicker(ArrayList<CalendarDay> days, int next, int month) { }
        public void openSearch() { }
        public TabsTicketsActivity getTabsActivity() { return null; }
        public void showProgress(boolean visible) { }
        public void setupList() { }
        public void setAdapter(Object adapter) { }
        public void setAddButtonVisible(boolean visible) { addButton = visible; }
        public void setFilterButtonVisible(boolean visible) { }
        public void setFilterActive(boolean active) { }
        public void setColor(int color) { }
    }
}
