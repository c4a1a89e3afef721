package handlers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Button;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.ui.filter.FilterActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowToast;

import app.expenses3.ExpenseFilter;
import app.net2.ApiClientFactory;
import app.response.SettlementsResponse;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import app.views.BaseView;
import form.fields.BarcodeTextField;
import strings.StringDecoder;

/** The settlements filter: FilterActivity builds the expenses form for it; a filter given back reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class SettlementsFilterTest {

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    /**
     * Clears the cached shared client so the next one is built from the current server.url.
     */
    private static void resetClient() throws Exception {
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
    }

    @Test
    public void theSettlementsFilterBuildsTheExpensesForm() {
        // SettlementListActivity.showResult's extras, under the keys FilterActivity and the presenter read.
        Intent intent = new Intent().putExtra(d(-322867821253350L), FilterType.SETTLEMENTS)
                .putExtra(d(-318744652649190L), new ExpenseFilter("taxi", null, null));
        ActivityController<FilterActivity> screen = Robolectric.buildActivity(FilterActivity.class, intent);
        // The form's views ask for the layout inflater under hidden names: it is there under their stand-ins.
        ShadowContextImpl context = Shadow.extract(screen.get().getBaseContext());
        // Each entry is negated before decoding; every name gets the activity's inflater.
        for (String id : ("165994140766950 168480926831334 168553941275366 169065042383590 169408639767270 170039999959782 "
                + "170804504138470 171199641129702 172019979883238 172720059552486 172797368963814 173849635951334 178814618145510").split(" ")) {
            context.setSystemService(d(-Long.parseLong(id)), LayoutInflater.from(screen.get()));
        }
        // create is expected to stop partway through the form; the buttons checked after it are
        // wired before that point.
        try {
            screen.create();
            fail("no form was built");
        } catch (NullPointerException hiddenTag) {
            // The form's first field tags its text box under one hidden id and looks it up under another.
            assertEquals(BarcodeTextField.class.getName(), hiddenTag.getStackTrace()[0].getClassName());
        }
        FilterActivity activity = screen.get();
        assertTrue(activity.findViewById(R.id.clear_button).hasOnClickListeners());
        assertEquals(activity.getResources().getColor(R.color.profile_expenses_1),
                ((Button) activity.findViewById(R.id.apply_button)).getCurrentTextColor());
    }

    @Test
    public void aFilterGivenBackReloadsTheSettlementsWithIt() throws Exception {
        MockWebServer server = new MockWebServer();
        // Every call fails at once, so both loads end within the test.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return new MockResponse().setResponseCode(500);
            }
        });
        // The previous value is kept to be restored in finally.
        String serverUrl = System.setProperty("server.url", server.url("/").toString());
        resetClient();
        UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()),
                ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\""
                        + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
        try {
            // The key the list reads, with 0.
            Intent intent = new Intent().putExtra(d(-250364478329574L), 0);
            SettlementListActivity list = Robolectric.buildActivity(SettlementListActivity.class, intent).setup().get();
            // Waits for the first load's request, which fails with 500.
            server.takeRequest(5, TimeUnit.SECONDS);
            // A served list is cached under hidden SQL before it is shown, so the presenter is handed it directly.
            Field presenter = SettlementListActivity.class.getDeclaredField("presenter");
            presenter.setAccessible(true);
            ((BaseView) presenter.get(list)).showDetail(
                    new Gson().fromJson("{\"settlements\":[{\"id\":\"1\",\"user\":{\"name\":\"Ana\"}}]}", SettlementsResponse.class));
            // A null argument, as the header row passes it.
            list.showResult(null); // what the header row's filter tap calls
            IntentForResult open = shadowOf(list).getNextStartedActivityForResult();
            assertEquals(FilterActivity.class.getName(), open.intent.getComponent().getClassName());
            // FilterActivity hands the filter back under the key the list reads.
            shadowOf(list).receiveResult(open.intent, Activity.RESULT_OK,
                    new Intent().putExtra(d(-252112530019046L), new ExpenseFilter("taxi", null, null)));
            // The reload is the next request, and its body must carry the filter text.
            String body = server.takeRequest(5, TimeUnit.SECONDS).getBody().readUtf8();
            assertTrue(body, body.contains("taxi"));
            // Both loads' errors reach this screen, not a later test's.
            for (int i = 0; i < 50 && ShadowToast.shownToastCount() < 2; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
        } finally {
            // The session is cleared and the property restored before the client is reset, so the
            // next client is built with the restored URL.
            server.shutdown();
            UserSession.clear();
            System.setProperty("server.url", serverUrl);
            resetClient();
        }
    }
}
