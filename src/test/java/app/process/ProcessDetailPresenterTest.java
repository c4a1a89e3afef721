package app.process;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ResponseParser;
import process.ActionItem;
import strings.StringDecoder;

// A process reply becomes one row per action detail, typed by its state, with a waiting row when blocked.
@RunWith(RobolectricTestRunner.class)
public class ProcessDetailPresenterTest {

    /**
     * Captured from setAdapter so the rows can be read after loading.
     */
    private ProcessActionsAdapter adapter;

    /**
     * Returns one "description count" string per adapter row. In the expected lists the count
     * tracks state: status 1 gives 1, status 0 gives 0, status 3 gives 2. With status 2 and type
     * 4, ticket_status_id 5 gives -2 and 15 gives 1. The waiting row has -1.
     */
    private List<String> rows(int blocked) throws Exception {
        ProcessDetailView view = (ProcessDetailView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{ProcessDetailView.class}, (proxy, method, args) -> {
                    if (method.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    if (method.getName().equals("setAdapter")) adapter = (ProcessActionsAdapter) args[0];
                    return null;
                });
        // "next" has two details, so it yields two rows. "empty" has none, so it yields no row
        // despite status 1.
        String process = "{\"id\":\"p\",\"blocked\":" + blocked + ",\"config\":["
                + "{\"action_id\":\"done\",\"status\":1,\"detail\":[{}]},"
                + "{\"action_id\":\"next\",\"status\":0,\"detail\":[{},{}]},"
                + "{\"action_id\":\"later\",\"status\":0,\"detail\":[{}]},"
                + "{\"action_id\":\"open\",\"status\":2,\"type_id\":4,\"detail\":[{\"ticket_status_id\":5}]},"
                + "{\"action_id\":\"closed\",\"status\":2,\"type_id\":4,\"detail\":[{\"ticket_status_id\":15}]},"
                + "{\"action_id\":\"ongoing\",\"status\":3,\"detail\":[{}]},"
                + "{\"action_id\":\"empty\",\"status\":1,\"detail\":[]}]}";
        // parseProcess expects this envelope: two flag keys set to 1, with the process under
        // "response".
        String reply = new JSONObject().put(StringDecoder.decode(-130908552925926L), 1)
                .put(StringDecoder.decode(-130938617696998L), 1).put("response", new JSONObject(process)).toString();
        new ProcessDetailPresenter(view).onProcessLoaded(ResponseParser.parseProcess(reply));
        // Rows are read from the adapter's private "actions" list by reflection, so renaming that
        // field breaks this helper.
        Field field = ProcessActionsAdapter.class.getDeclaredField("actions");
        field.setAccessible(true);
        List<String> rows = new ArrayList<>();
        for (ActionItem item : (ArrayList<ActionItem>) field.get(adapter)) rows.add(item.getDescription() + " " + item.getCount());
        return rows;
    }

    @Test
    public void actionsBecomeRowsTypedByTheirState() throws Exception {
        assertEquals(List.of("done 1", "next 0", "next 0", "later 0", "open -2", "closed 1", "ongoing 2"), rows(0));
        // Seven rows in "actions" give an item count of eight. The adapter reports one item more
        // than its list.
        assertEquals(8, adapter.getItemCount());
    }

    @Test
    public void blockedProcessWaitsBeforeItsFirstPendingAction() throws Exception {
        // The waiting row sits after the finished action and before the first status-0 action.
        assertEquals(List.of("done 1", StringDecoder.decode(-443449028088550L) + " -1", "next 0", "next 0", "later 0",
                "open -2", "closed 1", "ongoing 2"), rows(1));
    }
}
