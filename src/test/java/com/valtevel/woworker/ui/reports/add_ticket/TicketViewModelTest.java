package com.valtevel.woworker.ui.reports.add_ticket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.ActionTicket;
import com.valtevel.woworker.beans.Ticket;
import com.valtevel.woworker.beans.TypeTicket;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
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

import app.net2.ApiClientFactory;
import app.response.FieldsForm;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** Tickets, driven as AddTicketActivity drives its view model: a new ticket's form loads, is filled and sent; a follow-up opened from the detail is sent. */
@RunWith(RobolectricTestRunner.class)
public class TicketViewModelTest {

    private static final String OK = "\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1";
    private static final String FORM = "{\"fields\":[{\"id\":\"f1\",\"type\":998,\"options\":[{\"id\":\"o1\",\"name\":\"Broken\"}]}]}";
    private final MockWebServer server = new MockWebServer();
    private final List<String> calls = new ArrayList<>();
    private View form;

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /** The screen; it hands out an activity whose services answer under the stand-in names. */
    public static class Screen extends Activity {
        @Override
        public Object getSystemService(String name) {
            return name.startsWith("_") ? LayoutInflater.from(this) : super.getSystemService(name);
        }
    }

    private final AddTicketView view = (AddTicketView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{AddTicketView.class}, (p, m, a) -> {
                calls.add(m.getName());
                if (m.getName().equals("addContentView")) {
                    form = (View) a[0];
                }
                return m.getName().equals("getActivity") ? Robolectric.buildActivity(Screen.class).setup().get()
                        : m.getName().equals("getContext") ? RuntimeEnvironment.getApplication() : null;
            });

    @Before
    public void start() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setBody(request.getPath().endsWith("get_category_config")
                        ? "{" + OK + ",\"" + d(-140207157121766L) + "\":" + FORM + "}" : "{" + OK + "}");
            }
        });
        server.start();
        System.setProperty("server.url", server.url("/").toString());
        java.lang.reflect.Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()),
                ResponseParser.parseUserSession("{" + OK + ",\"" + d(-131419654034150L) + "\":1,\""
                        + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
    }

    @After
    public void stop() throws Exception {
        UserSession.clearInstance();
        server.shutdown();
    }

    @Test
    public void newTicketFormLoadsFillsAndIsSent() throws Exception {
        // As TicketListFragment opens the screen: the ticket type and its color.
        TicketView model = new TicketViewModel(view, new Intent()
                .putExtra(d(-385084717503206L), new Gson().fromJson("{\"id_ticket_category\":5,\"name\":\"Repair\"}", TypeTicket.class))
                .putExtra(d(-385136257110758L), 0xff3366cc));
        assertTrue(request("get_category_config").contains("\"filter\":\"5\""));
        await(() -> form);
        String sent = fillAndSend(model);
        assertTrue(sent, sent.contains("\"typeValue\":5"));
    }

    @Test
    public void followUpOpenedFromTheDetailIsSent() throws Exception {
        // The extras of DetailTicketActivity.showActionTicket, for a ticket of mode 1002.
        TicketView model = new TicketViewModel(view, new Intent()
                .putExtra(d(-374489033183974L), new Gson().fromJson("{\"guid\":\"G1\"}", Ticket.class))
                .putExtra(d(-374519097955046L), "2")
                .putExtra(d(-374562047628006L), new Gson().fromJson(FORM, FieldsForm.class))
                .putExtra(d(-374665126843110L), 0xff3366cc)
                .putExtra(d(-374690896646886L), true)
                .putExtra(d(-374738141287142L), 4)
                .putExtra(d(-374776795992806L), new ActionTicket()));
        String sent = fillAndSend(model);
        assertTrue(sent, sent.contains("\"title\":\"G1\"") && sent.contains("\"text\":\"2\"")
                && sent.contains("\"urgent\":true") && sent.contains("\"typeValue\":4"));
    }

    /** Ticks the form's option and runs the send as onSubmitClick does; the ticket comes back sent. */
    private String fillAndSend(TicketView model) throws Exception {
        find(form).performClick();
        model.getActionHandler().execute();
        String body = request("add_more_data_ticket");
        assertTrue(body, body.contains("\"option_id\":\"o1\""));
        await(() -> calls.contains("onTicketSent") ? true : null);
        return body;
    }

    private String request(String endpoint) throws Exception {
        RecordedRequest request;
        do {
            request = server.takeRequest(5, TimeUnit.SECONDS);
        } while (request != null && !request.getPath().endsWith(endpoint));
        assertTrue(endpoint, request != null);
        return request.getBody().readUtf8();
    }

    private static <T> T await(java.util.concurrent.Callable<T> check) throws Exception {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = check.call();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static CheckBox find(View view) {
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
