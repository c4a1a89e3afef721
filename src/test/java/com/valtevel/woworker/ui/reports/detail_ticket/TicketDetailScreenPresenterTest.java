package com.valtevel.woworker.ui.reports.detail_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.beans.AttachedDocument;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;

import app.dialog.DialogUtils2;
import app.response.TicketResponse;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import options.OptionItem;
import strings.StringDecoder;

/** Ticket detail: actions are offered on an open ticket whose level allows it; a closed ticket or missing ticket blocks them. */
@RunWith(RobolectricTestRunner.class)
public class TicketDetailScreenPresenterTest {

    private final FakeView view = new FakeView();
    private TicketDetailScreenPresenter presenter;

    @Before
    public void open() {
        UserSession.restore(SecureCacheDatabase.getInstance(view.activity),
                new Gson().fromJson("{\"id\":\"u1\",\"config\":{\"interactive_enabled\":1}}", UserSession.class));
        presenter = new TicketDetailScreenPresenter(view);
        Bundle args = new Bundle();
        args.putSerializable(StringDecoder.decode(-365022925263590L), new Gson().fromJson("{\"guid\":\"G1\"}", Ticket.class));
        args.putInt(StringDecoder.decode(-365052990034662L), 1002);
        presenter.restoreState(args);
        presenter.load();
        view.notFound = false;
    }

    @After
    public void close() {
        UserSession.clearInstance();
    }

    private void show(int status, int canCreate) {
        presenter.selectTicket(new Gson().fromJson("{\"response\":{\"guid\":\"G1\",\"id_status\":" + status
                + ",\"levels\":[{\"id\":1,\"can_create\":" + canCreate + "}]}}", TicketResponse.class));
    }

    @Test
    public void openTicketInALevelThatCanCreateOffersActions() {
        show(1, 1);
        assertTrue(view.actions);
    }

    @Test
    public void closedTicketOrLevelWithoutCreateBlocksActions() {
        show(3, 1);
        assertFalse(view.actions);
        show(1, 0);
        assertFalse(view.actions);
    }

    @Test
    public void ticketWithoutGuidShowsNotFound() {
        presenter.selectTicket(new Gson().fromJson("{\"response\":{}}", TicketResponse.class));
        assertTrue(view.notFound);
    }

    @Test
    public void redrawingTheTicketKeepsItsMessages() {
        TicketResponse ticket = new Gson().fromJson("{\"response\":{\"guid\":\"G1\",\"id_status\":1,"
                + "\"levels\":[{\"id\":1,\"can_create\":1}],\"messages\":[{},{},{}]}}", TicketResponse.class);
        presenter.selectTicket(ticket);
        presenter.onLevelSelected(ticket.getResponse().getLevels().get(0));
        assertEquals(2, ticket.getResponse().getMessages().size());
    }

    private static class FakeView implements TicketDetailView {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        boolean actions;
        boolean notFound;
        public Activity getActivity() { return activity; }
        public Context getContext() { return activity; }
        public void showToast(String message) { }
        public void showDialog(String title, String content) { }
        public void finishLoading() { }
        public void showAlertDialog(String title, String message, DialogInterface.OnClickListener listener) { }
        public void showTicketHeader(TicketDetailAdapter adapter) { }
        public void showTicketTitle(String title) { }
        public void showTicketInfo(Ticket ticket) { }
        public void showTicketDetails() { }
        public void showTicketStatus() { }
        public void showTicketClosed() { }
        public void setTicketType(TypeTicket typeTicket) { }
        public void showActionTicket(ActionTicket action) { }
        public void updateTicketPosition(Ticket ticket, int position) { }
        public void setDate(Calendar calendar) { }
        public void setEditable(boolean editable) { }
        public void showMessage(String message) { }
        public void showEmptyState() { notFound = true; }
        public void showApprovalButtons() { }
        public void hideActionButtons() { }
        public void showCommentsSection() { }
        public void showAssignedUsers() { }
        public void openChangePin() { }
        public void showDocumentList() { }
        public void showDocumentPreview(AttachedDocument document) { }
        public void showDocumentState(AttachedDocument document, boolean pinRequired) { }
        public void showDocumentAdded(AttachedDocument document) { }
        public void removeDocument(AttachedDocument document) { }
        public void showAttachments(ArrayList<OptionItem> types) { }
        public void showAssignDialog(int id, String title, ArrayList<AssignableTicket> assignables, int selected, DialogUtils2.AssignListener listener) { }
        public void setActionsEnabled(boolean enabled) { actions = enabled; }
        public void errorService(HappyException exception) { }
        public void showOptionsDialog(String title, String message, int resourceId, boolean cancelable, View.OnClickListener listener) { }
        public void setRefreshing(boolean refreshing) { }
        public void showConfirmDialog(String title, String message, DialogInterface.OnClickListener listener) { }
    }
}
