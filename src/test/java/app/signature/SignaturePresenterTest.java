package app.signature;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ResponseParser;
import strings.StringDecoder;

// The signatures reply is split into pending and signed tabs; the first tab shown has something in it.
@RunWith(RobolectricTestRunner.class)
public class SignaturePresenterTest {

    private final List<String> calls = new ArrayList<>();
    private final SignatureView view = (SignatureView) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{SignatureView.class}, (proxy, method, args) -> {
                if (method.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                if (method.getName().equals("setAdapter")) {
                    calls.add("rows " + ((SignatureAdapter) args[0]).getItemCount());
                } else if (args != null && method.getDeclaringClass() == SignatureView.class) {
                    calls.add(method.getName() + " " + Arrays.toString(args));
                }
                return null;
            });

    private SignaturePresenter load(String... statuses) throws Exception {
        JSONObject data = new JSONObject();
        for (String status : statuses) data.append("signatures", new JSONObject().put("status", status).put("guid", "g"));
        String reply = new JSONObject().put(StringDecoder.decode(-130908552925926L), 1)
                .put(StringDecoder.decode(-130938617696998L), 1)
                .put(StringDecoder.decode(-146383320093414L), data).toString();
        SignaturePresenter presenter = new SignaturePresenter(view);
        presenter.onSignaturesLoaded(ResponseParser.parseSignatures(reply));
        return presenter;
    }

    @Test
    public void switchingTabBeforeTheSignaturesArriveShowsNothingYet() {
        new SignaturePresenter(view).showTab(1);
        assertEquals(List.of(), calls);
    }

    @Test
    public void pendingSignaturesOpenThePendingTab() throws Exception {
        load("1", "0", "2");
        assertEquals(List.of("selectTabAt [0]", "rows 2", "showEmptyState [false]"), calls);
    }

    @Test
    public void onlySignedDocumentsOpenTheSignedTabAndLeaveThePendingTabEmpty() throws Exception {
        load("1").showTab(0);
        assertEquals(List.of("selectTabAt [1]", "rows 1", "showEmptyState [false]", "showEmptyState [true]"), calls);
    }
}
