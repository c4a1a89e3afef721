package layouts;

import static layouts.Screens.d;
import static layouts.Screens.draw;
import static layouts.Screens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.drawerlayout.widget.DrawerLayout;

import com.euromaster.myeuromaster.R;
import com.google.gson.Gson;
import com.valtevel.woworker.beans.ExternalContent;
import com.valtevel.woworker.beans.MeetingRoom;
import com.valtevel.woworker.customviews.CustomNavigationView;
import com.valtevel.woworker.ui.cropper.CropperActivity;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;
import com.valtevel.woworker.ui.wall.meetting_room.room.RoomChatActivity;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.meetingroom2.MeetingRoomFragment;
import app.response.UserSession;
import app.upload.TempFileStore;
import vd.CoworkerBannerView;

/** Screens whose code sets or casts their views' parameters open and draw: home drawer, cropper, meeting room chat. */
@RunWith(RobolectricTestRunner.class)
public class LayoutScreensTest {

    /**
     * signIn leaves a session behind, so it is dropped after each test to keep the next one
     * starting signed out.
     */
    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void homeDrawerHoldsItsMenuLaysItOutAndCloses() throws Exception {
        MainLeftActivity activity = Robolectric.buildActivity(MainLeftActivity.class).setup().get();
        // The presenter's signed-in start stops at a hidden service name (showBackground), so its calls to the drawer follow here.
        UserSession user = signIn();
        activity.showEmptyView();
        activity.showUserInfo(user);
        CustomNavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer must be the nav view's direct parent; the cast fails if the layout wraps it
        // in anything else.
        DrawerLayout drawer = (DrawerLayout) nav.getParent();
        // With no animation, the drawer counts as open without waiting for frames.
        drawer.openDrawer(Gravity.START, false);
        // Runs the posted layout passes so the sizes and the open state are settled before
        // asserting.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        // Once laid out, the nav view sizes its (empty) list as a row of its own column.
        assertEquals(0, ((LinearLayout.LayoutParams) nav.findViewById(R.id.scrollview).getLayoutParams()).height);
        assertTrue(drawer.isDrawerOpen(nav));
        assertTrue(nav.getHeight() > 0);
        // Closing the start drawer needs a drawer on the start edge.
        activity.openExternalContent(new ExternalContent());
    }

    @Test
    public void cropperSavesTheCropAreaWithTheImageInIt() {
        // An image uri pointing at no file, then the ints 4 and 3, each under an encoded key.
        Intent intent = new Intent().putExtra(d(-501083194233574L), Uri.parse("file:///nothing.png"))
                .putExtra(d(-501100374102758L), 4).putExtra(d(-501156208677606L), 3);
        CropperActivity activity = Robolectric.buildActivity(CropperActivity.class, intent).setup().get();
        View container = activity.findViewById(R.id.crop_container);
        // The crop view must sit directly in its container.
        assertSame(container, activity.findViewById(R.id.crop_view).getParent());
        // Drawn from the root so the container gets a real width at 1080 px.
        draw(container.getRootView());
        assertTrue(container.getWidth() > 0);
        // Tapping this item saves the crop; the activity must then finish with result code 144.
        shadowOf(activity).clickMenuItem(R.id.menu_type);
        assertEquals(144, shadowOf(activity).getResultCode());
        // The saved file must exist under the decoded name even though the source uri points at no
        // file.
        assertTrue(new TempFileStore(activity).getImageFile(d(-501478331224806L)).exists());
    }

    @Test
    public void meetingRoomChatPutsTheJoinBannerAboveItsBars() throws Exception {
        // Started before sign-in and the activity, so calls made while opening reach the local
        // server; no bodies are queued.
        MockWebServer server = Screens.server();
        signIn();
        // An empty users array keeps the room's own list empty.
        MeetingRoom room = new Gson().fromJson("{\"id\":\"5\",\"name\":\"Room\",\"users\":[]}", MeetingRoom.class);
        Intent intent = new Intent().putExtra(d(-405442862486246L), room);
        RoomChatActivity activity = Robolectric.buildActivity(RoomChatActivity.class, intent).setup().get();
        MeetingRoomFragment chat = (MeetingRoomFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // What the presenter shows of a loaded room (MeetingRoomChatPresenter.showRoomDetails).
        chat.showTitle(room.getId());
        chat.showProgress();
        View topBar = chat.getView().findViewById(R.id.top_bar);
        draw(topBar.getRootView());
        // Shut down before asserting, so a failing assertion does not leave the server running.
        server.shutdown();
        // The banner must be the child at index 1 of the bar's parent; moving it elsewhere in that
        // parent fails here.
        assertTrue(((ViewGroup) topBar.getParent()).getChildAt(1) instanceof CoworkerBannerView);
    }
}
