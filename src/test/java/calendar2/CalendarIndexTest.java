package calendar2;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import com.google.gson.Gson;
import com.valtevel.woworker.beans.CalendarDay;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// A calendar day takes its colour from its first entry that is not a request.
@RunWith(RobolectricTestRunner.class)
public class CalendarIndexTest {

    private static CalendarDay day(boolean request, String color) {
        return new Gson().fromJson("{\"request\":" + request + ",\"color\":\"" + color + "\"}", CalendarDay.class);
    }

    @Test
    public void dayColorIsTheFirstEntryThatIsNotARequest() {
        ArrayList<CalendarDay> days = new ArrayList<>();
        days.add(day(true, "#00FF00"));
        CalendarIndex index = new CalendarIndex(days);
        // The only entry is a request, so the default colour is returned.
        assertEquals(Color.BLACK, index.getColor(days, Color.BLACK));
        days.add(day(false, "#FF0000"));
        days.add(day(false, "#0000FF"));
        // The green request is skipped, and the first non-request entry, red, wins over the later
        // blue one.
        assertEquals(Color.RED, index.getColor(days, Color.BLACK));
    }
}
