package layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;
import app.upload.TempFileStore;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import app.areas.CompanyAreasFragment;
import app.dayscounter.DaysCounterFragment;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;
import app.meetingroom2.MeetingRoomFragment;
import vd.CoworkerBannerView;
import java.lang.reflect.Field;
import okhttp3.mockwebserver.MockWebServer;
import app.net2.ApiClientFactory;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.response.UserSession;
import app.storage.SecureCacheDatabase;
import app.util.ResponseParser;
import strings.StringDecoder;

/** Screens whose code sets or casts its views' parameters open and draw. */
@RunWith(RobolectricTestRunner.class)
public class LayoutScreensTest {

    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    private static String d(long id) {
        return StringDecoder.decode(id);
    }

    private static UserSession signIn() throws Exception {
        UserSession user = ResponseParser.parseUserSession("{\"" + d(-130908552925926L) + "\":1,\"" + d(-130938617696998L)
                + "\":1,\"" + d(-131419654034150L) + "\":1,\"" + d(-131750366515942L)
                + "\":{\"id\":\"7\",\"name\":\"Ana\",\"company\":{\"id\":\"c1\",\"areas\":[]},\"config\":{}}}");
        return UserSession.restore(SecureCacheDatabase.getInstance(RuntimeEnvironment.getApplication()), user);
    }

    private static void draw(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    @Test
    public void homeDrawerHoldsItsMenuLaysItOutAndCloses() throws Exception {
        MainLeftActivity activity = Robolectric.buildActivity(MainLeftActivity.class).setup().get();
        // The presenter's signed-in start stops at a hidden service name, so its calls to the drawer follow here.
        UserSession user = signIn();
        activity.showEmptyView();
        activity.showUserInfo(user);
        CustomNavigationView nav = activity.findViewById(R.id.nav_view);
        DrawerLayout drawer = (DrawerLayout) nav.getParent();
        drawer.openDrawer(Gravity.START, false);
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Laid out, the nav view sized its list and bottom containers as the rows of its own column.
        assertTrue(nav.findViewById(R.id.scrollview).getLayoutParams() instanceof LinearLayout.LayoutParams);
        assertTrue(drawer.isDrawerOpen(nav));
        assertTrue(nav.getHeight() > 0);
        // Closing the start drawer needs a drawer on the start edge.
        activity.openExternalContent(new ExternalContent());
    }

    private static void assertEmptyViewFills(ViewGroup parent) {
        draw(parent.getRootView());
        View empty = parent.getChildAt(0);
        assertTrue(empty instanceof EmptyView);
        assertEquals(parent.getWidth(), empty.getWidth());
    }

    @Test
    public void emptyExpenseAndSettlementListsShowTheirEmptyView() {
        Intent intent = new Intent().putExtra(d(-249840492319462L), 0);
        MyExpensesActivity expenses = Robolectric.buildActivity(MyExpensesActivity.class, intent).setup().get();
        assertEmptyViewFills((ViewGroup) expenses.findViewById(R.id.recyclerView).getParent());
        intent = new Intent().putExtra(d(-250364478329574L), 0);
        SettlementListActivity settlements = Robolectric.buildActivity(SettlementListActivity.class, intent).setup().get();
        assertEmptyViewFills((ViewGroup) settlements.findViewById(R.id.recyclerView).getParent());
    }

    @Test
    public void emptyFavouritesShowTheirEmptyView() {
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        activity.hideContent();
        assertEmptyViewFills((ViewGroup) activity.findViewById(R.id.favourites_list).getParent());
    }

    @Test
    public void cropperSavesTheCropAreaWithTheImageInIt() {
        Intent intent = new Intent().putExtra(d(-501083194233574L), Uri.parse("file:///nothing.png"))
                .putExtra(d(-501100374102758L), 4).putExtra(d(-501156208677606L), 3);
        CropperActivity activity = Robolectric.buildActivity(CropperActivity.class, intent).setup().get();
        View container = activity.findViewById(R.id.crop_container);
        assertSame(container, activity.findViewById(R.id.crop_view).getParent());
        draw(container.getRootView());
        assertTrue(container.getWidth() > 0);
        shadowOf(activity).clickMenuItem(R.id.menu_type);
        assertEquals(144, shadowOf(activity).getResultCode());
        assertTrue(new TempFileStore(activity).getImageFile(d(-501478331224806L)).exists());
    }

    private static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void emptyAreaAndDaysCounterListsShowTheirEmptyView() {
        CompanyAreasFragment areas = host(new CompanyAreasFragment().newInstance("1"));
        assertEmptyViewFills(areas.getView().findViewById(R.id.container));
        Bundle args = new Bundle();
        args.putSerializable(d(-460757746291430L), new Category());
        args.putSerializable(d(-460796400997094L), new CompanyArea());
        DaysCounterFragment counters = new DaysCounterFragment();
        counters.setArguments(args);
        assertEmptyViewFills(host(counters).getView().findViewById(R.id.container));
    }

    @Test
    public void meetingRoomChatPutsTheJoinBannerAboveItsBars() throws Exception {
        MockWebServer server = new MockWebServer();
        System.setProperty("server.url", server.url("/").toString());
        Field client = ApiClientFactory.class.getDeclaredField("sharedClient");
        client.setAccessible(true);
        client.set(null, null);
        signIn();
        MeetingRoom room = new Gson().fromJson("{\"id\":\"5\",\"name\":\"Room\",\"users\":[]}", MeetingRoom.class);
        Intent intent = new Intent().putExtra(d(-405442862486246L), room);
        RoomChatActivity activity = Robolectric.buildActivity(RoomChatActivity.class, intent).setup().get();
        MeetingRoomFragment chat = (MeetingRoomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        chat.showTitle(room.getId());
        chat.showProgress();
        View topBar = chat.getView().findViewById(R.id.top_bar);
        draw(topBar.getRootView());
        assertTrue(((ViewGroup) topBar.getParent()).getChildAt(1) instanceof CoworkerBannerView);
        server.shutdown();
    }
}
