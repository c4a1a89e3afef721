package app.tickets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// Ticket rows: the calendar row shows while there are calendar days.
@RunWith(RobolectricTestRunner.class)
public class TicketRowAdapterTest {

    @Test
    public void calendarRowAppearsWhenCalendarDaysArriveLater() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TicketRowAdapter adapter = new TicketRowAdapter(activity, new ArrayList<>(), new ArrayList<>(), 0, null, null);
        ArrayList<CalendarDay> days = new ArrayList<>();
        days.add(new CalendarDay());
        adapter.updateData(days, new ArrayList<>());
        assertEquals(1, adapter.getItemCount());
    }
}
