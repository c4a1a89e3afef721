package app.ticket;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valtevel.woworker.beans.AssignableTicket;
import com.valtevel.woworker.customviews.TextViewCF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Assigning a ticket: the list of assignable users is filtered by username, with an empty view when none match. */
@RunWith(RobolectricTestRunner.class)
public class AssignableTicketListTest {

    private RecyclerView recycler;
    private TextViewCF empty;
    private AssignableTicketList list;
    private ArrayList<AssignableTicket> tickets;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recycler = new RecyclerView(activity);
        empty = new TextViewCF(activity, Robolectric.buildAttributeSet().build());
        tickets = new Gson().fromJson("[{\"id\":1,\"username\":\"Ana.Lopez\"},{\"id\":2,\"username\":\"bob\"},{\"id\":3,\"username\":\"JOANA\"}]",
                new TypeToken<ArrayList<AssignableTicket>>() { }.getType());
        list = new AssignableTicketList(1, recycler, empty, tickets, null);
    }

    @Test
    public void filterMatchesPartOfTheUsernameIgnoringCase() {
        list.filterTickets("ana", false);
        assertEquals(2, recycler.getAdapter().getItemCount());
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyView() {
        list.filterTickets("zz", false);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, recycler.getVisibility());
    }

    @Test
    public void enterAfterAQueryWithNoMatchPicksNoTicket() {
        ArrayList<Object> picked = new ArrayList<>();
        recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
        ((Activity) recycler.getContext()).setContentView(recycler);
        list = new AssignableTicketList(1, recycler, empty, tickets, v -> picked.add(v.getTag()));
        list.filterTickets("bob", false);
        shadowOf(Looper.getMainLooper()).idle();
        list.filterTickets("bobz", false);
        list.filterTickets("bobz", true);
        assertEquals(0, picked.size());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
