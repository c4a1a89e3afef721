package eventcalendar;

import android.content.Context;
import android.graphics.Color;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * A list of years laid over the calendar: each item is the year as text, so the click listener
 * reads the chosen year from the clicked item.
 */
public class YearPickerView extends ListView {

    /** Years listed before and after the current one. */
    private static final int YEARS_AROUND = 10;

    public YearPickerView(Context context) {
        super(context);
        // Opaque, so the calendar under the list does not show through.
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Fills the list with the years around the current one and scrolls to the current year.
     */
    public void setup() {
        // The year is read on each setup, so the range follows the current date at that moment.
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> years = new ArrayList<>();
        // 2 × YEARS_AROUND + 1 items, with the current year in the middle.
        for (int y = currentYear - YEARS_AROUND; y <= currentYear + YEARS_AROUND; y++) {
            years.add(String.valueOf(y));
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, years));
        // The list starts YEARS_AROUND years before the current one, so this index is the current
        // year.
        setSelection(YEARS_AROUND);
    }
}
