package notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.google.gson.Gson;
import com.valtevel.woworker.ui.survey.SurveyActivity;
import com.valtevel.woworker.ui.wall.wall.WallActivity;
import com.valtevel.woworker.ui.working_hours.wh_detail.WorkingHoursDetailTabsActivity;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.base.BaseActivity;
import app.net2.LocalServer;
import app.push.NavigationListener;
import app.push.PushNavigator;
import app.response.NotificationsResponse;
import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import notifications.PushData;
import strings.StringDecoder;

/** A tapped notification or push of a type without a link opens the screen its type names. */
@RunWith(RobolectricTestRunner.class)
public class TappedNotificationTest {

    private final BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private final List<Intent> opened = new ArrayList<>();
    private final List<String> calls = new ArrayList<>();

    @After
    public void signOut() {
        UserSession.clear();
    }

    /** What the signed-in user's tap on the notification opens. */
    private Intent tap(String notification) throws Exception {
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession(
                "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
        NotificationsView view = (NotificationsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NotificationsView.class}, (p, m, a) -> {
                    if (m.getName().equals("openScreen")) opened.add((Intent) a[0]);
                    if (m.getName().equals("getActivity") || m.getName().equals("getContext")) return activity;
                    return m.getReturnType() == int.class ? 0 : null;
                });
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        presenter.attachView(view);
        presenter.onUpdateData(new Gson().fromJson("{\"unread\":[" + notification + "]}", NotificationsResponse.class));
        presenter.onItemClick(0, 0);
        return opened.get(0);
    }

    @Test
    public void aTappedAreaNotificationOpensTheAreaInItsWall() throws Exception {
        MockWebServer server = LocalServer.start();
        Intent wall = tap("{\"id\":\"1\",\"action\":4,\"destination_id\":\"3\",\"option\":\"0\",\"read\":0,\"date_utc\":\"\"}");
        assertEquals("/api/chat/read_chat_notification", LocalServer.path(server));
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        // As the wall's presenter (SharePresenter.restoreState) hands the extras on; its saving of
        // the opened area then stops at a hidden table name.
        new PushNavigator(activity, (NavigationListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NavigationListener.class}, (p, m, a) -> calls.add(m.getName() + Arrays.toString(a))), true)
                .restore(wall.getExtras());
        assertEquals("onOpenPushItem[4, 3, 0]", calls.get(calls.size() - 1));
    }

    @Test
    public void aTappedChatNotificationOpensItsConversation() throws Exception {
        Intent wall = tap("{\"id\":\"1\",\"action\":22,\"destination_id\":\"3\",\"read\":0,\"date_utc\":\"\"}");
        // The extras SharePresenter.restoreState opens an area by id with, as a chat; its saving of
        // the area then stops at a hidden table name.
        assertEquals(WallActivity.class.getName(), wall.getComponent().getClassName());
        assertEquals("3", wall.getStringExtra("group_id"));
        assertEquals(true, wall.getBooleanExtra("chat", false));
    }

    @Test
    public void aTappedSurveyNotificationOpensTheSurveyForItsResult() throws Exception {
        UserSession.restore(SecureCacheDatabase.getInstance(activity), ResponseParser.parseUserSession(
                "{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L) + "\":1,\"" + d(-132033834357478L) + "\":1,\""
                        + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L) + "\":{\"id\":\"7\"}}"));
        List<Intent> forResult = new ArrayList<>();
        NotificationsView view = (NotificationsView) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{NotificationsView.class}, (p, m, a) -> {
                    if (m.getName().equals("onActivityResultIntent")) forResult.add((Intent) a[0]);
                    if (m.getName().equals("getActivity") || m.getName().equals("getContext")) return activity;
                    return m.getReturnType() == int.class ? 0 : null;
                });
        NotificationsPresenterImpl presenter = new NotificationsPresenterImpl();
        presenter.attachView(view);
        presenter.onUpdateData(new Gson().fromJson("{\"unread\":[{\"id\":\"1\",\"action\":2,\"destination_id\":\"33\","
                + "\"read\":0,\"date_utc\":\"\"}]}", NotificationsResponse.class));
        presenter.onItemClick(0, 0);
        assertEquals(SurveyActivity.class.getName(), forResult.get(0).getComponent().getClassName());
        assertEquals("33", forResult.get(0).getStringExtra(d(-270907306906342L)));
    }

    @Test
    public void aPushAnotherScreenCannotShowOpensTheAreaOrTheWorkingHours() {
        // As UniversalLink and MainMessengerActivity build it.
        PushNavigator navigator = new PushNavigator(activity, null, false);
        navigator.navigate(new PushData("7", "12", "7", "-1", null));
        Intent area = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), area.getComponent().getClassName());
        assertEquals("12", area.getStringExtra("identifier"));
        navigator.navigate(new PushData("16", "12", "7", "-1", null));
        assertEquals(WorkingHoursDetailTabsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void aPushWithALinkOpensTheLink() {
        ComponentName browser = new ComponentName("browser", "browser.View");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("app");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        new PushNavigator(activity, null, false).navigate(new PushData("2", "12", "7", "-1", "app://post/12"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("app://post/12"), link.getData());
    }
}
