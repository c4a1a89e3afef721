package com.valtevel.woworker.ui.reports.add_ticket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.form.FormView;
import app.net2.ApiClientFactory;
import app.response.FieldsForm;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** As AddTicketActivity drives it: a ticket's form loads and is sent; so is a follow-up. */
@RunWith(RobolectricTestRunner.class)
public class TicketViewModelTest {

    private static final String OK = "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":";
    private static final String FORM = "{\"fields\":[{\"id\":\"f1\",\"type\":998,\"options\":[{\"id\":\"o1\"}]}]}";
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    private View form;
    private String submitText;

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    public static class Screen extends Activity {
        @Override
        public Object getSystemService(String name) {
            return name.startsWith("_") ? LayoutInflater.from(this) : super.getSystemService(name);
        }
    }

    private final AddTicketView view = (AddTicketView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AddTicketView.class}, (p, m, a) -> {
                calls.add(m.getName());
                form = m.getName().equals("addContentView") ? (View) a[0] : form;
                submitText = m.getName().equals("setSubmitText") ? (String) a[0] : submitText;
                return m.getName().equals("getActivity") ? Robolectric.buildActivity(Screen.class).setup().get()
                        : m.getName().equals("getContext") ? RuntimeEnvironment.getApplication() : null;
            });

    @Before
    public void start() throws Exception {
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), ResponseParser.parseUserSession(
                OK + "1,\"" + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
    }

    @After
    public void stop() throws Exception {
        UserSession.clearInstance();
        server.shutdown();
    }

    private void reply(int status) {
        server.enqueue(new MockResponse().setBody(OK + status + ",\"" + d(-140207157121766L) + "\":" + FORM + "}"));
    }

    @Test
    public void newTicketFormLoadsFillsAndIsSent() throws Exception {
        reply(1);
        reply(1);
        // As TicketListFragment opens the screen, with a ticket type.
        TicketView model = new TicketViewModel(view, new Intent()
                .putExtra(d(-385084717503206L), new Gson().fromJson("{\"id_ticket_category\":5}", TypeTicket.class)));
        assertTrue((request() + request()).matches("(?s).*get_category_config\\{[^}]*\"filter\":\"5\".*"));
        await("addContentView");
        form.findViewById(200).performClick();
        assertTrue(send(model, 1, "onTicketSent").contains("\"typeValue\":5"));
    }

    @Test
    public void followUpFromTheDetailIsSentForItsTicketAlsoAfterARefusal() throws Exception {
        // The extras of DetailTicketActivity.showActionTicket, for a ticket of mode 1002.
        TicketView model = new TicketViewModel(view, new Intent()
                .putExtra(d(-374489033183974L), new Gson().fromJson("{\"guid\":\"G1\"}", Ticket.class))
                .putExtra(d(-374519097955046L), "2")
                .putExtra(d(-374562047628006L), new Gson().fromJson(FORM, FieldsForm.class))
                .putExtra(d(-374665126843110L), 0xff3366cc)
                .putExtra(d(-374690896646886L), true)
                .putExtra(d(-374738141287142L), 4));
        form.findViewById(200).performClick();
        send(model, 0, "errorService");
        assertFalse(calls.contains("onTicketSent"));
        assertTrue(send(model, 1, "onTicketSent").contains("\"title\":\"G1\",\"text\":\"2\",\"urgent\":true,\"typeValue\":4"));
    }

    @Test
    public void followUpIsTitledAndSubmittedWithThePickedActionsLabel() {
        // As DetailTicketActivity.showActionTicket opens the screen for a picked action.
        TicketView model = new TicketViewModel(view, new Intent()
                .putExtra(d(-374489033183974L), new Gson().fromJson("{\"guid\":\"G1\"}", Ticket.class))
                .putExtra(d(-374562047628006L), new Gson().fromJson(FORM, FieldsForm.class))
                .putExtra(d(-374776795992806L), new Gson().fromJson("{\"label\":\"Escalate\"}", ActionTicket.class)));
        assertEquals("Escalate", submitText);
        assertEquals("Escalate", model.getTitle());
    }

    @Test
    public void aLaterFormReplacesTheFieldsShown() {
        TicketView model = new TicketViewModel(view, new Intent()
                .putExtra(d(-374489033183974L), new Gson().fromJson("{\"guid\":\"G1\"}", Ticket.class))
                .putExtra(d(-374562047628006L), new Gson().fromJson(FORM, FieldsForm.class)));
        model.onActionApplied(new Gson().fromJson(FORM.replace("f1", "f2"), FieldsForm.class));
        assertEquals(1, ((FormView) form).findFieldsById("f2").size());
    }

    /** Sends as onSubmitClick does: the ticked option goes out, the answer reaches the screen. */
    private String send(TicketView model, int status, String outcome) throws Exception {
        reply(status);
        model.getActionHandler().execute();
        String body = request();
        assertTrue(body, body.startsWith("/api/ticket/add_more_data_ticket") && body.contains("\"option_id\":\"o1\""));
        await(outcome);
        return body;
    }

    private String request() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        return request.getPath() + request.getBody().readUtf8();
    }

    private void await(String call) throws Exception {
        for (int i = 0; i < 250 && !calls.contains(call); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(call, calls.contains(call));
    }
}
