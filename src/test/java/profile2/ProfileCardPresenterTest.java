package profile2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.Gson;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.UserProfile;
import app.response.UserSession;
import strings.StringDecoder;

/** The profile's cards are shown, and each card's code is its value or a JSON of its contents. */
@RunWith(RobolectricTestRunner.class)
public class ProfileCardPresenterTest {

    private final List<String> calls = new ArrayList<>();

    private ProfileCardPresenter screen(String cards) {
        UserSession.clear();
        ProfileView view = (ProfileView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProfileView.class},
                (p, m, a) -> {
                    if (m.getName().equals("getContext")) return RuntimeEnvironment.getApplication();
                    calls.add(m.getName() + (m.getName().equals("showProfiles") ? "" : Arrays.toString(a)));
                    return null;
                });
        UserProfile profile = new Gson().fromJson("{\"cards\":" + cards + "}", UserProfile.class);
        return new ProfileCardPresenter(view, new Intent().putExtra(StringDecoder.decode(-299477429359334L), profile));
    }

    private static String card(int codeType, int hasTimestamp, int contents) {
        StringBuilder json = new StringBuilder("{\"code_type\":" + codeType + ",\"has_timestamp\":" + hasTimestamp + ",\"code_contents\":[");
        for (int i = 0; i < contents; i++) json.append(i > 0 ? "," : "").append("{\"key\":\"k").append(i).append("\",\"value\":\"v").append(i).append("\"}");
        return json.append("]}").toString();
    }

    @Test
    public void cardsAreShownWithAPagerOnlyWhenThereAreSeveral() {
        screen("[" + card(0, 0, 1) + "," + card(0, 0, 1) + "]").refreshView();
        screen("[" + card(0, 0, 1) + "]").refreshView();
        screen("[]").refreshView();
        assertEquals(List.of("showEmptyState[false]", "showPager[true]", "showProfiles", "showEmptyState[false]", "showPager[false]",
                "showProfiles", "showEmptyState[true]"), calls);
    }

    @Test
    public void singleContentCodeIsItsValueOtherwiseAStampedJson() throws Exception {
        ProfileCardPresenter presenter = screen("[" + card(0, 0, 1) + "," + card(0, 0, 2) + "]");
        assertEquals("v0", presenter.getCode(0));
        JSONObject code = new JSONObject(presenter.getCode(1));
        assertEquals("v1", code.getString("k1"));
        assertTrue(code.has(StringDecoder.decode(-299589098509030L)));
        assertEquals(StringDecoder.decode(-299584803541734L), code.getString(StringDecoder.decode(-299632048181990L)));
    }

    @Test
    public void timestampCardIsStampedOnlyWhenItAsksForIt() throws Exception {
        ProfileCardPresenter presenter = screen("[" + card(1, 1, 1) + "," + card(1, 0, 2) + "," + card(1, 0, 1) + "]");
        assertTrue(new JSONObject(presenter.getCode(0)).has(StringDecoder.decode(-299589098509030L)));
        assertFalse(new JSONObject(presenter.getCode(1)).has(StringDecoder.decode(-299589098509030L)));
        assertEquals("v0", presenter.getCode(2));
    }

    @Test
    public void failedLoadWithNoListenerIsIgnored() {
        ProfileRequester requester = new ProfileRequester(RuntimeEnvironment.getApplication());
        requester.failureCall(new ConnectionServiceException());
        requester.onItem(null, null);
    }
}
