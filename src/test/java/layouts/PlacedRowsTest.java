package layouts;

import static layouts.Screens.draw;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.ItemLegalResponseBinding;
import app.response.UserSession;

/** Views placed apart in their RelativeLayout: favourites' search field below its toolbar, a legal row's date above its status. */
@RunWith(RobolectricTestRunner.class)
public class PlacedRowsTest {

    /**
     * signIn leaves a session behind; dropping it keeps the next test signed out.
     */
    @After
    public void signOut() {
        UserSession.clearInstance();
    }

    @Test
    public void favouritesSearchTakesATapAndLegalDateSitsAboveStatus() throws Exception {
        // One queued reply with an empty favourites list, for the request the screen sends on
        // start.
        MockWebServer server = Screens.server(Screens.reply(-137320939098854L, "{\"favourites\":[]}"));
        Screens.signIn();
        // A finger on the screen: in touch mode nothing is focused until tapped.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // SettingsFragment opens favourites without extras.
        FavouritesActivity favourites = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // Waits up to 5 s for that request; on timeout takeRequest returns null rather than
        // failing.
        server.takeRequest(5, TimeUnit.SECONDS);
        // Delivers the callbacks posted to the main looper once the reply arrives.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
        View search = favourites.findViewById(R.id.search_view);
        View root = search.getRootView();
        draw(root);
        // Window coordinates of the field, so the tap lands at its centre.
        int[] at = new int[2];
        search.getLocationInWindow(at);
        // A down then an up at the same point make a tap; if another view takes it, the field
        // stays unfocused.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
                    at[0] + search.getWidth() / 2f, at[1] + search.getHeight() / 2f, 0));
        }
        assertTrue(search.isFocused());

        // LegalHistoryAdapter asks for its inflater by a hidden service name, so the row is inflated here.
        ItemLegalResponseBinding row = ItemLegalResponseBinding.inflate(LayoutInflater.from(favourites));
        // Both texts are set so each view has a height when measured.
        row.dateText.setText("01/02/2026");
        row.statusText.setText("Accepted");
        draw(row.getRoot());
        // Touching edges pass; any overlap of date and status fails.
        assertTrue(row.dateText.getBottom() <= row.statusText.getTop());
    }
}
