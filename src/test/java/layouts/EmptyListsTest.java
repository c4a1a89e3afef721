package layouts;

import static layouts.Screens.d;
import static layouts.Screens.draw;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.euromaster.myeuromaster.R;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.customviews.empty_view.EmptyView;
import com.valtevel.woworker.ui.favourites.FavouritesActivity;
import com.valtevel.woworker.ui.profile.expenses.my_expenses.MyExpensesActivity;
import com.valtevel.woworker.ui.profile.expenses.settlements_list.SettlementListActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.areas.CompanyAreasFragment;
import app.dayscounter.DaysCounterFragment;
import app.response.UserSession;
import wall.documentary.DocumentaryFragment;

/** Empty lists put their empty view, with the parameters their code gives it, where it fills the list's place. */
@RunWith(RobolectricTestRunner.class)
public class EmptyListsTest {

    @Before
    public void signedOut() {
        // Signed out before each test, so screens without a server neither read the cache nor make
        // requests.
        UserSession.clearInstance();
    }

    private static void assertEmptyViewFills(ViewGroup parent) {
        // Laying out and drawing gives real widths; without it both widths would be 0 and the
        // check would always pass.
        draw(parent.getRootView());
        View empty = parent.getChildAt(0);
        // The empty view must be the first child of the list's parent.
        assertTrue(empty instanceof EmptyView);
        assertEquals(parent.getWidth(), empty.getWidth());
    }

    private static <F extends Fragment> F host(F fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow so the fragment's view exists when this returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void emptyExpenseAndSettlementListsShowTheirEmptyView() {
        // The keys the presenters read; nobody is signed in, so nothing is cached or asked for.
        Intent intent = new Intent().putExtra(d(-249840492319462L), 0);
        MyExpensesActivity expenses = Robolectric.buildActivity(MyExpensesActivity.class, intent).setup().get();
        assertEmptyViewFills((ViewGroup) expenses.findViewById(R.id.recyclerView).getParent());
        intent = new Intent().putExtra(d(-250364478329574L), 0);
        SettlementListActivity settlements = Robolectric.buildActivity(SettlementListActivity.class, intent).setup().get();
        assertEmptyViewFills((ViewGroup) settlements.findViewById(R.id.recyclerView).getParent());
    }

    @Test
    public void emptyFavouritesFromTheServerShowTheirEmptyView() throws Exception {
        // A server whose single reply holds an empty favourites list.
        MockWebServer server = Screens.server(Screens.reply(-137320939098854L, "{\"favourites\":[]}"));
        Screens.signIn();
        FavouritesActivity activity = Robolectric.buildActivity(FavouritesActivity.class).setup().get();
        // Wait for the request, then idle so the reply reaches the screen before the server is
        // stopped and the session cleared.
        server.takeRequest(5, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
        UserSession.clearInstance();
        assertEmptyViewFills((ViewGroup) activity.findViewById(R.id.favourites_list).getParent());
    }

    @Test
    public void emptyAreaAndDaysCounterListsShowTheirEmptyView() {
        // newInstance is called on an instance; the returned fragment is the one hosted.
        CompanyAreasFragment areas = host(new CompanyAreasFragment().newInstance("1"));
        assertEmptyViewFills(areas.getView().findViewById(R.id.container));
        Bundle args = new Bundle();
        // A blank category and area under the keys the fragment reads.
        args.putSerializable(d(-460757746291430L), new Category());
        args.putSerializable(d(-460796400997094L), new CompanyArea());
        DaysCounterFragment counters = new DaysCounterFragment();
        counters.setArguments(args);
        assertEmptyViewFills(host(counters).getView().findViewById(R.id.container));
    }

    @Test
    public void anEmptyDocumentListFromTheServerShowsItsEmptyView() throws Exception {
        MockWebServer server = Screens.server(Screens.reply(-138416155759334L, "{\"category\":{},\"documents\":[]}"));
        Screens.signIn();
        // The keys the presenter reads; newInstance writes them under others.
        Bundle args = new Bundle();
        args.putSerializable(d(-411941148005094L), new Category());
        args.putSerializable(d(-411979802710758L), new CompanyArea());
        DocumentaryFragment documents = new DocumentaryFragment();
        documents.setArguments(args);
        host(documents);
        server.takeRequest(5, TimeUnit.SECONDS);
        // The empty reply is already on screen when the exception is thrown, so it is caught and
        // the check below still holds.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (SQLiteException hiddenSql) {
            // The answer is shown first; caching it then stops at the cache's hidden SQL.
        }
        server.shutdown();
        UserSession.clearInstance();
        assertEmptyViewFills(documents.getView().findViewById(R.id.content_layout));
    }
}
